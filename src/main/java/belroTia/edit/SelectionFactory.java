package belroTia.edit;

import java.util.Arrays;

/**
 * Makes the selections (boolean arrays) that the remap edits take.
 */
public final class SelectionFactory {

    private SelectionFactory() {
    }

    /**
     * @param size the number of entries
     * @param value the value of each
     * @return a new array of that size, each entry set to the value
     */
    public static boolean[] create(final int size, final boolean value) {
        final boolean[] selection = new boolean[size];
        Arrays.fill(selection, value);
        return selection;
    }

    /** The same as {@link #create}. */
    public static boolean[] filled(final int size, final boolean value) {
        return create(size, value);
    }

    /** The same as {@link #create}. */
    public static boolean[] allocate(final int size, final boolean value) {
        return create(size, value);
    }
}
