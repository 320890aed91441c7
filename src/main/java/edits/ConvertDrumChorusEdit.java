package edits;

import belroTia.edit.EffectConverter;
import model.drum.DrumChorus;
import model.voice.VoiceChorus;

/**
 * Converts a drum voice's chorus to the voice form into a voice effect, as one undoable step.
 */
public class ConvertDrumChorusEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertDrumChorusEdit(final DrumChorus source, final VoiceChorus target) {
        super("Convert Drum Chorus", EffectConverter.convert(source).getBytes(), target);
    }
}
