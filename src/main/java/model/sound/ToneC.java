package model.sound;

import common.synth.DataBlock;

/**
 * A tone in the form a sound holds: a block of 16 tone parameter bytes.
 * belroTia.edit.Converters turns a tone into its other forms.
 */
public class ToneC extends DataBlock {

    /**
     * Creates a tone with every parameter 0.
     */
    public ToneC() {
        super(null, 16);
    }
}
