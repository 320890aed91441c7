package edits;

import belroTia.edit.EffectConverter;
import model.drum.DrumInsertion;
import model.voice.VoiceInsertion;

/**
 * Converts a drum voice's insertion to the voice form into a voice effect, as one undoable step.
 */
public class ConvertDrumInsertionEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertDrumInsertionEdit(final DrumInsertion source, final VoiceInsertion target) {
        super("Convert Drum Insertion", EffectConverter.convert(source).getBytes(), target);
    }
}
