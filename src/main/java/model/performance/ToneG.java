package model.performance;

import common.synth.DataBlock;

/**
 * A tone in the form a performance holds: a block of 16 tone parameter bytes.
 * belroTia.edit.Converters turns a tone into its other forms.
 */
public class ToneG extends DataBlock {

    /**
     * Creates a tone with every parameter 0.
     */
    public ToneG() {
        super(null, 16);
    }
}
