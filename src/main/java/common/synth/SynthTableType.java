package common.synth;

/**
 * The kinds of table of a bulk window, one per collection of the data; toString gives the label
 * the user sees ("Show Voices").
 */
public enum SynthTableType {
    /** Normal voices. */
    VOICE_TABLE("Voices"),
    /** Plugin voices. */
    PLUGIN_VOICE_TABLE("Plugin Voices"),
    /** Drum voices. */
    DRUM_VOICE_TABLE("Drum Voices"),
    /** Mixing voices. */
    MIXING_VOICE_TABLE("Mixing Voices"),
    /** Performances. */
    PERFORMANCE_TABLE("Performances"),
    /** Multis. */
    MULTI_TABLE("Multis"),
    /** Patterns. */
    PATTERN_TABLE("Patterns"),
    /** Songs. */
    SONG_TABLE("Songs"),
    /** Masters. */
    MASTER_TABLE("Masters"),
    /** User arpeggios. */
    ARPEGGIO_TABLE("Arpeggios"),
    /** Waveforms. */
    WAVE_TABLE("Waves");

    private final String label;

    SynthTableType(final String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
