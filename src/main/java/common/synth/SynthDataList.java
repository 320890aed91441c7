package common.synth;

/**
 * A node whose children are the elements of a list.
 */
public class SynthDataList extends SynthObject {

    /**
     * Creates a list under the given parent.
     *
     * @param parent the parent node
     * @param index the index of the list
     */
    public SynthDataList(final SynthObject parent, final int index) {
        super(parent, index);
    }

    /**
     * @return the number of elements
     */
    public int size() {
        return getChildCount();
    }

    /**
     * @param index a position
     * @return the element at the position
     */
    public SynthObject get(final int index) {
        return getChild(index);
    }
}
