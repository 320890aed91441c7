package edits;

import belroTia.edit.EffectConverter;
import model.performance.PerformanceInsertion;
import model.voice.VoiceInsertion;

/**
 * Converts a performance's insertion to the voice form into a voice effect, as one undoable step.
 */
public class ConvertPerformanceInsertionEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertPerformanceInsertionEdit(final PerformanceInsertion source, final VoiceInsertion target) {
        super("Convert Performance Insertion", EffectConverter.convert(source).getBytes(), target);
    }
}
