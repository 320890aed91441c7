package data.element;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * A part of a performance (a layer) or of a multi: the voice it plays and how. 16 bytes: bank
 * MSB, bank LSB (the voice type: 8-10 normal, 24-26 plugin, 40 drum), voice number, receive
 * channel, volume, pan, note limit low and high, velocity limit low and high, reverb send,
 * chorus send, switches (insert, layer), dry level, note shift, detune.
 */
public class ToneParameter extends DataBlock {

    /** The number of bytes of a part. */
    public static final int SIZE = 16;

    /**
     * @param parent the part list
     * @param index the part number
     */
    public ToneParameter(final SynthObject parent, final int index) {
        super(parent, SIZE);
        dataIndex = index;
    }
}
