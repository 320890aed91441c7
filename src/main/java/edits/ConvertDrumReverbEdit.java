package edits;

import belroTia.edit.EffectConverter;
import model.drum.DrumReverb;
import model.voice.VoiceReverb;

/**
 * Converts a drum voice's reverb to the voice form into a voice effect, as one undoable step.
 */
public class ConvertDrumReverbEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertDrumReverbEdit(final DrumReverb source, final VoiceReverb target) {
        super("Convert Drum Reverb", EffectConverter.convert(source).getBytes(), target);
    }
}
