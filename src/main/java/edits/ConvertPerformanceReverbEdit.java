package edits;

import belroTia.edit.EffectConverter;
import model.performance.PerformanceReverb;
import model.voice.VoiceReverb;

/**
 * Converts a performance's reverb to the voice form into a voice effect, as one undoable step.
 */
public class ConvertPerformanceReverbEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertPerformanceReverbEdit(final PerformanceReverb source, final VoiceReverb target) {
        super("Convert Performance Reverb", EffectConverter.convert(source).getBytes(), target);
    }
}
