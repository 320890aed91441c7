/*
 * Sorts the rows of the table by name: the action only passes the SortEdit.NAME key to the table's
 * sortBy, which does the ordering.
 */
package belroTia.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import common.undo.SortEdit;

/**
 * Popup "Sort by Name".
 */
final class SortByNameAction extends AbstractAction {

    private final SynthObjectTable table;

    /**
     * @param table the table
     */
    SortByNameAction(final SynthObjectTable table) {
        this.table = table;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        table.sortBy(SortEdit.NAME);
    }
}
