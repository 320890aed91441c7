package common;

/**
 * The number of entries in use in the collection last added to, so that a table can select the
 * last of them.
 */
public final class SelectionTracker {

    private static int count;

    private SelectionTracker() {
    }

    /**
     * @param inUse the number of entries in use, the last of them the one added
     */
    public static void setCount(final int inUse) {
        count = inUse;
    }

    /**
     * @return the number of entries in use
     */
    public static int getCount() {
        return count;
    }
}
