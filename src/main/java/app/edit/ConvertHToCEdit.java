package app.edit;

import common.edit.FrameReplaceEdit;
import common.synth.SynthData;
import common.synth.SynthObject;
import model.mixing.ToneH;
import model.sound.ToneC2;
import belroTia.edit.Converters;

/**
 * An edit for converting a ToneH to a ToneC2.
 */

public final class ConvertHToCEdit extends FrameReplaceEdit {
    
    // ===============================================================================
    // Constructor.
    // ===============================================================================
    
    /**
     * Create a new converter.
     * @param original Data that is converted.
     * @param converted Result of the conversion.
     */
    public ConvertHToCEdit(ToneH original, ToneC2 converted) {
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
        // The ToneH overload of toC returns a ToneC2.
        ToneC2 after = Converters.toC((ToneH) elements[0]);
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
