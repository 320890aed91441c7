package common;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.TransferHandler;
import javax.swing.undo.UndoableEditSupport;

import common.synth.SynthData;
import common.synth.SynthObject;

/**
 * What is being pasted or dropped, for the paste helpers: the contents put on the clipboard or
 * dragged last (with the action, copy or move, they were taken with), the target a paste goes to
 * and the undo support that takes the paste edits. The tables set the contents when they copy,
 * cut or start a drag; without contents set here, the system clipboard's are taken.
 */
public final class Clipboard {

    private static Transferable contents;

    private static int action = TransferHandler.COPY;

    private static SynthObject target;

    private static SynthData targetData;

    private static UndoableEditSupport undoSupport;

    private Clipboard() {
    }

    /**
     * Sets what is being pasted or dragged.
     *
     * @param transferable the payload (a node or a selection of nodes), or null to clear
     * @param sourceAction TransferHandler.COPY, or MOVE for a cut or a drag that moves
     */
    public static void setContents(final Transferable transferable, final int sourceAction) {
        contents = transferable;
        action = sourceAction;
    }

    /**
     * @return the payload set last, else that of the system clipboard, or null
     */
    public static Transferable getTransferable() {
        if (contents == null && !GraphicsEnvironment.isHeadless()) {
            try {
                return Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
            } catch (final IllegalStateException e) {
                return null;
            }
        }
        return contents;
    }

    /**
     * @return the object being pasted: the payload itself when it is a node, else its data in
     *         its first flavor; null when there is none
     */
    public static Object getContents() {
        final Transferable t = getTransferable();
        if (t == null || t instanceof SynthObject) {
            return t;
        }
        try {
            final DataFlavor[] flavors = t.getTransferDataFlavors();
            return (flavors.length == 0) ? null : t.getTransferData(flavors[0]);
        } catch (final Exception e) {
            return null;
        }
    }

    /** @return the object being pasted (as getContents) */
    public static Object getCurrent() {
        return getContents();
    }

    /**
     * Sets the target of the paste that starts.
     *
     * @param node the node pasted onto
     * @param data its document
     */
    public static void select(final SynthObject node, final SynthData data) {
        target = node;
        targetData = data;
    }

    /**
     * Sets the target of the paste that starts (as select).
     *
     * @param node the node pasted onto
     * @param data its document
     */
    public static void setCurrent(final SynthObject node, final SynthData data) {
        select(node, data);
    }

    /** @return the node the paste goes to, or null */
    public static SynthObject getTarget() {
        return target;
    }

    /** @return the document the paste goes to, or null */
    public static SynthData getTargetData() {
        return targetData;
    }

    /**
     * @return true when the contents may be moved (mode 2): they were cut or dragged as a move
     *         and are nodes of a document; otherwise a paste copies them
     */
    public static boolean allowsPasteMode() {
        final Object c = getContents();
        return action == TransferHandler.MOVE && c instanceof SynthObject
                && ((SynthObject) c).getRoot() instanceof SynthData;
    }

    /** @return true when the contents may be moved (as allowsPasteMode) */
    public static boolean isReady() {
        return allowsPasteMode();
    }

    /**
     * @param data a document
     * @return true when the contents are nodes of that document
     */
    public static boolean isFrom(final Object data) {
        final Object c = getContents();
        return data != null && c instanceof SynthObject && ((SynthObject) c).getRoot() == data;
    }

    /**
     * @param data a document
     * @return true when the contents are nodes of that document (as isFrom)
     */
    public static boolean isCurrentOwner(final Object data) {
        return isFrom(data);
    }

    /**
     * @param support the undo support the paste edits of drops and pastes are posted to
     */
    public static void setUndoSupport(final UndoableEditSupport support) {
        undoSupport = support;
    }

    /**
     * @return the undo support the paste edits are posted to; a new one (that no undo manager
     *         hears) when none is set
     */
    public static UndoableEditSupport getUndoSupport() {
        if (undoSupport == null) {
            undoSupport = new UndoableEditSupport();
        }
        return undoSupport;
    }
}
