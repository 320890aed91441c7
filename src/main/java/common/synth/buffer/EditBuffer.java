package common.synth.buffer;

/**
 * The edit buffers of the synthesizer: where an entry is edited before it is stored.
 */
public enum EditBuffer {
    /** The edit buffer of the current voice, performance, multi or master. */
    PRIMARY
}
