package data.frame;

import common.synth.DataBlock;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import data.element.ToneParameter;

/**
 * The 3 plugin parts of a performance or a multi: views of bytes 0-47 of its parameters block,
 * 16 bytes each, laid out as data.element.ToneParameter says.
 */
public class PartBlock extends SynthDataList {

    /** The number of plugin parts. */
    public static final int SIZE = 3;

    /**
     * @param program the performance or multi
     * @param parameters its parameters block
     */
    public PartBlock(final SynthObject program, final DataBlock parameters) {
        super(program, 0);
        for (int i = 0; i < SIZE; i++) {
            add(new ToneParameter(this, parameters, i * ToneParameter.SIZE, i));
        }
    }

    @Override
    public ToneParameter get(final int index) {
        return (ToneParameter) super.get(index);
    }

    /** The same as {@link #get}. */
    public ToneParameter item(final int index) {
        return get(index);
    }

    /** The same as {@link #get}. */
    public ToneParameter getPartParameter(final int index) {
        return get(index);
    }

    /** @return the number of plugin parts (as size) */
    public int parameterCount() {
        return size();
    }
}
