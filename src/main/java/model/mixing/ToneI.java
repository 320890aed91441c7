package model.mixing;

import common.synth.DataBlock;

/**
 * A tone in the form a mixing holds: a block of 16 tone parameter bytes.
 * belroTia.edit.Converters turns a tone into its other forms.
 */
public class ToneI extends DataBlock {

    /**
     * Creates a tone with every parameter 0.
     */
    public ToneI() {
        super(null, 16);
    }
}
