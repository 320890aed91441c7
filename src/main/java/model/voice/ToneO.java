package model.voice;

import common.synth.DataBlock;

/**
 * A tone in the form a voice holds: a block of 16 tone parameter bytes.
 * belroTia.edit.Converters turns a tone into its other forms.
 */
public class ToneO extends DataBlock {

    /**
     * Creates a tone with every parameter 0.
     */
    public ToneO() {
        super(null, 16);
    }
}
