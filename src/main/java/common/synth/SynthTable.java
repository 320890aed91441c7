package common.synth;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.TooManyListenersException;

import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.undo.UndoableEditSupport;

import common.DragContext;
import common.DropHelper;
import common.Features;
import common.SynthFrame;
import common.synth.buffer.EditBuffer;

/**
 * A table of the entries of synthesizer data: it edits them in place, offers its actions in a
 * popup menu and on keys (Delete, Insert), sorts by a click on a column header, and moves rows
 * through the clipboard and by drag and drop. The edits are posted to the undo support.
 */
public abstract class SynthTable extends JTable implements EditorView {

    /** The model. */
    public SynthTableModel context;

    /** Where the table posts its edits. */
    public UndoableEditSupport undoSupport;

    /** The window of the table. */
    public SynthFrame window;

    /** Runs the clipboard action named by the action command: "cut", "copy" or "paste". */
    public ActionListener clipboardHandler;

    /**
     * @param model the model
     * @param undo where the table posts its edits
     * @param selection the drag context of the window, for the selection
     * @param drag the drag context of the window, for drags
     */
    protected SynthTable(final SynthTableModel model, final UndoableEditSupport undo,
            final DragContext selection, final DragContext drag) {
        context = model;
        undoSupport = undo;
        window = drag.getFrame();
        clipboardHandler = e -> {
            final String command = e.getActionCommand();
            final Action action = "cut".equals(command) ? TransferHandler.getCutAction()
                    : "copy".equals(command) ? TransferHandler.getCopyAction()
                    : TransferHandler.getPasteAction();
            action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
        };
        setModel(model);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setTransferHandler(createRowHandler());
        setDragEnabled(true);
        setDropMode(DropMode.ON);
        try {
            getDropTarget().addDropTargetListener(new DropTargetAdapter() {
                @Override
                public void dragOver(final DropTargetDragEvent e) {
                    final int row = rowAtPoint(e.getLocation());
                    if (row != -1) {
                        dragOverRow(e, row, getTransferHandler().canImport(
                                new TransferHandler.TransferSupport(SynthTable.this, e.getTransferable())));
                    }
                }

                @Override
                public void dragExit(final DropTargetEvent e) {
                    DropHelper.clearDropFeedback(SynthTable.this);
                }

                @Override
                public void drop(final DropTargetDropEvent e) {
                    DropHelper.clearDropFeedback(SynthTable.this);
                }
            });
        } catch (final TooManyListenersException e) {
            throw new IllegalStateException(e);
        }
        bind("delete", KeyEvent.VK_DELETE, createDeleteAction());
        bind("insert", KeyEvent.VK_INSERT, createInsertAction());
        getActionMap().put("initialise", createInitialiseAction());
        getActionMap().put("references", createReferencesAction());
        getActionMap().put("import", createImportAction());
        getActionMap().put("editBufferImport", createEditBufferImportAction());
        if (Features.canExport()) {
            getActionMap().put("export", createExportAction());
            getActionMap().put("editBufferExport", createEditBufferExportAction());
        }
        getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {
                sortByColumn(e);
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(final MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseReleased(final MouseEvent e) {
                popup(e);
            }
        });
    }

    private void bind(final String name, final int key, final Action action) {
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(key, 0), name);
        getActionMap().put(name, action);
    }

    /** Shows the popup menu on the row under the pointer, selecting the row first. */
    private void popup(final MouseEvent e) {
        if (e.isPopupTrigger()) {
            final int row = rowAtPoint(e.getPoint());
            if (row != -1 && !isRowSelected(row)) {
                changeSelection(row, 0, false, false);
            }
            createPopupMenu(e).show(this, e.getX(), e.getY());
        }
    }

    /**
     * Makes the columns of the model; the first, the location, is narrow.
     */
    @Override
    public void createDefaultColumnsFromModel() {
        super.createDefaultColumnsFromModel();
        for (int i = 0; i < getColumnCount(); i++) {
            getColumnModel().getColumn(i).setPreferredWidth((i == 0) ? 60 : 150);
        }
    }

    /**
     * @param e a mouse event
     * @return true when the pointer is on a row
     */
    public boolean isOnRow(final MouseEvent e) {
        return rowAtPoint(e.getPoint()) != -1;
    }

    /**
     * @return true when rows are selected and can be cut
     */
    public boolean canCut() {
        return getSelectedRowCount() > 0 && !getSynthModel().getView().isReadOnly();
    }

    /**
     * @return true when rows are selected
     */
    public boolean canCopy() {
        return getSelectedRowCount() > 0;
    }

    /**
     * @return true when a row is selected and the clipboard holds what it takes
     */
    public boolean canPaste() {
        final Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        return getSelectedRowCount() > 0 && contents != null && getTransferHandler().canImport(
                new TransferHandler.TransferSupport(this, contents));
    }

    /**
     * Scrolls the table so that a row shows.
     *
     * @param row the row
     */
    public void scrollToRow(final int row) {
        scrollRectToVisible(getCellRect(row, 0, true));
    }

    /**
     * @return the model
     */
    public SynthTableModel getSynthModel() {
        return context;
    }

    @Override
    public void setData(final SynthData data) {
        context.setData(data);
    }

    /**
     * Shows what a drop on a row would do.
     *
     * @param e the drag event
     * @param row the row under the pointer
     * @param canImport true when the row takes the dragged data
     */
    protected abstract void dragOverRow(DropTargetDragEvent e, int row, boolean canImport);

    /**
     * @param e the mouse event that asks for the menu
     * @return the popup menu of the rows selected
     */
    public abstract JPopupMenu createPopupMenu(MouseEvent e);

    /**
     * Sorts the rows by the column whose header was clicked.
     *
     * @param e the click
     */
    protected abstract void sortByColumn(MouseEvent e);

    /**
     * Adds the kinds of the table's entries to a chooser of kinds.
     *
     * @param box the chooser
     */
    public abstract void addTypeItems(JComboBox box);

    /**
     * Selects the last entry in use and scrolls to it.
     *
     * @return true when a row was selected
     */
    public abstract boolean selectLast();

    /**
     * @param row a row
     * @return its entry
     */
    protected abstract SynthObject rowAt(int row);

    /**
     * Sends an entry to the synthesizer's edit buffer.
     *
     * @param row the entry
     */
    protected abstract void editRow(SynthObject row);

    /**
     * @param row an entry
     * @param showError true to tell the user when the entry cannot be transferred
     * @return true when the entry can be transferred to and from the edit buffer
     */
    protected abstract boolean canImportExport(SynthObject row, boolean showError);

    /**
     * Pastes data onto the selected rows.
     *
     * @param t the data
     * @param action TransferHandler.COPY, or MOVE when the data leaves its place
     * @return true when the paste was started
     */
    protected abstract boolean importTransferable(Transferable t, int action);

    /**
     * Drops data of one flavor on a row.
     *
     * @param flavor the flavor
     * @param row the row
     * @param action TransferHandler.COPY or MOVE
     * @return true when the data was taken
     */
    protected abstract boolean importData(DataFlavor flavor, int row, int action);

    /** @return the transfer handler of the rows */
    protected abstract SynthTransferHandler createRowHandler();

    /** @return the action that inserts new entries at the selection */
    protected abstract Action createInsertAction();

    /** @return the action that deletes the selected rows */
    protected abstract SynthDeleteAction createDeleteAction();

    /** @return the action that initialises the selected rows */
    protected abstract Action createInitialiseAction();

    /** @return the action that lists what refers to the selected entry */
    protected abstract Action createReferencesAction();

    /** @return the action that sends the selected entry to the edit buffer */
    protected abstract Action createEditBufferExportAction();

    /** @return the action that sends the selected entries to the synthesizer's memory */
    protected abstract Action createExportAction();

    /** @return the action that receives the selected entry from the edit buffer */
    protected abstract Action createEditBufferImportAction();

    /** @return the action that receives the selected entries from the synthesizer's memory */
    protected abstract Action createImportAction();

    /**
     * Shows the dialog of an edit buffer.
     *
     * @param buffer the edit buffer
     */
    public abstract void showEditBufferDialog(EditBuffer buffer);
}
