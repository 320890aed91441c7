package common.edit;

import common.synth.SynthObject;
import common.undo.NodeOwner;
import common.undo.UndoableCommand;

/**
 * An edit that replaces two nodes at once: a node (a frame, a tone, a template, a part body) and
 * a second node derived from it (the frame's data, the converted tone, the copied element, the
 * extracted sub-object). Redo, in the subclass, puts a copy of the node back in its slot and the
 * node derived from it in the second node's slot; undo puts both original nodes back.
 * <p>
 * The constructor takes the nodes themselves as the snapshot: redo puts copies and new nodes in
 * their slots, so the originals stay as they were. Both nodes must be held by NodeOwner
 * containers. Each family of field names below means one thing; the fields of one family hold
 * the same object.
 */
public abstract class FrameReplaceEdit extends UndoableCommand {

    /** The container of the node (also parent, owner, model in UndoableCommand). */
    protected NodeOwner itemParent;

    /** The container of the second node; also named convertedOwner, targetModel, partParent. */
    protected NodeOwner dataOwner, convertedOwner, targetModel, partParent;

    /** The slot of the node in its container; also named positions, sourceIndices, itemIndices. */
    protected int[] frameKeys, positions, sourceIndices, itemIndices;

    /** The slot of the second node; also named convertedPositions, targetIndices, partIndices. */
    protected int[] dataKeys, convertedPositions, targetIndices, partIndices;

    /** The second node as it was when the edit was made. */
    private final SynthObject data;

    /**
     * Takes both nodes, their containers and their slots.
     *
     * @param node the node (items[0], elements[0], frames[0])
     * @param data the node in the slot that the derived node goes to
     */
    protected FrameReplaceEdit(final SynthObject node, final SynthObject data) {
        frames = elements = items = new SynthObject[] { node };
        owner = parent = model = itemParent = (NodeOwner) node.getParent();
        frameKeys = positions = sourceIndices = itemIndices = new int[] { node.getIndex() };
        this.data = data;
        dataOwner = convertedOwner = targetModel = partParent = (NodeOwner) data.getParent();
        dataKeys = convertedPositions = targetIndices = partIndices = new int[] { data.getIndex() };
    }

    /**
     * Puts a copy of the node in its slot and the node derived from it in the second slot.
     */
    @Override
    public abstract void redo();

    /**
     * Puts the original node and the original second node back in their slots.
     */
    @Override
    public void undo() {
        dataOwner.put(data, dataKeys[0]);
        owner.put(frames[0], frameKeys[0]);
        owner.getModel().notifyReplaced(frames[0], frames[0]);
        dataOwner.getModel().notifyReplaced(data, data);
    }
}
