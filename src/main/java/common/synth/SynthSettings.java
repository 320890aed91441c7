package common.synth;

/**
 * The settings in force, read by every part of the program; common.Settings loads and keeps them.
 */
public final class SynthSettings {

    /** Log debug messages. */
    public static boolean SHOW_DEBUG = false;

    /** The Motif model: the index of its app.motif.sysex.MotifType (7 = Motif ES rack). */
    public static int modelNumber = 4;

    /** The Motif family: 3 is the family with the plugin extension. */
    public static int modelType = 3;

    /** Log each transfer with the synthesizer. */
    public static boolean logTransfers = false;

    /** The folder for the program's files. */
    public static String dataDirectory = System.getProperty("user.home");

    /** The name of the MIDI port the Motif answers on. */
    public static String midiInput = "";

    /** The name of the MIDI port that reaches the Motif. */
    public static String midiOutput = "";

    /** Offer the transfers with the Motif (the MIDI items of the tables). */
    public static boolean midiEnabled = true;

    /** The Motif's SysEx device number. */
    public static int sysexId = 0;

    /** How long to wait for the Motif to answer, in milliseconds. */
    public static int midiTimeout = 3000;

    private SynthSettings() {
    }
}
