package common.synth;

/**
 * Rows of a table packaged for an edit: their positions in the collection and their entries.
 */
public class SynthTransfer {

    private final SynthDataList list;

    private final int[] items;

    private final SynthObject[] objects;

    /**
     * Packages rows of a collection.
     *
     * @param list the collection
     * @param items the positions of the rows, in ascending order
     */
    public SynthTransfer(final SynthDataList list, final int[] items) {
        this.list = list;
        this.items = items.clone();
        objects = new SynthObject[items.length];
        for (int i = 0; i < items.length; i++) {
            objects[i] = list.get(items[i]);
        }
    }

    /**
     * @return the collection the rows belong to
     */
    public SynthDataList getList() {
        return list;
    }

    /**
     * @return the positions of the rows
     */
    public int[] getItems() {
        return items.clone();
    }

    /**
     * @return the entries of the rows, as they were when packaged
     */
    public SynthObject[] getObjects() {
        return objects.clone();
    }
}
