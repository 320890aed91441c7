package edits;

import belroTia.edit.EffectConverter;
import app.motif.voice.EffectsUnit;
import model.voice.VoiceChorus;

/**
 * Converts a plugin voice's chorus (its effects unit) to the voice form into a voice effect, as one undoable step.
 */
public class ConvertPluginChorusEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertPluginChorusEdit(final EffectsUnit source, final VoiceChorus target) {
        super("Convert Plugin Chorus", EffectConverter.convert(source).getBytes(), target);
    }
}
