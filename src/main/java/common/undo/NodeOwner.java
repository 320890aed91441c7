package common.undo;

import common.synth.SynthData;
import common.synth.SynthObject;

/**
 * A container whose nodes an edit replaces: it holds nodes at integer keys (their positions) and
 * belongs to a document, which the edit tells of each replacement. A container that is a
 * SynthObject narrows SynthObject.getRoot() to its document.
 */
public interface NodeOwner {

    /**
     * Puts a node at a key, in place of the node held there.
     *
     * @param node the node
     * @param key its key (position)
     */
    void put(SynthObject node, int key);

    /**
     * Puts a node at a position, in place of the node held there (as put).
     *
     * @param node the node
     * @param index its position
     */
    default void replace(final SynthObject node, final int index) {
        put(node, index);
    }

    /**
     * @return the document this container belongs to
     */
    SynthData getRoot();

    /**
     * @return the document this container belongs to (as getRoot)
     */
    default SynthData getModel() {
        return getRoot();
    }

    /**
     * @return the document this container belongs to (as getRoot)
     */
    default SynthData getSynth() {
        return getRoot();
    }

    /**
     * @return the document this container belongs to (as getRoot)
     */
    default SynthData getDocument() {
        return getRoot();
    }
}
