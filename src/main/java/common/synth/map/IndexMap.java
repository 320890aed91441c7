package common.synth.map;

import java.util.Arrays;

/**
 * A table from slot numbers to numbers (zones, assignments); -1 where a slot maps to none.
 */
public class IndexMap {

    private final int[] values;

    /**
     * Creates a table that maps every slot to none.
     *
     * @param size the number of slots
     */
    public IndexMap(final int size) {
        values = new int[size];
        Arrays.fill(values, -1);
    }

    /**
     * @param slot a slot
     * @return the number the slot maps to, -1 for none or for a slot outside the table
     */
    public int get(final int slot) {
        return (slot >= 0 && slot < values.length) ? values[slot] : -1;
    }

    /** The same as {@link #get}. */
    public int lookup(final int slot) {
        return get(slot);
    }

    /**
     * @param slot a slot
     * @param value the number it maps to, -1 for none
     */
    public void set(final int slot, final int value) {
        values[slot] = value;
    }
}
