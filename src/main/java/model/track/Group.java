package model.track;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * The arpeggio settings of a program: the default arpeggio and those of 5 slots, each as two
 * 7-bit bytes (MSB, LSB); 12 bytes, 0 after reset.
 */
public class Group extends DataBlock {

    /**
     * @param program the program
     * @param index not used: a program has one
     */
    public Group(final SynthObject program, final int index) {
        super(program, 12);
    }
}
