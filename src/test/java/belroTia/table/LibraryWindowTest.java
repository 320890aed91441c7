package belroTia.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import belroTia.MotifData;
import common.FileType;
import common.SynthFrame;
import common.synth.SynthTableType;

/**
 * Adds a master to the library from the popup menu of a bulk table, and finds it in the library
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
        Gui.popup(w, "Show " + SynthTableType.MASTER_TABLE, 0);
        Gui.popup(w, "Add to Library", 2);
        Gui.click(w, "File", "Library");
        final SynthFrame library = (SynthFrame) Gui.frame("Motif Library");
        final LibraryEditorView entries = (LibraryEditorView) library.getEditorView();
        Gui.edt(() -> {
            final LibraryPrimaryView folders = (LibraryPrimaryView) library.getPrimaryView();
            folders.setSelectionPath(new TreePath(folders.getModel().getRoot()).pathByAddingChild(
                    folders.getModel().getChild(folders.getModel().getRoot(), 2)));
            return null;
        });
        final int last = Gui.edt(entries::getRowCount) - 1;
        assertEquals("Stage", Gui.edt(() -> entries.getValueAt(last, 1).toString().trim()));
    }
}
