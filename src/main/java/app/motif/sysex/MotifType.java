package app.motif.sysex;

/**
 * The Motif models, in the order of their index in the settings.
 */
public enum MotifType {
    MOTIF_6("Motif 6"),
    MOTIF_7("Motif 7"),
    MOTIF_8("Motif 8"),
    MOTIF_RACK("Motif Rack"),
    MOTIF_ES_6("Motif ES6"),
    MOTIF_ES_7("Motif ES7"),
    MOTIF_ES_8("Motif ES8"),
    MOTIF_ES_RACK("Motif ES Rack"),
    MOTIF_UNKNOWN("Unknown Motif");

    private final String label;

    MotifType(final String label) {
        this.label = label;
    }

    /**
     * @param index an index from the settings
     * @return the model with that index, or MOTIF_UNKNOWN
     */
    public static MotifType fromIndex(final int index) {
        final MotifType[] types = values();
        return (index >= 0 && index < types.length) ? types[index] : MOTIF_UNKNOWN;
    }

    @Override
    public String toString() {
        return label;
    }
}
