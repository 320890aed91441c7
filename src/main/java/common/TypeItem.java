package common;

import java.awt.datatransfer.DataFlavor;

/**
 * An item of a chooser of entry kinds: the kind's label, its code, how many entries it stands
 * for and the flavor its entries are transferred in.
 */
public class TypeItem {

    private final String label;

    private final int typeCode;

    private final int count;

    private final DataFlavor format;

    /**
     * @param label the label shown
     * @param typeCode the code of the kind
     * @param count the number of entries
     * @param format the flavor of the entries
     */
    public TypeItem(final String label, final int typeCode, final int count, final DataFlavor format) {
        this.label = label;
        this.typeCode = typeCode;
        this.count = count;
        this.format = format;
    }

    /** @return the code of the kind */
    public int getTypeCode() {
        return typeCode;
    }

    /** @return the number of entries */
    public int getCount() {
        return count;
    }

    /** @return the flavor of the entries */
    public DataFlavor getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return label;
    }
}
