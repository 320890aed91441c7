package belroTia.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import belroTia.BelroTia;
import common.FileType;
import common.FileTypeFilter;
import common.SynthFrame;

/**
 * Drives the program's windows as a user does: it starts the program once (with the settings of
 * the start test), clicks menu and popup items and answers dialogs.
 */
final class Gui {

    static File dir;

    private Gui() {
    }

    /** @return the main window; the program is started first when it is not yet */
    static synchronized JFrame start() throws Exception {
        if (dir == null) {
            dir = Files.createTempDirectory("belroTia").toFile();
            Files.writeString(new File(dir, "settings.properties").toPath(), "midi.input=Motif Stand-in\n"
                    + "midi.output=Motif Stand-in\nmidi.sysexId=0\nmotif.type=7\nmidi.timeout=500\n");
            System.setProperty("belroTia.dir", dir.getPath());
            // MouseEvent is readied before any window shows: readied first by the event thread
            // while the toolkit thread readies it for a pointer crossing, the two lock each other.
            MouseEvent.getMouseModifiersText(0);
            BelroTia.main(new String[0]);
        }
        return frame("Motif Synthesizer");
    }

    interface Probe {
        Object get() throws Exception;
    }

    static Object waitFor(final Probe probe) throws Exception {
        for (int i = 0; i < 200; i++) {
            final Object found = edt(probe::get);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Runs on the event thread, after the events queued before (and the tasks they start). */
    @SuppressWarnings("unchecked")
    static <T> T edt(final Callable<T> call) throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> SwingUtilities.invokeLater(() -> { }));
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (final Exception | Error e) {
                result.set(e);
            }
        });
        if (result.get() instanceof Exception) {
            throw (Exception) result.get();
        } else if (result.get() instanceof Error) {
            throw (Error) result.get();
        }
        return (T) result.get();
    }

    static JFrame frame(final String title) throws Exception {
        return (JFrame) waitFor(() -> {
            for (final Frame f : Frame.getFrames()) {
                if (f.isShowing() && title.equals(f.getTitle().replace(" *", ""))) {
                    return f;
                }
            }
            return null;
        });
    }

    static SynthObjectTable table(final JFrame f) {
        return (SynthObjectTable) ((SynthFrame) f).getEditorView();
    }

    static MotifTableContext context(final JFrame f) {
        return (MotifTableContext) table(f).context;
    }

    static belroTia.MotifData data(final JFrame f) {
        return (belroTia.MotifData) ((SynthFrame) f).getData();
    }

    static String name(final JFrame f, final int row) throws Exception {
        return edt(() -> context(f).getObjectAt(row).getName().trim());
    }

    static void close(final JFrame f) throws Exception {
        edt(() -> {
            f.dispatchEvent(new java.awt.event.WindowEvent(f, java.awt.event.WindowEvent.WINDOW_CLOSING));
            return null;
        });
    }

    /** Clicks a menu item; as it may open a modal dialog, the click does not wait for it. */
    static void click(final JFrame f, final String menu, final String item) {
        SwingUtilities.invokeLater(() -> {
            for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++) {
                final JMenu m = f.getJMenuBar().getMenu(i);
                for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++) {
                    if (m.getItem(j) != null && m.getItem(j).getText().startsWith(item)) {
                        m.getItem(j).doClick();
                    }
                }
            }
        });
    }

    /** Clicks Edit > Undo or Redo in a window. */
    static void edit(final JFrame f, final String item) throws Exception {
        click(f, "Edit", item);
        edt(() -> null);
    }

    /** Selects rows and clicks an item of the table's popup menu. */
    static void popup(final JFrame f, final String item, final int... rows) throws Exception {
        edt(() -> {
            final SynthObjectTable t = table(f);
            t.clearSelection();
            for (final int r : rows) {
                t.addRowSelectionInterval(r, r);
            }
            for (final Component c : t.createPopupMenu(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 5,
                    t.getCellRect(rows[0], 0, true).y + 2, 1, true)).getComponents()) {
                if (c instanceof JMenuItem && ((JMenuItem) c).getText().startsWith(item)) {
                    SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
                    return null;
                }
            }
            throw new AssertionError("no popup item " + item);
        });
        edt(() -> null);
    }

    /** @return the component of a kind in the dialog that shows */
    static <T> T dialog(final Class<T> kind) throws Exception {
        return kind.cast(waitFor(() -> {
            for (final Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    return find(w, kind);
                }
            }
            return null;
        }));
    }

    /** Answers the file chooser that shows with a file of a type. */
    static void choose(final File file, final FileType type) throws Exception {
        final JFileChooser chooser = dialog(JFileChooser.class);
        edt(() -> {
            for (final FileFilter filter : chooser.getChoosableFileFilters()) {
                if (filter instanceof FileTypeFilter && ((FileTypeFilter) filter).getType() == type) {
                    chooser.setFileFilter(filter);
                    break;
                }
            }
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
    }

    /** Answers the message or question that shows with Yes (or OK) and returns it. */
    static JOptionPane yes() throws Exception {
        final JOptionPane pane = dialog(JOptionPane.class);
        edt(() -> {
            pane.setValue(JOptionPane.YES_OPTION);
            return null;
        });
        edt(() -> null);
        return pane;
    }

    static <T> T find(final Container c, final Class<T> kind) {
        for (final Component child : c.getComponents()) {
            final T found = kind.isInstance(child) ? kind.cast(child)
                    : (child instanceof Container) ? find((Container) child, kind) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** @return the window of a copy of the data of the Motif, saved as a file of a type */
    static JFrame copy(final String name, final FileType type) throws Exception {
        final JFrame main = start();
        final File f = new File(dir, name);
        click(main, "File", "Save As");
        choose(f, type);
        return frame(f.getName());
    }
}
