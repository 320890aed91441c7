package belroTia.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import common.DropHelper;

/**
 * Draws a cell of a bulk table; the row under a drag is framed in the colour of what a drop there
 * would do (see DropHelper).
 */
final class SynthCellRenderer extends DefaultTableCellRenderer {

    private final SynthObjectTable table;

    /**
     * @param table the table
     */
    SynthCellRenderer(final SynthObjectTable table) {
        this.table = table;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable t, final Object value,
            final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
        final Color feedback = DropHelper.getFeedbackColor(table, row);
        if (feedback != null) {
            final int w = DropHelper.isDroppable(table) ? 2 : 1;
            setBorder(BorderFactory.createMatteBorder(w, 0, w, 0, feedback));
        }
        return this;
    }
}
