package belroTia.lists;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthDataList;
import phrases.PhraseClip;

/**
 * Preset phrases on the clipboard (phrases.PhraseClip), pasted onto one voice after another.
 */
public class PhraseListClip extends SynthDataList {

    /** The flavor of the clip. */
    public static final DataFlavor FLAVOR = new DataFlavor(PhraseListClip.class, "Motif Phrase List");

    /**
     * @param numbers the numbers of the preset phrases
     */
    public PhraseListClip(final int... numbers) {
        super(null, 0);
        flavors[0] = FLAVOR;
        for (final int n : numbers) {
            add(new PhraseClip(n));
        }
        name = size() + " Phrases";
    }
}
