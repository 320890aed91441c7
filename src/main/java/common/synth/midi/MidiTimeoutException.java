package common.synth.midi;

/**
 * Thrown when a synthesizer does not answer in time.
 */
public class MidiTimeoutException extends Exception {

    /**
     * @param message what was waited for
     */
    public MidiTimeoutException(final String message) {
        super(message);
    }
}
