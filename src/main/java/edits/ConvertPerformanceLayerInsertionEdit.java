package edits;

import belroTia.edit.EffectConverter;
import model.performance.PerformanceLayerInsertion;
import model.voice.VoiceInsertion;

/**
 * Converts a performance's layer insertion to the voice form into a voice effect, as one undoable step.
 */
public class ConvertPerformanceLayerInsertionEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertPerformanceLayerInsertionEdit(final PerformanceLayerInsertion source, final VoiceInsertion target) {
        super("Convert Performance Layer Insertion", EffectConverter.convert(source).getBytes(), target);
    }
}
