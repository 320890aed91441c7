package belroTia.table;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import belroTia.MotifData;
import common.synth.SynthDataList;

/**
 * The options of an HTML or XML export: the kinds of entry to export, picked in a modal dialog
 * with a check box for each kind. A kind the data holds no entry of is off and cannot be picked;
 * the others start picked.
 */
public class ExportOptions {

    private static final String[] KINDS = {"Voices", "Drum Voices", "Plugin Voices",
        "Performances", "Multis", "Masters", "Arpeggios", "Patterns", "Songs", "Song Chains",
        "Mixing Voices", "Waves"};

    private final MotifData data;

    private final boolean[] selected = new boolean[KINDS.length];

    private boolean cancelled = true;

    /**
     * @param data the data to export
     */
    public ExportOptions(final MotifData data) {
        this.data = data;
    }

    private SynthDataList[] collections() {
        return new SynthDataList[] {data.getVoices(), data.getDrumVoices(), data.getPluginVoices(),
            data.getPerformances(), data.getMultis(), data.getMasters(), data.getArpeggios(),
            data.getPatterns(), data.getSongs(), data.getSongChains(), data.getMixingVoices(),
            data.getWaves()};
    }

    /**
     * Shows the dialog and waits until the user closes it.
     *
     * @param parent the window the dialog belongs to
     * @param format the name of the export format, such as "HTML"
     */
    public void showDialog(final JFrame parent, final String format) {
        final JDialog dialog = new JDialog(parent, "Export " + format, true);
        final JPanel boxes = new JPanel(new GridLayout(0, 2));
        boxes.setBorder(BorderFactory.createTitledBorder("Export these kinds of data"));
        final JCheckBox[] box = new JCheckBox[KINDS.length];
        final SynthDataList[] collections = collections();
        for (int i = 0; i < KINDS.length; i++) {
            final int count = collections[i].size();
            box[i] = new JCheckBox(KINDS[i] + " (" + count + ")", count > 0);
            box[i].setEnabled(count > 0);
            boxes.add(box[i]);
        }
        final JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            for (int i = 0; i < KINDS.length; i++) {
                selected[i] = box[i].isSelected();
            }
            cancelled = false;
            dialog.dispose();
        });
        final JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dialog.dispose());
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        dialog.getContentPane().add(boxes, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.getRootPane().setDefaultButton(ok);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        cancelled = true;
        dialog.setVisible(true);
    }

    /** The same as {@link #showDialog}. */
    public void show(final JFrame parent, final String format) {
        showDialog(parent, format);
    }

    /** @return true when the user closed the dialog without OK */
    public boolean isCancelled() {
        return cancelled;
    }

    /** @return true when the voices are to be exported */
    public boolean isVoicesSelected() {
        return selected[0];
    }

    /** @return the same as isVoicesSelected */
    public boolean isExportVoices() {
        return isVoicesSelected();
    }

    /** @return true when the drum voices are to be exported */
    public boolean isDrumVoicesSelected() {
        return selected[1];
    }

    /** @return the same as isDrumVoicesSelected */
    public boolean isExportDrumVoices() {
        return isDrumVoicesSelected();
    }

    /** @return true when the plugin voices are to be exported */
    public boolean isPluginVoicesSelected() {
        return selected[2];
    }

    /** @return the same as isPluginVoicesSelected */
    public boolean isExportPluginVoices() {
        return isPluginVoicesSelected();
    }

    /** @return true when the performances are to be exported */
    public boolean isPerformancesSelected() {
        return selected[3];
    }

    /** @return the same as isPerformancesSelected */
    public boolean isExportPerformances() {
        return isPerformancesSelected();
    }

    /** @return true when the multis are to be exported */
    public boolean isMultisSelected() {
        return selected[4];
    }

    /** @return the same as isMultisSelected */
    public boolean isExportMultis() {
        return isMultisSelected();
    }

    /** @return true when the masters are to be exported */
    public boolean isMastersSelected() {
        return selected[5];
    }

    /** @return the same as isMastersSelected */
    public boolean isExportMasters() {
        return isMastersSelected();
    }

    /** @return true when the arpeggios are to be exported */
    public boolean isArpeggiosSelected() {
        return selected[6];
    }

    /** @return the same as isArpeggiosSelected */
    public boolean isExportArpeggios() {
        return isArpeggiosSelected();
    }

    /** @return true when the patterns are to be exported */
    public boolean isPatternsSelected() {
        return selected[7];
    }

    /** @return the same as isPatternsSelected */
    public boolean isExportPatterns() {
        return isPatternsSelected();
    }

    /** @return true when the songs are to be exported */
    public boolean isSongsSelected() {
        return selected[8];
    }

    /** @return the same as isSongsSelected */
    public boolean isExportSongs() {
        return isSongsSelected();
    }

    /** @return true when the song chains are to be exported */
    public boolean isSongChainsSelected() {
        return selected[9];
    }

    /** @return the same as isSongChainsSelected */
    public boolean isExportSongChains() {
        return isSongChainsSelected();
    }

    /** @return true when the mixing voices are to be exported */
    public boolean isMixingVoicesSelected() {
        return selected[10];
    }

    /** @return the same as isMixingVoicesSelected */
    public boolean isExportMixingVoices() {
        return isMixingVoicesSelected();
    }

    /** @return true when the waves are to be exported */
    public boolean isWavesSelected() {
        return selected[11];
    }

    /** @return the same as isWavesSelected */
    public boolean isExportWaves() {
        return isWavesSelected();
    }
}
