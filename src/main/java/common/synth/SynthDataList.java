package common.synth;

import common.undo.NodeOwner;

import java.util.Vector;

/**
 * A node whose children are the elements of a list. It is the owner of its elements for the
 * undoable edits: it puts an element in its slot.
 */
public class SynthDataList extends SynthObject implements NodeOwner {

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

    /** @return the number of elements; the same as size */
    public int getCount() {
        return size();
    }

    /** @return the number of elements; the same as size */
    public int getItemCount() {
        return size();
    }

    /** @return the number of elements; the same as size */
    public int count() {
        return size();
    }

    /** @return the number of elements; the same as size */
    public int entryCount() {
        return size();
    }

    /** @return the elements, in order, in a new array */
    public Object[] getContents() {
        return children.toArray();
    }

    /** The same as {@link #getSynth}. */
    public SynthData getSynthModel() {
        return getSynth();
    }

    /**
     * The element at a position, as the type the caller takes it as; the same as get.
     *
     * @param index a position
     * @param <T> the element type
     * @return the element
     */
    @SuppressWarnings("unchecked")
    public <T extends SynthObject> T getEntry(final int index) {
        return (T) get(index);
    }

    /** The same as {@link #getEntry}. */
    public <T extends SynthObject> T getItem(final int index) {
        return getEntry(index);
    }

    /**
     * @param index a position
     * @return the element whose values a copy takes
     */
    public SynthObject getValues(final int index) {
        return get(index);
    }

    /**
     * Adds an element at the end.
     *
     * @param element the element
     */
    public void add(final SynthObject element) {
        addChild(element);
    }

    /**
     * Puts an element at a position, moving those after it on by one.
     *
     * @param index the position
     * @param element the element
     */
    public void insert(final int index, final SynthObject element) {
        element.parent = this;
        children.add(index, element);
    }

    /**
     * Replaces the element at a position.
     *
     * @param index the position
     * @param element the new element
     */
    public void set(final int index, final SynthObject element) {
        setChild(element, index);
    }

    /** Puts a node at a position, as set. */
    @Override
    public void put(final SynthObject node, final int key) {
        set(key, node);
    }

    /** @return the document the list is in, or null when it is in none */
    @Override
    public SynthData getRoot() {
        final SynthObject root = super.getRoot();
        return (root instanceof SynthData) ? (SynthData) root : null;
    }

    /**
     * Takes the element at a position out of the list.
     *
     * @param index the position
     * @return the element
     */
    public SynthObject remove(final int index) {
        return (SynthObject) children.remove(index);
    }

    /**
     * @return the elements, in order, in a new vector
     */
    public Vector getEntries() {
        return new Vector(children);
    }

    /**
     * @return the elements, in order, in a new vector
     */
    public Vector getItems() {
        return getEntries();
    }

    /**
     * @return the elements, in order, in a new vector
     */
    public Vector getList() {
        return getEntries();
    }

    /**
     * Copies the names and a copy of each element into another list.
     *
     * @param target the list to copy into
     */
    @Override
    public void copyInto(final SynthObject target) {
        super.copyInto(target);
        target.children.clear();
        for (int i = 0; i < size(); i++) {
            target.addChild((SynthObject) get(i).clone());
        }
    }
}
