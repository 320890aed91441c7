package common;

/**
 * The types of data the program works on, each with its file extension.
 */
public enum FileType {
    /** The data in the synthesizer itself. */
    MOTIF_SYNTHESIZER(""),
    /** The library database. */
    MOTIF_SYNTHESIZER_LIBRARY("");

    private final String extension;

    FileType(final String extension) {
        this.extension = extension;
    }

    /**
     * @param type a type
     * @return the extension of its files, with the dot
     */
    public static String getExtension(final FileType type) {
        return type.extension;
    }
}
