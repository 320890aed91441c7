package app.edit;

import common.synth.SynthData;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.undo.UndoableCommand;
import model.track.Group;

/**
 * The base of the edits that remap the arpeggio references of the entries of a list through a
 * table, after user arpeggios were copied, deleted, inserted, moved or sorted. An entry's
 * arpeggio settings (model.track.Group) hold 6 references: the default and 5 slots. The
 * constructor of a subclass saves a row of 6 per entry, -1 for an entry that is not selected;
 * redo maps each user arpeggio reference (Group.USER | slot) of a selected entry through the
 * table at its slot, where -1 keeps it; undo writes the saved row back. Each family of names below
 * means one thing: a subclass sets the names it uses.
 */
public abstract class StateRemapEdit extends UndoableCommand {

    /** The list of entries (these hide the containers of UndoableCommand); also owner, model. */
    protected SynthObject parent;

    /** The list of entries (see parent). */
    protected SynthObject owner;

    /** The list of entries (see parent). */
    protected SynthDataList model;

    /** The table: the new slot of each old user arpeggio slot, -1 keeps it; also map, newValues. */
    protected int[] mapping;

    /** The table (see mapping). */
    protected int[] map;

    /** The table (see mapping). */
    protected int[] newValues;

    /** The saved references, a row of 6 per entry; also savedValues, remapTable. */
    protected int[][] savedStates;

    /** The saved references (see savedStates). */
    protected int[][] savedValues;

    /** The saved references (see savedStates). */
    protected int[][] remapTable;

    /** The selected entries; also flags, selected. */
    protected boolean[] selection;

    /** The selected entries (see selection). */
    protected boolean[] flags;

    /** The selected entries (see selection). */
    protected boolean[] selected;

    private int[][] rows() {
        return (savedStates != null) ? savedStates
                : (savedValues != null) ? savedValues : remapTable;
    }

    private int[] table() {
        return (mapping != null) ? mapping : (map != null) ? map : newValues;
    }

    private boolean[] chosen() {
        return (selection != null) ? selection : (flags != null) ? flags : selected;
    }

    /**
     * Saves the references of an entry in its row; -1 when the entry is not selected.
     *
     * @param state the entry's arpeggio settings
     * @param row the entry's row
     */
    protected void saveState(final Group state, final int row) {
        for (int k = 0; k < 6; k++) {
            rows()[row][k] = chosen()[row] ? state.getReference(k) : -1;
        }
    }

    /**
     * Writes the saved references of an entry back.
     *
     * @param state the entry's arpeggio settings
     * @param row the entry's row
     */
    protected void restoreState(final Group state, final int row) {
        if (rows()[row][0] != -1) {
            for (int k = 0; k < 6; k++) {
                state.setReference(k, rows()[row][k]);
            }
            changed(state);
        }
    }

    /**
     * Maps the user arpeggio references of a selected entry through the table.
     *
     * @param state the entry's arpeggio settings
     * @param row the entry's row
     */
    protected void applyState(final Group state, final int row) {
        if (rows()[row][0] != -1) {
            for (int k = 0; k < 6; k++) {
                final int reference = state.getReference(k);
                if (reference != Group.NONE && (reference & Group.USER) != 0
                        && table()[reference & 0xff] != -1) {
                    state.setReference(k, Group.USER | table()[reference & 0xff]);
                }
            }
            changed(state);
        }
    }

    /** Tells the document of the entry that holds the settings that the entry changed. */
    private static void changed(final Group state) {
        final SynthObject entry = state.getParent();
        if (entry.getOwner() instanceof SynthData) {
            ((SynthData) entry.getOwner()).notifyReplaced(entry, entry);
        }
    }

    /** The same as {@link #saveState}. */
    protected void record(final Group state, final int row) {
        saveState(state, row);
    }

    /** The same as {@link #restoreState}. */
    protected void restore(final Group state, final int row) {
        restoreState(state, row);
    }

    /** The same as {@link #applyState}. */
    protected void apply(final Group state, final int row) {
        applyState(state, row);
    }

    /** The same as {@link #saveState}. */
    protected void recordBanks(final Group state, final int row) {
        saveState(state, row);
    }

    /** The same as {@link #restoreState}. */
    protected void restoreBanks(final Group state, final int row) {
        restoreState(state, row);
    }

    /** The same as {@link #applyState}. */
    protected void applyBanks(final Group state, final int row) {
        applyState(state, row);
    }
}
