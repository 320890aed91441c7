package model.base;

import java.awt.datatransfer.DataFlavor;

import motif.voice.MotifVoice;

/**
 * The common settings of a normal voice: its 48-byte common block (algorithm, feedback,
 * category, LFO, pitch envelope, operator settings), read and changed in the voice's fields.
 */
public class CommonSettings extends StreamBlock {

    /** The flavor of common settings on the clipboard. */
    public static final DataFlavor FLAVOR = new DataFlavor(CommonSettings.class, "Motif Voice Common");

    /**
     * @param voice the voice
     */
    public CommonSettings(final MotifVoice voice) {
        super(voice, 48, voice::writeCommon, voice::readCommon);
        name = "Common";
        flavors[0] = FLAVOR;
    }
}
