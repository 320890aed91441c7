package app.edit;

import common.undo.UndoableCommand;
import model.part.ToneList;
import model.base.Program;
import model.timbre.TimbreEntry;
import belroTia.MotifData;
import java.util.Vector;

/**
 * Edit for moving the voices of parts to new indices.
 */

public final class PartMoveEdit extends UndoableCommand {
    
    // ===============================================================================
    // Data fields for the edit.
    // ===============================================================================
    
    private ToneList part;           // Modified part list.
    
    private MotifData synth;         // Synthesizer data was modified in.
    
    /**
     * Holds only MoveRecord objects, one per voice whose index actually changes.
     */
    private Vector moves = new Vector();   // Info on move records.
    
    /**
     * Position n holds the new index for index n, or -1 to leave it in place.
     */
    private int[] newIndices;               // New index values.
    
    // ===============================================================================
    // Constructor.
    // ===============================================================================
    
    /**
     * Create an edit for a voice move operation.
     * @param owner Owner of the edit.
     * @param d Voice new indices.
     * @param t  Edit description.
     */
    public PartMoveEdit(ToneList owner, int[] d, String t) {
        // The byte argument is unused. It only selects the private constructor.
        this(owner, d, t, (byte) 0);
    }
    
    /**
     * Create an edit for a voice move operation.
     * @param owner Owner of the edit.
     * @param newIndexes Voice new indices.
     * @param move Name of the edit.
     * @param i Unused marker.
     */
    private PartMoveEdit(ToneList owner, int[] newIndexes, String move, byte i) {

        part = owner;
        newIndices = newIndexes;
        description = move;
        this.synth = (MotifData) part.getSynth();

        // Initialize the move table.
        Program bank = (Program) owner.getParent().getParent();
        int bankIndex = bank.getBankIndex();
        for (int n = 0; n < newIndexes.length; n++) {
            // Skips -1 (keep) and moves to the same index, so only real moves are recorded.
            if (newIndices[n] != -1 && newIndices[n] != n) {
                TimbreEntry timbre = 
                    synth.findEntry(bankIndex, bank.getPosition(), n);
                // Indices with no matching entry in the synth are skipped silently.
                if (timbre != null) {
                    MoveRecord record = new MoveRecord();
                    record.part = owner.get(n);
                    record.voice = timbre;
                    record.index = n;
                    // Both the old and the new index are kept, so undo and redo can each set the
                    // index directly.
                    record.newIndex = newIndexes[n];
                    moves.add(record);
                }
            }
        }
    }
    
    // ===============================================================================
    // Methods for undoing and redoing the edit.
    // ===============================================================================
    
    /**
     * Undoes the move edit.
     */
    @Override
    public final void undo() {
        int i;
        
        for (i = 0; i < moves.size(); i++) {
            MoveRecord record = (MoveRecord) moves.get(i);
            
            // Change the index.
            record.voice.setPartIndex(record.index);
        }
        // The whole part list is always sent, even when no record was made.
        synth.applyChanges(part.getContents());
    }
    
    /**
     * Redoes the move edit.
     */
    @Override
    public final void redo() {
        int i;
        
        for (i = 0; i < moves.size(); i++) {
            MoveRecord record = (MoveRecord) moves.get(i);
            
            // Change the index.
            record.voice.setPartIndex(record.newIndex);
        }
        // Same as undo: every part is reported, not only the moved ones.
        synth.applyChanges(part.getContents());
    }
}
