package data.preset;

/**
 * The labels of the arpeggio categories, by number.
 */
public final class ArpeggioCategory {

    /** The number of categories the editors offer. */
    public static final int COUNT = 16;

    private ArpeggioCategory() {
    }

    /**
     * @param category an arpeggio category number
     * @return its label, such as "Arp Category 3"
     */
    public static String nameOf(final int category) {
        return "Arp Category " + category;
    }

    /**
     * @return the labels of the categories the editors offer, by number
     */
    public static Object[] getNames() {
        final Object[] names = new Object[COUNT];
        for (int i = 0; i < COUNT; i++) {
            names[i] = nameOf(i);
        }
        return names;
    }
}
