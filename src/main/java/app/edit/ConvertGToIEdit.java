package app.edit;

import common.edit.FrameReplaceEdit;
import common.synth.SynthData;
import common.synth.SynthObject;
import model.mixing.ToneI;
import model.performance.ToneG;
import belroTia.edit.Converters;

/**
 * An edit for converting a ToneG to a ToneI.
 */

public final class ConvertGToIEdit extends FrameReplaceEdit {
    
    // ===============================================================================
    // Constructor.
    // ===============================================================================
    
    /**
     * Create a new converter.
     * @param original Data that is converted.
     * @param converted Result of the conversion.
     */
    public ConvertGToIEdit(ToneG original, ToneI converted) {
        super(original, converted);
    }
    
    // ===============================================================================
    // Method for redoing the edit.
    // ===============================================================================
    
    /**
     * Redoes the conversion.
     */
    @Override
    public final void redo() {
        // The copy is taken before converting, so what goes back into parent is the data as it was
        // at the start of redo.
        SynthObject beforeChange = (SynthObject) elements[0].clone();
        // The copy is detached before replace inserts it into parent.
        beforeChange.detach();
        ToneI after = Converters.toI((ToneG) elements[0]);
        // The converted object goes into its own owner at its own position, which may differ from
        // the original's.
        convertedOwner.replace(after, convertedPositions[0]);
        parent.replace(beforeChange, positions[0]);
        SynthData eng = parent.getSynth();
        // Each owner's synth is notified separately, since the two owners may belong to different
        // synths.
        eng.notifyChanged(beforeChange, beforeChange);
        eng = convertedOwner.getSynth();
        eng.notifyChanged(after, after);
    }
}
