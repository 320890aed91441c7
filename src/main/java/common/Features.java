package common;

/**
 * The features of this edition of the program. They are fixed here: nothing turns them on or
 * off, and every path to a feature asks for it.
 */
public final class Features {

    private Features() {
    }

    /**
     * @return true when this edition sends data to the synthesizer
     */
    public static boolean canExport() {
        return true;
    }

    /**
     * @return true when this edition keeps a library database
     */
    public static boolean hasLibrary() {
        return true;
    }
}
