package belroTia;

import java.awt.event.WindowEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

import app.motif.MotifTester;
import common.FileType;
import common.Settings;
import common.SynthFactory;
import common.SynthFrame;
import common.synth.SynthObject;
import common.synth.SynthSettings;
import preset.PresetSynthData;

/**
 * The application: it starts the program with the window of the data in the Motif.
 */
public final class BelroTia extends SynthFactory {

    private static BelroTia instance;

    private final Settings settings;

    private final UndoableEditSupport undoSupport = new UndoableEditSupport();

    private final UndoManager undoManager = new UndoManager();

    private BelroTia() {
        settings = new Settings();
        undoSupport.addUndoableEditListener(undoManager);
    }

    /**
     * @return the application
     */
    public static synchronized BelroTia getInstance() {
        if (instance == null) {
            instance = new BelroTia();
        }
        return instance;
    }

    /**
     * Starts the program.
     *
     * @param args not used
     */
    public static void main(final String[] args) {
        final BelroTia application = getInstance();
        MotifTester.init();
        SwingUtilities.invokeLater(application::openMainWindow);
    }

    /**
     * Opens the window of the data in the Motif, the main window.
     */
    void openMainWindow() {
        final MotifData data = new MotifData(null, FileType.MOTIF_SYNTHESIZER);
        final SynthFrame mainFrame = new SynthFrame(data, this, undoSupport, settings, null, null, true, false,
                true, true) {
            @Override
            public String createTitle() {
                return "Motif Synthesizer";
            }
        };
        mainFrame.add(new JScrollPane(new JTree(treeNode(new PresetSynthData(data)))));
        mainFrame.setVisible(true);
    }

    private static DefaultMutableTreeNode treeNode(final SynthObject node) {
        final DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(node);
        for (int i = 0; i < node.getChildCount(); i++) {
            treeNode.add(treeNode(node.getChild(i)));
        }
        return treeNode;
    }

    @Override
    public void addMenus(final SynthFrame frame, final JMenuBar menuBar) {
        final JMenu file = new JMenu("File");
        final JMenuItem exit = new JMenuItem("Exit");
        exit.addActionListener(e -> frame.dispatchEvent(
                new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        file.add(exit);
        menuBar.add(file);
        final JMenu midi = new JMenu("MIDI");
        final JMenuItem test = new JMenuItem("Test MIDI Interface");
        test.addActionListener(e -> new Thread(() -> MotifTester.testInterface(frame,
                SynthSettings.midiInput, SynthSettings.midiOutput, SynthSettings.sysexId,
                SynthSettings.modelNumber, SynthSettings.sysexId, SynthSettings.SHOW_DEBUG),
                "MIDI interface test").start());
        midi.add(test);
        menuBar.add(midi);
    }
}
