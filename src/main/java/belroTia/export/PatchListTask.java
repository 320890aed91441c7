package belroTia.export;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;
import javax.swing.SwingWorker;

import belroTia.MotifData;
import common.ErrorReporter;
import common.FileType;
import common.SynthFactory;

/**
 * Writes the master patch list in the background: the script header, the preset voices, then for
 * each data set of the work table a group with its drum voices, plugin voices (when asked),
 * performances and multis, one monitor step per data set. When the monitor is cancelled the
 * partial file is deleted.
 */
final class PatchListTask extends SwingWorker<Void, Integer> {

    private final CubasePatchExporter exporter;

    private final Component parent;

    private final String outputFilePath;

    private final boolean includePluginVoices;

    private final ProgressMonitor monitor;

    private final Vector entries;

    private final Window owner;

    /**
     * @param exporter the exporter whose writers write the list
     * @param parent the component errors are shown over
     * @param outputFilePath the file to write
     * @param includePluginVoices true to list the plugin voices
     * @param monitor the progress monitor, 0 to the number of entries
     * @param entries the data sets of the work table
     * @param owner the dialog to close when the list is written or cancelled
     */
    PatchListTask(final CubasePatchExporter exporter, final Component parent,
            final String outputFilePath, final boolean includePluginVoices,
            final ProgressMonitor monitor, final Vector entries, final Window owner) {
        this.exporter = exporter;
        this.parent = parent;
        this.outputFilePath = outputFilePath;
        this.includePluginVoices = includePluginVoices;
        this.monitor = monitor;
        this.entries = entries;
        this.owner = owner;
    }

    @Override
    protected Void doInBackground() throws Exception {
        final File file = new File(outputFilePath);
        exporter.outputStream = new FileOutputStream(file);
        exporter.printStream = new PrintStream(exporter.outputStream);
        try {
            exporter.writeHeader(file.getName());
            exporter.writePresetVoices();
            for (int i = 0; i < entries.size() && !monitor.isCanceled(); i++) {
                final MotifData data = (MotifData) entries.get(i);
                exporter.printStream.println("");
                exporter.printStream.println("[g1] " + ((data.getFile() != null)
                        ? data.getFile().getName() : FileType.getDescription(data.getType())));
                if (data.hasVoices()) {
                    exporter.writeDrumVoiceBank(data, 2);
                    if (includePluginVoices) {
                        exporter.writePluginVoiceBanks(data, 2);
                    }
                }
                if (data.hasPerformances()) {
                    exporter.writePerformances(data, 2);
                }
                if (data.hasMultis() && data.multisEnabled()) {
                    exporter.writeMultis(data, 2);
                }
                publish(i + 1);
            }
            exporter.writeFooter();
        } finally {
            exporter.printStream.close();
        }
        if (monitor.isCanceled()) {
            file.delete();
        }
        if (exporter.printStream.checkError()) {
            throw new java.io.IOException("Could not write " + file);
        }
        return null;
    }

    @Override
    protected void process(final List<Integer> done) {
        monitor.setProgress(done.get(done.size() - 1));
    }

    @Override
    protected void done() {
        monitor.close();
        try {
            get();
            owner.dispose();
        } catch (final InterruptedException | ExecutionException e) {
            final Exception cause = (e.getCause() instanceof Exception)
                    ? (Exception) e.getCause() : e;
            ErrorReporter.report("Application Error", cause);
            JOptionPane.showMessageDialog(parent, cause.getMessage(),
                    SynthFactory.getAppTitle() + " Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
