package motif.mode;

/**
 * The play modes of the Motif, each with the value that selects it.
 */
public enum Mode {
    /** Not known yet. */
    UNKNOWN_MODE(-1),
    /** Voices, drum voices and plugin voices. */
    VOICE_MODE(0),
    /** Performances. */
    PERFORMANCE_MODE(1),
    /** Multis. */
    MULTI_MODE(2),
    /** Masters. */
    MASTER_MODE(3);

    private final int value;

    Mode(final int value) {
        this.value = value;
    }

    /**
     * @return the value that selects the mode
     */
    public int getValue() {
        return value;
    }
}
