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

    /** The reference to no arpeggio, as model.track.Group holds it. */
    private static final int NONE = 0x3fff;

    /** The bit of a reference to a user arpeggio, whose low 8 bits give its slot. */
    private static final int USER = 0x2000;

    /**
     * @param reference an arpeggio reference, as model.track.Group holds it
     * @return "Preset", "User" or "Off"
     */
    public static String getCategoryName(final int reference) {
        return reference == NONE ? "Off" : (reference & USER) != 0 ? "User" : "Preset";
    }

    /**
     * @param reference an arpeggio reference
     * @return the number of the arpeggio in its category, from 0001 (from 001 for a user one)
     */
    public static String getNumber(final int reference) {
        return reference == NONE ? "" : (reference & USER) != 0
                ? NameTable.number((reference & 0xFF) + 1, 3) : NameTable.number(reference + 1, 4);
    }

    /**
     * @param reference an arpeggio reference
     * @return the name of a preset arpeggio, "User 001" for a user one, "Off" for none
     */
    public static String getName(final int reference) {
        return reference == NONE ? "Off" : (reference & USER) != 0
                ? "User " + getNumber(reference) : name(reference);
    }
}
