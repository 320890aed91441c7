package common.undo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import common.synth.SynthData;
import common.synth.SynthDataList;
import common.synth.SynthObject;

/**
 * Sorts the entries of a collection by name (key 0) or by category, sub-category and name
 * (key 1); equal entries keep their order. Undo puts them back in their first order.
 */
public class SortEdit extends UndoableCommand {

    /** Sort by name. */
    public static final int NAME = 0;

    /** Sort by category. */
    public static final int CATEGORY = 1;

    private final SynthDataList collection;

    private final SynthObject[] before;

    private final SynthObject[] after;

    /**
     * @param collection the collection
     * @param key NAME or CATEGORY
     */
    public SortEdit(final SynthDataList collection, final int key) {
        this.collection = collection;
        before = collection.getChildren();
        final List<SynthObject> sorted = new ArrayList<>(List.of(before));
        final Comparator<SynthObject> byName = Comparator.comparing(e -> e.getName().trim().toLowerCase());
        sorted.sort((key == CATEGORY) ? Comparator.comparingInt(SynthObject::getCategory)
                .thenComparingInt(SynthObject::getSubCategory).thenComparing(byName) : byName);
        after = sorted.toArray(new SynthObject[0]);
        description = "sort " + collection.getName() + " by " + ((key == CATEGORY) ? "Category" : "Name");
    }

    /**
     * @return the entries in the order they had before the sort; position i of the sorted
     *         collection holds getEntries().get(i), which was at position indexOf in this array
     */
    public SynthObject[] getOrder() {
        return before.clone();
    }

    /**
     * @return for each position before the sort, the position of the same entry after it
     */
    public int[] getRemap() {
        final int[] remap = new int[before.length];
        for (int i = 0; i < after.length; i++) {
            for (int j = 0; j < before.length; j++) {
                if (before[j] == after[i]) {
                    remap[j] = i;
                }
            }
        }
        return remap;
    }

    @Override
    public void redo() {
        put(after);
    }

    @Override
    public void undo() {
        put(before);
    }

    private void put(final SynthObject[] order) {
        for (int i = 0; i < order.length; i++) {
            collection.set(i, order[i]);
        }
        if (collection.getRoot() instanceof SynthData) {
            ((SynthData) collection.getRoot()).update();
        }
    }
}
