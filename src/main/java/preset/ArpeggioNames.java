package preset;

/**
 * The names of the preset arpeggio types, keyed by their index from 0.
 */
public final class ArpeggioNames {

    private ArpeggioNames() {
    }

    /**
     * @return the number of preset arpeggio types
     */
    public static int count() {
        return NameTable.count("arpeggio.count");
    }

    /**
     * @return the name; the number, from 0001, where the table holds none
     */
    public static String name(final int index) {
        return NameTable.get("arpeggio." + index, NameTable.number(index + 1, 4));
    }
}
