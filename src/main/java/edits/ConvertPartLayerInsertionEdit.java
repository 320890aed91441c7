package edits;

import belroTia.edit.EffectConverter;
import model.multi.PartLayerInsertion;
import model.voice.VoiceInsertion;

/**
 * Converts a multi's part insertion to the voice form into a voice effect, as one undoable step.
 */
public class ConvertPartLayerInsertionEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertPartLayerInsertionEdit(final PartLayerInsertion source, final VoiceInsertion target) {
        super("Convert Part Layer Insertion", EffectConverter.convert(source).getBytes(), target);
    }
}
