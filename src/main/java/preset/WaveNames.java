package preset;

/**
 * The names of the preset waves, keyed by their index from 0.
 */
public final class WaveNames {

    private WaveNames() {
    }

    /**
     * @return the number of preset waves
     */
    public static int count() {
        return NameTable.count("wave.count");
    }

    /**
     * @return the label of the wave bank
     */
    public static String bankLabel(final int index) {
        return NameTable.get("wave.bank", "");
    }

    /**
     * @return the wave number, from 0001
     */
    public static String number(final int index) {
        return NameTable.number(index + 1, 4);
    }

    /**
     * @return the short name; the label and number where the table holds none
     */
    public static String name(final int index) {
        return NameTable.get("wave." + index, bankLabel(index) + ":" + number(index));
    }

    /**
     * @return the long name; the short name where the table holds none
     */
    public static String longName(final int index) {
        return NameTable.get("wave." + index + ".long", name(index));
    }
}
