package belroTia.items;

import common.synth.SynthObject;

/**
 * A change list: the nodes one edit touched, gathered so that the document is told of them in
 * one batch. Adding a node does not make the list its parent.
 */
public class PatternCollection extends SynthObject {

    /**
     * Adds a node at the end.
     *
     * @param node the node
     */
    public void add(final SynthObject node) {
        children.add(node);
    }

    /** The same as {@link #add}. */
    public void addElement(final SynthObject node) {
        add(node);
    }

    /** @return the number of nodes */
    @Override
    public int size() {
        return children.size();
    }

    /** @return the number of nodes; the same as size */
    public int count() {
        return size();
    }

    /**
     * @param index a position
     * @return the node at the position
     */
    public SynthObject get(final int index) {
        return getChild(index);
    }

    /** The same as {@link #get}. */
    public SynthObject elementAt(final int index) {
        return get(index);
    }

    /** @return the nodes, in order, in a new array */
    public Object[] toArray() {
        return children.toArray();
    }

    /** @return the nodes (as toArray) */
    public Object[] getContents() {
        return toArray();
    }

    /** @return the nodes (as toArray) */
    public Object[] getElements() {
        return toArray();
    }

    /** @return the top node of the first node's tree (its document); the list itself when empty */
    @Override
    public SynthObject getRoot() {
        return (size() == 0) ? this : get(0).getRoot();
    }
}
