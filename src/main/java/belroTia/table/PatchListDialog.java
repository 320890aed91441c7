package belroTia.table;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belroTia.export.CubasePatchExporter;

/**
 * The Master Patch List dialog: the file to write the patch names of the data sets open in the
 * work table to, as a Cubase patch name script, and whether to list their plugin voices. Write
 * runs the export with a progress monitor and closes the dialog when it is done.
 */
public class PatchListDialog extends JDialog {

    private final JTextField path = new JTextField(32);

    private final JCheckBox plugins = new JCheckBox("Include Plugin Voices", true);

    /**
     * @param owner the window the dialog belongs to
     * @param folder the folder the file is suggested in, or null for the home folder
     */
    public PatchListDialog(final Frame owner, final File folder) {
        super(owner, "Master Patch List", true);
        final File dir = (folder != null) ? folder : new File(System.getProperty("user.home"));
        path.setText(new File(dir, "Master Patch List.txt").getPath());
        final JButton browse = new JButton("Browse...");
        browse.addActionListener(e -> {
            final JFileChooser chooser = new JFileChooser(new File(path.getText()).getParentFile());
            chooser.setSelectedFile(new File(path.getText()));
            if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                path.setText(chooser.getSelectedFile().getPath());
            }
        });
        final JButton write = new JButton("Write");
        write.addActionListener(e -> {
            write.setEnabled(false);
            new CubasePatchExporter().exportPatchList(this, path.getText(), plugins.isSelected());
        });
        final JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        final JPanel file = new JPanel(new BorderLayout(4, 4));
        file.setBorder(BorderFactory.createTitledBorder("Output Cubase Patch Script File"));
        file.add(path, BorderLayout.CENTER);
        file.add(browse, BorderLayout.EAST);
        file.add(plugins, BorderLayout.SOUTH);
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(write);
        buttons.add(cancel);
        getContentPane().add(file, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }
}
