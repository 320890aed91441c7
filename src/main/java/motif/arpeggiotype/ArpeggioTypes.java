package motif.arpeggiotype;

/**
 * The labels of the arpeggio categories, by number.
 */
public final class ArpeggioTypes {

    private ArpeggioTypes() {
    }

    /**
     * @param category an arpeggio category number
     * @return its label, such as "Category 3"
     */
    public static String nameOf(final int category) {
        return "Category " + category;
    }
}
