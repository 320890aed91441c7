package phrases;

import belroTia.edit.PasteSupport;
import belroTia.lists.PhraseListClip;
import common.synth.DataBlock;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import motif.voice.MotifVoice;

/**
 * Pastes preset phrases onto voices: a phrase becomes the voice's audition phrase (byte 0 of its
 * amplitude envelope block, as MotifVoice.getAudition shows it).
 */
public final class PhrasePaste extends PasteSupport {

    private PhrasePaste() {
    }

    /**
     * Makes the phrase the voice's audition phrase, as a step of the compound edit.
     *
     * @param mode 1 copy, 2 move (a preset phrase is always copied)
     * @param phrase the phrase
     * @param voice the voice
     * @param edit the compound edit
     */
    public static void paste(final int mode, final PhraseClip phrase, final MotifVoice voice,
            final NamedCompoundEdit edit) {
        final DataBlock audition = (DataBlock) voice.getAmpEnvelope().clone();
        audition.set(0, phrase.getPhrase());
        pasteNode(1, audition, voice.getAmpEnvelope(), edit);
    }

    /**
     * Pastes the phrases onto the voice and the voices after it, one phrase each, as far as the
     * bank goes.
     *
     * @param mode 1 copy, 2 move
     * @param phrases the phrases
     * @param voice the first voice
     * @param edit the compound edit
     */
    public static void paste(final int mode, final PhraseListClip phrases, final MotifVoice voice,
            final NamedCompoundEdit edit) {
        final SynthObject bank = voice.getParent();
        for (int k = 0; k < phrases.size() && voice.getIndex() + k < bank.getChildCount(); k++) {
            paste(mode, (PhraseClip) phrases.get(k), (MotifVoice) bank.getChild(voice.getIndex() + k), edit);
        }
    }
}
