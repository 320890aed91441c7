package motif.master;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * A zone of a master: 16 bytes, switch, transmit channel, note and velocity limits, transpose,
 * bank and program to send, volume, pan and controller switches (bytes 0 switch, 1 channel,
 * 2 and 3 note limits, 4 and 5 velocity limits).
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

    /** @return the zone as text, such as "Zone 1: channel 1, notes 0-127, velocities 1-127" */
    @Override
    public String toString() {
        return "Zone " + (getIndex() + 1) + (get(0) == 0 ? ": off" : ": channel " + (get(1) + 1)
                + ", notes " + get(2) + "-" + get(3) + ", velocities " + get(4) + "-" + get(5));
    }
}
