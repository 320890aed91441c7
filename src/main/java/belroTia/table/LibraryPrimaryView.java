package belroTia.table;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.undo.UndoableEditSupport;

import common.DragContext;
import common.synth.PrimaryView;
import common.synth.SynthData;
import common.synth.SynthObject;
import database.MotifDatabase;

/**
 * The navigator of the library window: its folders, each with its count; a click shows the
 * folder's entries in the editor view.
 */
public final class LibraryPrimaryView extends JTree implements PrimaryView {

    private final DragContext context;

    private MotifDatabase data;

    /**
     * @param data the library
     * @param undoSupport the undo support of the window
     * @param selection the drag context of the window, for the selection
     * @param drag the drag context of the window, for drags
     */
    public LibraryPrimaryView(final MotifDatabase data, final UndoableEditSupport undoSupport,
            final DragContext selection, final DragContext drag) {
        context = selection;
        addTreeSelectionListener(e -> {
            final Object node = ((DefaultMutableTreeNode) e.getPath().getLastPathComponent()).getUserObject();
            if (node instanceof Folder && context.getFrame().getEditorView() instanceof LibraryEditorView) {
                ((LibraryEditorView) context.getFrame().getEditorView()).showFolder(((Folder) node).folder);
            }
        });
        setData(data);
    }

    @Override
    public void setData(final SynthData newData) {
        data = (MotifDatabase) newData;
        final DefaultMutableTreeNode root = new DefaultMutableTreeNode(data.getName());
        for (int i = 0; i < data.getChildCount(); i++) {
            root.add(new DefaultMutableTreeNode(new Folder(data.getFolder(i))));
        }
        setModel(new DefaultTreeModel(root));
    }

    /** A folder, as a node of the tree. */
    private static final class Folder {

        private final SynthObject folder;

        Folder(final SynthObject folder) {
            this.folder = folder;
        }

        @Override
        public String toString() {
            return folder.getName() + " (" + folder.getChildCount() + ")";
        }
    }
}
