package phrases;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import preset.PhraseNames;

/**
 * A preset phrase on the clipboard. Pasted onto a voice it becomes the voice's audition phrase.
 */
public class PhraseClip extends SynthObject {

    /** The flavor of the clip. */
    public static final DataFlavor FLAVOR = new DataFlavor(PhraseClip.class, "Motif Phrase");

    /**
     * @param number the number of the preset phrase
     */
    public PhraseClip(final int number) {
        super(null, number);
        name = PhraseNames.name(number);
        flavors[0] = FLAVOR;
    }

    /** @return the number of the preset phrase */
    public int getPhrase() {
        return dataIndex;
    }
}
