package data.frame;

import common.synth.SynthDataList;
import common.synth.SynthObject;
import data.element.ToneParameter;

/**
 * The parts (layers) of a performance.
 */
public class ToneBlock extends SynthDataList {

    /**
     * @param parent the performance
     * @param size the number of parts
     */
    public ToneBlock(final SynthObject parent, final int size) {
        super(parent, 0);
        for (int i = 0; i < size; i++) {
            add(new ToneParameter(this, i));
        }
    }

    @Override
    public ToneParameter get(final int index) {
        return (ToneParameter) super.get(index);
    }

    /** The same as {@link #get}. */
    public ToneParameter getToneParameter(final int index) {
        return get(index);
    }
}
