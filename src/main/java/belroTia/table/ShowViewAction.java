package belroTia.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import common.synth.SynthTableType;

/**
 * Popup "Show ...": the table shows the collection named by the item's "ViewNumber" property.
 */
final class ShowViewAction extends AbstractAction {

    private final SynthObjectTable table;

    /**
     * @param table the table
     */
    ShowViewAction(final SynthObjectTable table) {
        this.table = table;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        ((MotifTableContext) table.context).setTableType(
                (SynthTableType) ((JComponent) e.getSource()).getClientProperty("ViewNumber"));
    }
}
