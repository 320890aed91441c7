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
}
