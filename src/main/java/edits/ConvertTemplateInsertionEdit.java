package edits;

import belroTia.edit.EffectConverter;
import model.template.Template;
import model.voice.VoiceInsertion;

/**
 * Converts a insertion template to the voice form into a voice effect, as one undoable step.
 */
public class ConvertTemplateInsertionEdit extends EffectCopyEdit {

    /**
     * @param source the effect converted
     * @param target the voice effect that takes the converted settings
     */
    public ConvertTemplateInsertionEdit(final Template source, final VoiceInsertion target) {
        super("Convert Template Insertion", EffectConverter.convert(source).getBytes(), target);
    }
}
