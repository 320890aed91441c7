package belroTia.table;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.table.AbstractTableModel;
import javax.swing.undo.UndoableEditSupport;

import common.Clipboard;
import common.DragContext;
import common.ViewFactory;
import common.synth.EditorView;
import common.synth.SynthData;
import common.synth.SynthObject;
import database.MotifDatabase;

/**
 * The entries of a library folder, one row each (number and name); an entry is copied or
 * dragged onto a row of a bulk table of its kind.
 */
public final class LibraryEditorView extends JTable implements EditorView {

    private MotifDatabase data;

    private SynthObject folder;

    /**
     * @param data the library
     * @param factory the factory of the window's views
     * @param undoSupport the undo support of the window
     * @param selection the drag context of the window, for the selection
     * @param drag the drag context of the window, for drags
     */
    public LibraryEditorView(final MotifDatabase data, final ViewFactory factory,
            final UndoableEditSupport undoSupport, final DragContext selection, final DragContext drag) {
        setModel(new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return (folder == null) ? 0 : folder.getChildCount();
            }

            @Override
            public int getColumnCount() {
                return 2;
            }

            @Override
            public String getColumnName(final int column) {
                return (column == 0) ? "No." : "Name";
            }

            @Override
            public Object getValueAt(final int row, final int column) {
                return (column == 0) ? String.format("%03d", row + 1) : folder.getChild(row).getName();
            }
        });
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setDragEnabled(true);
        setTransferHandler(new TransferHandler() {
            @Override
            public int getSourceActions(final JComponent c) {
                return COPY;
            }

            @Override
            protected Transferable createTransferable(final JComponent c) {
                final SynthObject payload = (getSelectedRow() == -1) ? null : folder.getChild(getSelectedRow());
                Clipboard.setContents(payload, COPY);
                return payload;
            }
        });
        setData(data);
    }

    /**
     * Shows the entries of a folder.
     *
     * @param shown the folder
     */
    public void showFolder(final SynthObject shown) {
        folder = shown;
        ((AbstractTableModel) getModel()).fireTableDataChanged();
    }

    @Override
    public void setData(final SynthData newData) {
        data = (MotifDatabase) newData;
        showFolder((folder == null) ? data.getFolder(0) : folder);
    }
}
