package model.part;

import common.synth.SynthDataList;
import common.synth.SynthObject;
import data.element.ToneParameter;

/**
 * The 16 parts of a multi (or of the mix of a pattern or song).
 */
public class ToneList extends SynthDataList {

    /**
     * @param parent the multi
     * @param size the number of parts
     */
    public ToneList(final SynthObject parent, final int size) {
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
    public ToneParameter item(final int index) {
        return get(index);
    }

    /** The same as {@link #get}. */
    public ToneParameter getTone(final int index) {
        return get(index);
    }

    /** The same as {@link #get}. */
    public ToneParameter elementAt(final int index) {
        return get(index);
    }
}
