package belroTia;

import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

import app.motif.MotifTester;
import belroTia.export.CubasePatchExporter;
import belroTia.export.HtmlExporter;
import belroTia.export.MidnamExporter;
import belroTia.export.SonarPatchExporter;
import belroTia.export.XmlExporter;
import belroTia.table.MotifBulkFrame;
import belroTia.table.MotifLibraryFrame;
import belroTia.table.MotifModelFactory;
import belroTia.table.PatchListDialog;
import common.Clipboard;
import common.FileType;
import common.Settings;
import common.SynthFactory;
import common.SynthFrame;
import common.ViewIcon;
import common.synth.SynthSettings;
import database.MotifDatabase;

/**
 * The application: it starts the program with the bulk window of the data in the Motif, opens
 * bulk files in windows of their own and the library in its window, and keeps one undo manager
 * for the edits of all windows.
 */
public final class BelroTia extends SynthFactory {

    static BelroTia instance;

    private final Settings settings;

    private final UndoableEditSupport undoSupport = new UndoableEditSupport();

    private final UndoManager undoManager = new UndoManager();

    private final MotifData synthData = new MotifData(null, FileType.MOTIF_SYNTHESIZER);

    private MotifDatabase database;

    private MotifLibraryFrame library;

    private BelroTia() {
        settings = new Settings();
        undoSupport.addUndoableEditListener(undoManager);
        undoSupport.addUndoableEditListener(e -> refresh());
        Clipboard.setUndoSupport(undoSupport);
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
     * Opens the window of the data in the Motif, the main window: closing it ends the program.
     */
    void openMainWindow() {
        new MotifBulkFrame(synthData, this, undoSupport, settings, null, null, true, false, true, true)
                .setVisible(true);
    }

    /**
     * @return the data in the Motif
     */
    @Override
    public MotifData getCurrent() {
        return synthData;
    }

    /**
     * @return the library, made on first use
     */
    public synchronized MotifDatabase getDatabase() {
        if (database == null) {
            database = new MotifDatabase();
        }
        return database;
    }

    /**
     * @return the undo manager of all windows
     */
    public UndoManager getUndoManager() {
        return undoManager;
    }

    /**
     * Opens a bulk file in a new window.
     *
     * @param f the file
     * @return the window, or null when the file held no Motif data
     */
    public MotifBulkFrame open(final File f) {
        FileType type = FileType.EMPTY;
        for (final FileType t : FileType.values()) {
            if (type == FileType.EMPTY && !FileType.getExtension(t).isEmpty()
                    && f.getName().toLowerCase().endsWith(FileType.getExtension(t))) {
                type = t;
            }
        }
        final MotifBulkFrame frame = new MotifBulkFrame(this, f, type, undoSupport, settings, null, null,
                false, false, true, false);
        if (!frame.openFile(this, f)) {
            frame.dispose();
            register(frame, false);
            return null;
        }
        frame.setVisible(true);
        return frame;
    }

    /**
     * Shows the library window, opening the library first.
     */
    public void openLibrary() {
        if (library == null || !library.isDisplayable()) {
            getDatabase().load(this, false);
            library = new MotifLibraryFrame(getDatabase(), this, undoSupport, settings, null, null, false,
                    true, true, false);
        }
        library.setVisible(true);
        library.toFront();
    }

    /**
     * File (Open, Save, Save As, Library, Exit), Edit (Undo, Redo), Export (bulk windows: the
     * exporters) and MIDI (Test MIDI Interface).
     */
    @Override
    public void addMenus(final SynthFrame frame, final JMenuBar menuBar) {
        final JMenu file = new JMenu("File");
        item(file, "Open ...", () -> {
            final MotifModelFactory chooser = new MotifModelFactory(synthData, "FileOpen",
                    getAppTitle() + " - Open a Motif file", FileType.W7A, new ViewIcon(java.awt.Color.ORANGE));
            final File f = chooser.open(frame);
            if (f != null) {
                open(f);
            }
        });
        item(file, "Save", () -> save(frame, false));
        item(file, "Save As ...", () -> save(frame, true));
        file.addSeparator();
        item(file, "Library", this::openLibrary);
        file.addSeparator();
        item(file, "Exit", () -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        menuBar.add(file);
        final JMenu edit = new JMenu("Edit");
        final JMenuItem undo = item(edit, "Undo", () -> {
            try {
                undoManager.undo();
            } catch (final CannotUndoException e) {
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
            refresh();
        });
        final JMenuItem redo = item(edit, "Redo", () -> {
            try {
                undoManager.redo();
            } catch (final CannotRedoException e) {
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
            refresh();
        });
        edit.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(final MenuEvent e) {
                undo.setText(undoManager.getUndoPresentationName());
                undo.setEnabled(undoManager.canUndo());
                redo.setText(undoManager.getRedoPresentationName());
                redo.setEnabled(undoManager.canRedo());
            }

            @Override
            public void menuDeselected(final MenuEvent e) {
            }

            @Override
            public void menuCanceled(final MenuEvent e) {
            }
        });
        menuBar.add(edit);
        if (frame instanceof MotifBulkFrame) {
            menuBar.add(exportMenu(frame));
        }
        final JMenu midi = new JMenu("MIDI");
        item(midi, "Test MIDI Interface", () -> new Thread(() -> MotifTester.testInterface(frame,
                SynthSettings.midiInput, SynthSettings.midiOutput, SynthSettings.sysexId,
                SynthSettings.modelNumber, SynthSettings.sysexId, SynthSettings.SHOW_DEBUG),
                "MIDI interface test").start());
        menuBar.add(midi);
    }

    /**
     * The exporters, each handed the window, its data, the data's file (for the synthesizer, a
     * file named as the window) and the data folder to start in.
     */
    private static JMenu exportMenu(final SynthFrame frame) {
        final JMenu export = new JMenu("Export");
        final java.util.function.Supplier<MotifData> data = () -> (MotifData) frame.getData();
        final java.util.function.Supplier<File> file = () -> (frame.getData().getFile() != null)
                ? frame.getData().getFile() : new File(SynthSettings.dataDirectory, frame.createTitle());
        final File folder = new File(SynthSettings.dataDirectory);
        item(export, "HTML Listing ...", () -> new HtmlExporter().exportHtml(frame, data.get(),
                file.get(), folder));
        item(export, "XML Document ...", () -> new XmlExporter().export(frame, data.get(),
                file.get(), folder));
        item(export, "Cubase Patch Script ...", () -> new CubasePatchExporter()
                .exportCubaseScript(frame, data.get(), file.get(), folder));
        item(export, "Master Patch List ...", () -> new PatchListDialog(frame, folder)
                .setVisible(true));
        item(export, "MIDNAM File ...", () -> new MidnamExporter().exportMidnam(frame, data.get(),
                file.get(), folder));
        item(export, "Sonar Instrument Definition ...", () -> new SonarPatchExporter()
                .exportSonarScript(frame, data.get(), file.get(), folder));
        return export;
    }

    private static JMenuItem item(final JMenu menu, final String text, final Runnable action) {
        final JMenuItem item = new JMenuItem(text);
        item.addActionListener(e -> action.run());
        menu.add(item);
        return item;
    }

    /**
     * Saves the data of a window. The data in the Motif stays in its window: it is saved as a
     * copy, in a new window of its own, under a new name and the type the user picks. Data of a
     * file is saved as MotifBulkFrame.save does it.
     */
    private void save(final SynthFrame frame, final boolean as) {
        if (frame.isSynthesizer()) {
            final MotifData copy = (MotifData) synthData.convertTo(FileType.W7A);
            copy.setFile(new File(frame.getFileName()));
            final MotifBulkFrame window = new MotifBulkFrame(copy, this, undoSupport, settings, null, null,
                    false, false, true, false);
            if (window.save(true)) {
                window.setVisible(true);
            } else {
                window.dispose();
                register(window, false);
            }
        } else {
            frame.save(as);
        }
        refresh();
    }
}
