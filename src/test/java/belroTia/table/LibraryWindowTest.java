/*
 * Checks that rows added to the library from a bulk table's popup menu show up in the library
 * window that File > Library opens. An added row must appear as the last entry of the matching
 * folder, also after that window is closed and opened again. An arpeggio copied from the library
 * must paste onto an arpeggio row and undo in one step. The helper last picks a folder by its
 * label and reads the name column of that folder's final row.
 */
package belroTia.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import belroTia.MotifData;
import common.FileType;
import common.SynthFrame;
import common.synth.SynthTableType;

/**
 * Adds rows to the library from the popup menu of a bulk table, and finds them in the library
 * window that File > Library opens.
 */
class LibraryWindowTest {

    @Test
    void addedRowsShowInTheLibraryWindow() throws Exception {
        final JFrame w = Gui.copy("lib.w7a", FileType.W7A);
        Gui.edt(() -> {
            ((MotifData) ((SynthFrame) w).getData()).getMasters().get(2).setName("Stage");
            return null;
        });
        // Row 0 only anchors the popup that switches to the master table; row 2, renamed above, is
        // the one added.
        Gui.popup(w, "Show " + SynthTableType.MASTER_TABLE, 0);
        Gui.popup(w, "Add to Library", 2);
        Gui.click(w, "File", "Library");
        assertEquals("Stage", last((SynthFrame) Gui.frame("Motif Library"), "Masters"));
    }

    @Test
    void addedVoicesAndPerformancesAreListedAfterTheLibraryIsOpenedAgain() throws Exception {
        // The main window starts on its voice table, so row 0 is a voice until the performance
        // table is shown.
        final JFrame w = Gui.start();
        final String voice = Gui.name(w, 0);
        Gui.popup(w, "Add to Library", 0);
        Gui.popup(w, "Show " + SynthTableType.PERFORMANCE_TABLE, 0);
        final String performance = Gui.name(w, 1);
        Gui.popup(w, "Add to Library", 1);
        Gui.click(w, "File", "Library");
        // Closing the library window and opening it again checks that added entries are kept
        // beyond one window.
        Gui.close(Gui.frame("Motif Library"));
        Gui.click(w, "File", "Library");
        final SynthFrame library = (SynthFrame) Gui.frame("Motif Library");
        assertEquals(voice, last(library, "Voices"));
        assertEquals(performance, last(library, "Performances"));
    }

    /** @return the name of the last entry of the folder of that name picked in the library window */
    private static String last(final SynthFrame library, final String folder) throws Exception {
        final LibraryEditorView entries = (LibraryEditorView) library.getEditorView();
        Gui.edt(() -> {
            final LibraryPrimaryView folders = (LibraryPrimaryView) library.getPrimaryView();
            final Object root = folders.getModel().getRoot();
            for (int i = 0; i < folders.getModel().getChildCount(root); i++) {
                // Folder labels are the name followed by a count in parentheses, e.g. "Voices
                // (3)", so matching the prefix up to " (" tells "Voices" apart from other names
                // starting the same way.
                if (folders.getModel().getChild(root, i).toString().startsWith(folder + " (")) {
                    folders.setSelectionPath(new TreePath(root).pathByAddingChild(folders.getModel().getChild(root, i)));
                }
            }
            return null;
        });
        final int last = Gui.edt(entries::getRowCount) - 1;
        // Column 1 of the library table holds the entry's name.
        return Gui.edt(() -> entries.getValueAt(last, 1).toString().trim());
    }

    @Test
    void aLibraryArpeggioIsPastedOnAnArpeggioRow() throws Exception {
        final JFrame w = Gui.copy("libArp.w7a", FileType.W7A);
        Gui.popup(w, "Show " + SynthTableType.ARPEGGIO_TABLE, 0);
        Gui.edt(() -> {
            Gui.data(w).getArpeggios().get(1).setName("Up Down");
            return null;
        });
        Gui.popup(w, "Add to Library", 1);
        Gui.click(w, "File", "Library");
        final SynthFrame library = (SynthFrame) Gui.frame("Motif Library");
        final LibraryEditorView entries = (LibraryEditorView) library.getEditorView();
        assertEquals("Up Down", last(library, "Arpeggios"));
        Gui.edt(() -> {
            final int last = entries.getRowCount() - 1;
            entries.setRowSelectionInterval(last, last);
            // The library table's copy action puts the selected entry where the bulk table's Paste
            // item can take it.
            TransferHandler.getCopyAction().actionPerformed(new ActionEvent(entries, 0, "copy"));
            return null;
        });
        Gui.popup(w, "Paste", 4);
        // The paste may finish after the popup click returns, so the test polls until row 4
        // carries the pasted name.
        Gui.waitFor(() -> "Up Down".equals(Gui.context(w).getObjectAt(4).getName().trim()) ? w : null);
        Gui.edit(w, "Undo");
        // Undo must put back the old arpeggio, which the test checks against row 5, whose name in
        // the copied data matched row 4 before the paste.
        assertEquals(Gui.name(w, 5), Gui.name(w, 4));
    }
}
