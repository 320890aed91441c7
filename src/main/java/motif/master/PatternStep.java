package motif.master;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * A zone of a master: 16 bytes, switch, transmit channel, note and velocity limits, transpose,
 * bank and program to send, volume, pan and controller switches.
 */
public class PatternStep extends DataBlock {

    /**
     * @param parent the zone list
     * @param index the zone number
     */
    public PatternStep(final SynthObject parent, final int index) {
        super(parent, 16);
        dataIndex = index;
    }
}
