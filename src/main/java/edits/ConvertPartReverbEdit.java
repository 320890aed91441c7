package edits;

import belroTia.edit.EffectConverter;
import model.multi.PartReverb;
import model.voice.VoiceReverb;

/**
 * Converts a multi's reverb to the voice form into a voice effect, as one undoable step.
 */
public class ConvertPartReverbEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertPartReverbEdit(final PartReverb source, final VoiceReverb target) {
        super("Convert Part Reverb", EffectConverter.convert(source).getBytes(), target);
    }
}
