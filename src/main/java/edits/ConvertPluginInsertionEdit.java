package edits;

import belroTia.edit.EffectConverter;
import app.motif.voice.InsertEffect;
import model.voice.VoiceInsertion;

/**
 * Converts a plugin voice's insertion to the voice form into a voice effect, as one undoable step.
 */
public class ConvertPluginInsertionEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertPluginInsertionEdit(final InsertEffect source, final VoiceInsertion target) {
        super("Convert Plugin Insertion", EffectConverter.convert(source).getBytes(), target);
    }
}
