package preset;

/**
 * The names of the preset audition phrases, keyed by their index from 0.
 */
public final class AuditionNames {

    private AuditionNames() {
    }

    /**
     * @return the number of preset audition phrases
     */
    public static int count() {
        return NameTable.count("audition.count");
    }

    /**
     * @return the name; the number, from 0001, where the table holds none
     */
    public static String name(final int index) {
        return NameTable.get("audition." + index, NameTable.number(index + 1, 4));
    }
}
