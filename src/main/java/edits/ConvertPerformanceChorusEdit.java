package edits;

import belroTia.edit.EffectConverter;
import model.performance.PerformanceChorus;
import model.voice.VoiceChorus;

/**
 * Converts a performance's chorus to the voice form into a voice effect, as one undoable step.
 */
public class ConvertPerformanceChorusEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertPerformanceChorusEdit(final PerformanceChorus source, final VoiceChorus target) {
        super("Convert Performance Chorus", EffectConverter.convert(source).getBytes(), target);
    }
}
