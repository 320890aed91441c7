package common;

import java.util.Vector;

import common.synth.SynthData;

/**
 * The work table: the data sets open in the program's windows, in the order they were opened.
 * The windows add their data when they open it and remove it when they close.
 */
public final class WorkTable {

    private static final Vector<SynthData> ENTRIES = new Vector<>();

    private WorkTable() {
    }

    /** @param data data a window has opened */
    public static void add(final SynthData data) {
        if (!ENTRIES.contains(data)) {
            ENTRIES.add(data);
        }
    }

    /** @param data data a window has closed */
    public static void remove(final SynthData data) {
        ENTRIES.remove(data);
    }

    /** @return the open data sets, in a new vector */
    public static Vector getEntries() {
        return new Vector<>(ENTRIES);
    }
}
