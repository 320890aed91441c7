package common.synth;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Vector;

/**
 * The base of every node of synthesizer data: a named node with a parent, its position in the
 * parent and its children. A node is its own transfer payload, tagged with its flavors.
 */
public class SynthObject implements Transferable, Cloneable {

    /** The flavors this node is transferred as; subclasses set flavors[0]. */
    protected DataFlavor[] flavors = new DataFlavor[1];

    /** The short name. */
    protected String name = "";

    /** The long name. */
    protected String longName = "";

    /** The number of characters of the name. */
    protected int nameLength;

    /** The node that holds this node, or null for a root. */
    protected SynthObject parent;

    /** The index this node was created with. */
    protected int dataIndex;

    /** The child nodes. */
    protected Vector children = new Vector();

    /**
     * Creates a root node.
     */
    public SynthObject() {
    }

    /**
     * Creates a node under the given parent.
     *
     * @param parent the parent node
     * @param index the index of the node
     */
    public SynthObject(final SynthObject parent, final int index) {
        this.parent = parent;
        this.dataIndex = index;
    }

    /**
     * Clears the children; subclasses add theirs after calling this.
     */
    public void initialize() {
        children.clear();
    }

    /**
     * Sets the node's values back to their initial state; subclasses reset theirs.
     */
    public void reset() {
    }

    /**
     * Adds a child at the end and makes this node its parent.
     *
     * @param child the child to add
     */
    public void addChild(final SynthObject child) {
        child.parent = this;
        children.add(child);
    }

    /**
     * Replaces the child at the given position.
     *
     * @param child the new child
     * @param index its position
     */
    public void setChild(final SynthObject child, final int index) {
        child.parent = this;
        children.set(index, child);
    }

    /**
     * @param index a position
     * @return the child at the position
     */
    public SynthObject getChild(final int index) {
        return (SynthObject) children.get(index);
    }

    /**
     * @return all the children, in order, in a new array
     */
    public SynthObject[] getChildren() {
        return (SynthObject[]) children.toArray(new SynthObject[0]);
    }

    /**
     * @return the number of children
     */
    public int getChildCount() {
        return children.size();
    }

    /**
     * @return the position of this node in its parent's children, or its index for a node that
     *         is not (or not yet) a child
     */
    public int getChildIndex() {
        if (parent != null) {
            for (int i = 0; i < parent.children.size(); i++) {
                if (parent.children.get(i) == this) {
                    return i;
                }
            }
        }
        return dataIndex;
    }

    /**
     * @return the position of this node in its parent
     */
    public int getIndex() {
        return getChildIndex();
    }

    /** @return the position of this node in its parent; the same as getIndex */
    public int getPosition() {
        return getIndex();
    }

    /** @return the number of children (a list: of elements) */
    public int size() {
        return getChildCount();
    }

    /**
     * @return the category of an entry, 0 for a kind that has none
     */
    public int getCategory() {
        return 0;
    }

    /**
     * Sets the category of an entry; a kind that has none keeps none.
     *
     * @param category the category
     */
    public void setCategory(final int category) {
    }

    /**
     * @return the sub-category of an entry, 0 for a kind that has none
     */
    public int getSubCategory() {
        return 0;
    }

    /**
     * Sets the sub-category of an entry; a kind that has none keeps none.
     *
     * @param subCategory the sub-category
     */
    public void setSubCategory(final int subCategory) {
    }

    /**
     * @return the number of the node as the lists show it: its position in its parent
     */
    public int getNumber() {
        return getIndex();
    }

    /**
     * @return the parent node
     */
    public SynthObject getParent() {
        return parent;
    }

    /**
     * @return the document the node is in, or null when it is in none
     */
    public SynthData getStore() {
        final SynthObject root = getRoot();
        return (root instanceof SynthData) ? (SynthData) root : null;
    }

    /**
     * @return a line that describes the node, for progress notes
     */
    public String getSummary() {
        return toString();
    }

    /**
     * @return the node that keeps this node in its slot: its parent
     */
    public SynthObject getWriter() {
        return parent;
    }

    /**
     * Puts a node in a slot of this node, as setChild.
     *
     * @param node the node
     * @param index the slot
     */
    public void write(final SynthObject node, final int index) {
        setChild(node, index);
    }

    /**
     * @return the document this node belongs to: the top node of its tree (as getRoot)
     */
    public SynthObject getOwner() {
        return getRoot();
    }

    /**
     * @return what identifies the node's contents when nodes of two documents are matched; the
     *         node itself unless a kind compares by value
     */
    public Object getKey() {
        return this;
    }

    /**
     * Cuts the link to the parent, as for a copy that is not yet placed.
     */
    public void detach() {
        parent = null;
    }

    /**
     * @return the top node of the tree this node is in
     */
    public SynthObject getRoot() {
        SynthObject node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node;
    }

    /**
     * @return the short name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the name as undo labels show it, without the padding
     */
    public String getTitle() {
        return getName().trim();
    }

    /**
     * Sets the short name.
     *
     * @param label the name
     */
    public void setLabel(final String label) {
        name = label;
        nameLength = label.length();
    }

    /**
     * @return the kind of the node as shown to the user
     */
    public String getTypeName() {
        return getClass().getSimpleName();
    }

    /**
     * @return true when the user cannot alter or delete the node
     */
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Copies the names into another node.
     *
     * @param target the node to copy into
     */
    public void copyInto(final SynthObject target) {
        target.name = name;
        target.longName = longName;
        target.nameLength = nameLength;
    }

    @Override
    public Object clone() {
        try {
            final SynthObject copy = (SynthObject) super.clone();
            copy.flavors = flavors.clone();
            copy.children = new Vector();
            for (int i = 0; i < children.size(); i++) {
                copy.addChild((SynthObject) getChild(i).clone());
            }
            return copy;
        } catch (final CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return flavors.clone();
    }

    @Override
    public boolean isDataFlavorSupported(final DataFlavor flavor) {
        for (final DataFlavor f : flavors) {
            if (f != null && f.equals(flavor)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return this;
    }
}
