package edits;

import belroTia.edit.EffectConverter;
import model.multi.PartChorus;
import model.voice.VoiceChorus;

/**
 * Converts a multi's chorus to the voice form into a voice effect, as one undoable step.
 */
public class ConvertPartChorusEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertPartChorusEdit(final PartChorus source, final VoiceChorus target) {
        super("Convert Part Chorus", EffectConverter.convert(source).getBytes(), target);
    }
}
