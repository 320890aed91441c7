package model.sample;

import common.synth.DataBlock;

/**
 * A tone in the form a sample holds: a block of 16 tone parameter bytes.
 * belroTia.edit.Converters turns a tone into its other forms.
 */
public class ToneJ extends DataBlock {

    /**
     * Creates a tone with every parameter 0.
     */
    public ToneJ() {
        super(null, 16);
    }
}
