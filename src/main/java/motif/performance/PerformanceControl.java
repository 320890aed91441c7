package motif.performance;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * A controller set of a performance: 34 bytes, source, destination, depth and the parts it acts
 * on.
 */
public class PerformanceControl extends DataBlock {

    /**
     * @param parent the controller list
     * @param index the set number
     */
    public PerformanceControl(final SynthObject parent, final int index) {
        super(parent, 34);
        dataIndex = index;
    }
}
