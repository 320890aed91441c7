package common;

/**
 * The types of data the program works on, each with its file extension.
 */
public enum FileType {
    /** The data in the synthesizer itself. */
    MOTIF_SYNTHESIZER(""),
    /** The library database. */
    MOTIF_SYNTHESIZER_LIBRARY(""),
    /** No data. */
    EMPTY(""),
    /** A SysEx bulk file of either Motif ES form. */
    SYX(".syx"),
    /** A SysEx bulk file of a Motif ES keyboard. */
    MOTIF_ES_SYX(".syx"),
    /** A SysEx bulk file of a Motif ES rack. */
    MOTIF_ES_RACK_SYX(".syx"),
    /** An ALL file: the whole memory. */
    W7A(".w7a"),
    /** A VOICE file: voices and their waveforms. */
    W7V(".w7v"),
    /** A voice editor file of a Motif ES keyboard. */
    W7E(".w7e"),
    /** A voice editor file of a Motif ES rack. */
    W9E(".w9e"),
    /** A WAVEFORM file. */
    W7W(".w7w"),
    /** A SAMPLE file. */
    W7M(".w7m"),
    /** A PATTERN file. */
    W7P(".w7p"),
    /** A SONG file. */
    W7S(".w7s"),
    /** An ARPEGGIO file. */
    W7R(".w7r"),
    /** A VCE voice file. */
    VCE(".vce");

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

    /**
     * @param type a type
     * @return what the data of the type is, such as "Motif ES ALL File"
     */
    public static String getDescription(final FileType type) {
        switch (type) {
        case MOTIF_SYNTHESIZER:
            return "Motif Synthesizer";
        case MOTIF_SYNTHESIZER_LIBRARY:
            return "Motif Synthesizer Library";
        case EMPTY:
            return "Empty Data Set";
        case SYX:
        case MOTIF_ES_SYX:
            return "Motif ES SysEx Bulk File";
        case MOTIF_ES_RACK_SYX:
            return "Motif ES Rack SysEx Bulk File";
        case W7E:
            return "Motif ES Voice Editor File";
        case W9E:
            return "Motif ES Rack Voice Editor File";
        case VCE:
            return "Motif ES VCE Voice File";
        case W7A:
            return "Motif ES ALL File";
        case W7V:
            return "Motif ES VOICE File";
        case W7W:
            return "Motif ES WAVEFORM File";
        case W7M:
            return "Motif ES SAMPLE File";
        case W7P:
            return "Motif ES PATTERN File";
        case W7S:
            return "Motif ES SONG File";
        default:
            return "Motif ES ARPEGGIO File";
        }
    }

    /**
     * @param type a type
     * @return its short name: its extension in capitals, such as "W7A", or "MOTIF" for the data of
     *         the synthesizer, which has none
     */
    public static String getShortName(final FileType type) {
        return type.extension.isEmpty() ? "MOTIF" : type.extension.substring(1).toUpperCase();
    }
}
