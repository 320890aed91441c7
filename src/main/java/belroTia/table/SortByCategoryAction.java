/*
 * Sorts the rows of the table by category: the action only passes the SortEdit.CATEGORY key to the
 * table's sortBy, which does the ordering.
 */
package belroTia.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import common.undo.SortEdit;

/**
 * Popup "Sort by Category".
 */
final class SortByCategoryAction extends AbstractAction {

    private final SynthObjectTable table;

    /**
     * @param table the table
     */
    SortByCategoryAction(final SynthObjectTable table) {
        this.table = table;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        table.sortBy(SortEdit.CATEGORY);
    }
}
