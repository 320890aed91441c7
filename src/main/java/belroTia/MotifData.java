package belroTia;

import java.io.File;

import common.FileType;
import common.synth.SynthData;

/**
 * The bulk data of a Motif: the data in the synthesizer, or in a file of one of its types.
 */
public class MotifData extends SynthData {

    /**
     * Creates the data of the given file and type.
     *
     * @param file the file, or null for the synthesizer
     * @param type the type
     */
    public MotifData(final File file, final FileType type) {
        super(file, type);
    }

    /**
     * @return the number of voices in a preset bank
     */
    public static int voicesPerBank() {
        return 128;
    }

    /**
     * @return the number of preset voices, in all preset banks
     */
    public static int voiceCount() {
        return 6 * voicesPerBank();
    }

    /**
     * @return the number of General MIDI voices
     */
    public static int gmVoiceCount() {
        return 128;
    }

    /**
     * @return the number of preset drum voices
     */
    public static int drumVoiceCount() {
        return 64;
    }

    /**
     * @return the number of General MIDI drum voices
     */
    public static int gmDrumVoiceCount() {
        return 1;
    }
}
