package common.synth;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import common.Clipboard;
import common.DropHelper;

/**
 * Moves the rows of a table through the clipboard and by drag and drop. A drop goes to the table's
 * importData with the row it falls on; a paste goes to its importTransferable, as a move when the
 * rows were cut (once) and as a copy otherwise. The rows never leave their place when they are
 * exported: the table's paste helpers do the move. What is copied, cut or dragged is also set as
 * the contents of common.Clipboard, where the paste helpers find it.
 */
public abstract class SynthTransferHandler extends TransferHandler {

    /** The action of the rows put on the clipboard last: COPY, or MOVE for a cut. */
    private static int clipboardAction = COPY;

    /** The table. */
    protected final SynthTable table;

    /**
     * @param table the table
     */
    protected SynthTransferHandler(final SynthTable table) {
        this.table = table;
    }

    /**
     * @return the flavors the table takes, given the kind of table it shows now
     */
    protected abstract DataFlavor[] getImportFlavors();

    @Override
    public int getSourceActions(final JComponent c) {
        return COPY_OR_MOVE;
    }

    @Override
    public void exportAsDrag(final JComponent comp, final InputEvent e, final int action) {
        final int row = table.getSelectedRow();
        DropHelper.startDrag((e instanceof MouseEvent) ? ((MouseEvent) e).getPoint() : null,
                table.context.getView(), (row == -1) ? null : table.rowAt(row));
        super.exportAsDrag(comp, e, action);
    }

    @Override
    public void exportToClipboard(final JComponent comp, final java.awt.datatransfer.Clipboard clip,
            final int action) {
        final Transferable t = createTransferable(comp);
        if (t != null) {
            clip.setContents(t, null);
            Clipboard.setContents(t, action);
            clipboardAction = action;
        }
        exportDone(comp, t, action);
    }

    /**
     * @param c the table
     * @return the payload of the selected rows, also set as the contents of common.Clipboard
     */
    @Override
    protected Transferable createTransferable(final JComponent c) {
        final Transferable t = createPayload();
        Clipboard.setContents(t, COPY);
        return t;
    }

    /**
     * @return the payload of the selected rows, or null when none is selected
     */
    protected abstract Transferable createPayload();

    @Override
    protected void exportDone(final JComponent source, final Transferable data, final int action) {
        DropHelper.endDrag();
    }

    /**
     * @param t some data
     * @return the first of its flavors that the table takes, or null
     */
    protected DataFlavor getImportFlavor(final Transferable t) {
        for (final DataFlavor f : getImportFlavors()) {
            if (t.isDataFlavorSupported(f)) {
                return f;
            }
        }
        return null;
    }

    /**
     * @param dropped the data of a drop
     * @return the payload a view of this program set when the drag started (the drop hands over a
     *         copy of it), or the dropped data when the drag came from elsewhere
     */
    private static Transferable dragged(final Transferable dropped) {
        final Transferable own = Clipboard.getTransferable();
        final DataFlavor[] flavors = (own == null) ? new DataFlavor[0] : own.getTransferDataFlavors();
        return (flavors.length > 0 && dropped.isDataFlavorSupported(flavors[0])) ? own : dropped;
    }

    @Override
    public boolean canImport(final TransferSupport support) {
        return !table.context.getView().isReadOnly() && getImportFlavor(support.getTransferable()) != null;
    }

    @Override
    public boolean importData(final TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        if (support.isDrop()) {
            final int row = ((JTable.DropLocation) support.getDropLocation()).getRow();
            Clipboard.setContents(dragged(support.getTransferable()), support.getDropAction());
            return table.importData(getImportFlavor(support.getTransferable()), row,
                    support.getDropAction());
        }
        final int action = clipboardAction;
        clipboardAction = COPY;
        return table.importTransferable(support.getTransferable(), action);
    }
}
