package common;

/**
 * The format flags that the Motif files pass to their voice chunk builders: true when the voices
 * may refer to waveforms that the same file keeps. The flag is recorded in each slot row of the
 * voice data chunks.
 */
public final class Constants {

    /** ALL (.w7a) files keep their waveforms. */
    public static final boolean W7A = true;

    /** VOICE (.w7v) files keep their waveforms. */
    public static final boolean W7V = true;

    /** Voice editor (.w7e) files keep no waveforms. */
    public static final boolean W7E = false;

    private Constants() {
    }
}
