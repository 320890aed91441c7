package edits;

import model.voice.VoiceInsertion;

/**
 * Copies the settings of one voice insertion into another, as one undoable step.
 */
public class CopyInsertionEdit extends EffectCopyEdit {

    /**
     * @param source the insertion copied
     * @param target the insertion that takes its settings
     */
    public CopyInsertionEdit(final VoiceInsertion source, final VoiceInsertion target) {
        super("Copy Insertion", source.getBytes(), target);
    }
}
