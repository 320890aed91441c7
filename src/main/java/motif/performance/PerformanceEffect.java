package motif.performance;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * An effect block of a performance (reverb, chorus, insertion 1, insertion 2): 80 bytes, the
 * effect type (2 bytes) then its parameters.
 */
public class PerformanceEffect extends DataBlock {

    /**
     * @param parent the effect list
     * @param index the effect number
     */
    public PerformanceEffect(final SynthObject parent, final int index) {
        super(parent, 80);
        dataIndex = index;
    }
}
