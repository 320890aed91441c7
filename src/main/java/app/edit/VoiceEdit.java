package app.edit;

import model.voice.VoiceBank;
import motif.voice.MotifVoice;
import belroTia.edit.SelectionFactory;

/**
 * Edit for remapping the arpeggio references of normal voices.
 */
public final class VoiceEdit extends StateRemapEdit {

    /**
     * Create a new edit for remapping the references of all voices.
     * @param owner Voices that hold the references.
     * @param v New value for each old value.
     * @param s Edit description.
     */
    public VoiceEdit(VoiceBank owner, int[] v, String s) {
        this(owner, v, s, SelectionFactory.create(owner.size(), true));
    }

    /**
     * Create a new edit for remapping the references of the selected voices.
     * @param owner Voices that hold the references.
     * @param n New value for each old value.
     * @param s Edit description.
     * @param b Voices to edit.
     */
    public VoiceEdit(VoiceBank owner, int[] n, String s, boolean[] b) {
        super();
        parent = owner;
        mapping = n;
        description = s;
        savedStates = new int[owner.size()][6];
        selection = b;
        for (int i = 0; i < owner.size(); i++) {
            saveState(voice(i).getState(), i);
        }
    }

    private MotifVoice voice(int i) {
        return ((VoiceBank) parent).get(i);
    }

    @Override
    public final void undo() {
        for (int i = 0; i < savedStates.length; i++) {
            restoreState(voice(i).getState(), i);
        }
    }

    @Override
    public final void redo() {
        for (int i = 0; i < savedStates.length; i++) {
            applyState(voice(i).getState(), i);
        }
    }
}
