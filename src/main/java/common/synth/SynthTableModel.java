package common.synth;

import javax.swing.table.AbstractTableModel;

/**
 * The model of a table of synthesizer data: one row per entry of the collection it shows.
 */
public abstract class SynthTableModel extends AbstractTableModel {

    /**
     * @return the kind of table shown now
     */
    public abstract SynthTableType getTableType();

    /**
     * @param row a row
     * @return the entry shown in the row, or null when there is none
     */
    public abstract SynthObject getObjectAt(int row);

    /**
     * @return the data the table views
     */
    public abstract SynthData getView();

    /**
     * Shows other data, as after a conversion replaced the window's data.
     *
     * @param data the data
     */
    public abstract void setData(SynthData data);
}
