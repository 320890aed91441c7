package edits;

import belroTia.edit.EffectConverter;
import app.motif.voice.MasterEffectSettings;
import model.voice.VoiceReverb;

/**
 * Converts a plugin voice's reverb (its master effect) to the voice form into a voice effect, as one undoable step.
 */
public class ConvertPluginReverbEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertPluginReverbEdit(final MasterEffectSettings source, final VoiceReverb target) {
        super("Convert Plugin Reverb", EffectConverter.convert(source).getBytes(), target);
    }
}
