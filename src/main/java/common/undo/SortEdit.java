package common.undo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import common.synth.SynthDataList;
import common.synth.SynthObject;
import undo.SynthEdit;

/**
 * Sorts the entries of a collection by name (key 0) or by category, sub-category and name
 * (key 1); equal entries keep their order. Undo puts them back in their first order.
 */
public class SortEdit extends SynthEdit {

    /** Sort by name. */
    public static final int NAME = 0;

    /** Sort by category. */
    public static final int CATEGORY = 1;

    /**
     * @param collection the collection
     * @param key NAME or CATEGORY
     */
    public SortEdit(final SynthDataList collection, final int key) {
        super(collection, sorted(collection, key), "sort " + collection.getName() + " by "
                + ((key == CATEGORY) ? "Category" : "Name"));
    }

    private static SynthObject[] sorted(final SynthDataList collection, final int key) {
        final List<SynthObject> sorted = new ArrayList<>(List.of(collection.getChildren()));
        final Comparator<SynthObject> byName = Comparator.comparing(e -> e.getName().trim().toLowerCase());
        sorted.sort((key == CATEGORY) ? Comparator.comparingInt(SynthObject::getCategory)
                .thenComparingInt(SynthObject::getSubCategory).thenComparing(byName) : byName);
        return sorted.toArray(new SynthObject[0]);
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
}
