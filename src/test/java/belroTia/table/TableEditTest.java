/*
 * Edits a saved copy of the main window's data through cell editors and popup actions, then undoes
 * and redoes the changes from the Edit menu. It checks names, categories and row numbering, and
 * that references follow rows as they move. The helper type selects a cell, starts its editor,
 * fills a text field or picks a combo box index, then stops the edit. The helper part points part
 * 1 of performance 1 at voice 2, so its value shows where that voice has moved.
 */
package belroTia.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import common.FileType;
import common.synth.SynthTableType;
import data.element.ToneParameter;

/**
 * Edits a bulk table as a user does: names and categories in place, the sort, New, Initialise,
 * Insert and Delete from the popup menu, each undone and redone from the Edit menu; and lists the
 * references of an entry.
 */
class TableEditTest {

    /**
     * Covers both kinds of editor: text for names and a combo box for category columns, where the
     * value is an index.
     */
    private static void type(final JFrame w, final int row, final int column, final Object value) throws Exception {
        Gui.edt(() -> {
            final SynthObjectTable t = Gui.table(w);
            t.changeSelection(row, column, false, false);
            t.editCellAt(row, column);
            if (t.getEditorComponent() instanceof JTextField) {
                ((JTextField) t.getEditorComponent()).setText((String) value);
            } else {
                ((JComboBox<?>) t.getEditorComponent()).setSelectedIndex((Integer) value);
            }
            // An editor that already closed itself counts as done; otherwise stopping it commits
            // the value.
            return !t.isEditing() || t.getCellEditor().stopCellEditing();
        });
    }

    /** Voice 2 played by part 1 of performance 1. */
    private static ToneParameter part(final JFrame w) throws Exception {
        return Gui.edt(() -> {
            // Any later move of voice rows must update this part's value, which the tests read to
            // follow voice 2.
            final ToneParameter part = Gui.data(w).getPerformance(0).getParts().get(0);
            part.setType(8);
            part.setValue(2);
            return part;
        });
    }

    @Test
    void namesAndCategoriesAreEditedInPlaceAndUndone() throws Exception {
        final JFrame w = Gui.copy("edit.w7a", FileType.W7A);
        // Names are cut to 10 characters, so "A Very Long Name" is kept as "A Very Lon".
        type(w, 2, 3, "A Very Long Name");
        assertEquals("A Very Lon", Gui.name(w, 2));
        // Column 1 takes the category index and column 2 the subcategory, shown together in column
        // 2 as "Category 3-5".
        type(w, 2, 1, 3);
        type(w, 2, 2, 5);
        assertEquals(3, Gui.data(w).getVoice(2).getCategory());
        assertEquals(5, Gui.data(w).getVoice(2).getSubCategory());
        assertEquals("Category 3-5", Gui.edt(() -> Gui.table(w).getValueAt(2, 2)));
        // Each cell edit is its own undo step: two undos remove the subcategory and then the
        // category, and the third restores the name.
        Gui.edit(w, "Undo");
        Gui.edit(w, "Undo");
        assertEquals(0, Gui.data(w).getVoice(2).getCategory());
        Gui.edit(w, "Undo");
        assertEquals("Init Voice", Gui.name(w, 2));
        Gui.edit(w, "Redo");
        assertEquals("A Very Lon", Gui.name(w, 2));
        assertTrue(Gui.edt(() -> w.getTitle().endsWith("*")));
    }

    @Test
    void sortIsOneUndoableStepThatRewritesReferences() throws Exception {
        final JFrame w = Gui.copy("sort.w7a", FileType.W7A);
        // Rows 0 to 2 are named so that sorting by name reverses them, and row 1, Bass, gets
        // category 2.
        for (final String[] v : new String[][] {{"0", "Cello"}, {"1", "Bass"}, {"2", "Alto"}}) {
            type(w, Integer.parseInt(v[0]), 3, v[1]);
        }
        type(w, 1, 1, 2);
        final ToneParameter part = part(w);
        Gui.popup(w, "Sort by Name", 0);
        assertEquals("Alto", Gui.name(w, 0));
        assertEquals("Cello", Gui.name(w, 2));
        // The part pointed at voice 2, Alto, and now follows Alto to row 0.
        assertEquals(0, Gui.edt(part::getValue));
        Gui.popup(w, "Sort by Category", 0);
        // Bass, given category 2, sorts after the others to the last row, 255.
        assertEquals("Bass", Gui.name(w, 255));
        // One undo per sort is enough to bring back both the first order and the part's value.
        Gui.edit(w, "Undo");
        Gui.edit(w, "Undo");
        assertEquals("Cello", Gui.name(w, 0));
        assertEquals(2, Gui.edt(part::getValue));
    }

    @Test
    void newInitialiseInsertAndDeleteAreUndoableAndRenumber() throws Exception {
        final JFrame w = Gui.copy("rows.w7a", FileType.W7A);
        type(w, 2, 3, "Two");
        type(w, 3, 3, "Three");
        final ToneParameter part = part(w);
        // Inserting at row 1 pushes later rows down by one: "Two" moves from 2 to 3, and the
        // part's value follows from 2 to 3.
        Gui.popup(w, "Insert", 1);
        assertEquals("Two", Gui.name(w, 3));
        assertEquals(3, Gui.edt(part::getValue));
        // Deleting rows 1 and 2 removes the inserted row and the old row 1, pulls "Three" up from
        // 4 to 2, and refills the last row, 255, with "Init Voice".
        Gui.popup(w, "Delete", 1, 2);
        assertEquals("Three", Gui.name(w, 2));
        assertEquals("Init Voice", Gui.name(w, 255));
        Gui.edit(w, "Undo");
        assertEquals("Two", Gui.name(w, 3));
        Gui.popup(w, "Initialise", 3);
        assertEquals("Init Voice", Gui.name(w, 3));
        // After undoing the Initialise, the second undo reverses the Insert, so "Two" and the
        // part's value are back at 2.
        Gui.edit(w, "Undo");
        Gui.edit(w, "Undo");
        assertEquals("Two", Gui.name(w, 2));
        assertEquals(2, Gui.edt(part::getValue));
        Gui.popup(w, "Show " + SynthTableType.PATTERN_TABLE, 0);
        // Makes master 0 call up a pattern, so that pattern's row is referenced while its
        // neighbour is deleted.
        Gui.edt(() -> belroTia.edit.MasterEdits.callUp(Gui.data(w).getMasters().get(0), 2, 0, 3));
        Gui.popup(w, "Delete", 1);
        assertTrue(Gui.data(w).hasReferences(Gui.data(w).getPatterns().get(2)));
        Gui.edit(w, "Undo");
        // Each New is a separate undo step, and the second one leaves its row selected; undoing it
        // returns row 1 to "Init Ptn".
        Gui.popup(w, "New", 0);
        Gui.popup(w, "New", 0);
        assertEquals("Pattern 2", Gui.name(w, 1));
        assertEquals(1, (int) Gui.edt(() -> Gui.table(w).getSelectedRow()));
        Gui.edit(w, "Undo");
        assertEquals("Init Ptn", Gui.name(w, 1));
    }

    @Test
    void insertRenumbersTheReferencesOfEachTable() throws Exception {
        final JFrame w = Gui.copy("insert.w7a", FileType.W7A);
        // Sets master 0 to call up program 3; inserting a performance at row 1 must then shift
        // that number to 4, and undo must shift it back.
        Gui.edt(() -> belroTia.edit.MasterEdits.callUp(Gui.data(w).getMasters().get(0), 1, 0, 3));
        Gui.popup(w, "Show " + SynthTableType.PERFORMANCE_TABLE, 0);
        Gui.popup(w, "Insert", 1);
        assertEquals(4, (int) Gui.edt(() -> Gui.data(w).getMasters().get(0).getProgramNumber()));
        Gui.edit(w, "Undo");
        assertEquals(3, (int) Gui.edt(() -> Gui.data(w).getMasters().get(0).getProgramNumber()));
    }

    @Test
    void referencesOfAnEntryAreListed() throws Exception {
        final JFrame w = Gui.copy("refs.w7a", FileType.W7A);
        part(w);
        // part made performance 1 use voice row 2, so that row has exactly one reference, listed
        // as "Performance 001".
        Gui.popup(w, "List References", 2);
        final JList<?> list = Gui.find(Gui.yes(), JList.class);
        assertEquals(1, list.getModel().getSize());
        assertTrue(list.getModel().getElementAt(0).toString().startsWith("Performance 001"));
    }
}
