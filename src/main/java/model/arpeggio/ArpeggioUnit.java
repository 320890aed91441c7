package model.arpeggio;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.Entry;

/**
 * A user arpeggio: 1056 bytes. Name 10, common 22 (category, sub category, length, ...), then 4
 * tracks of 256 bytes of event data.
 */
public class ArpeggioUnit extends Entry {

    /**
     * Creates an "Init Arp" arpeggio.
     *
     * @param parent the arpeggio set
     * @param index the arpeggio number
     */
    public ArpeggioUnit(final SynthObject parent, final int index) {
        super(parent, index, "Init Arp");
        addChild(new DataBlock(this, 22));
        addChild(blocks(this, 4, 256));
        reset();
    }
}
