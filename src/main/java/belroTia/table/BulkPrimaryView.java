package belroTia.table;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.undo.UndoableEditSupport;

import belroTia.MotifData;
import common.Clipboard;
import common.DragContext;
import common.synth.PrimaryView;
import common.synth.SynthData;
import common.synth.SynthObject;
import common.synth.SynthTableType;
import preset.PresetSynthData;

/**
 * The navigator of a bulk window: the collections of the data that have entries, each with its
 * count (a click shows it in the table), and the preset data of the synthesizer, whose entries
 * can be dragged onto the table.
 */
public final class BulkPrimaryView extends JTree implements PrimaryView {

    private final DragContext context;

    private MotifData data;

    private String shown = "";

    /**
     * @param data the data
     * @param undoSupport the undo support of the window
     * @param selection the drag context of the window, for the selection
     * @param drag the drag context of the window, for drags
     */
    public BulkPrimaryView(final MotifData data, final UndoableEditSupport undoSupport,
            final DragContext selection, final DragContext drag) {
        context = selection;
        setRootVisible(true);
        setDragEnabled(true);
        setTransferHandler(new TransferHandler() {
            @Override
            public int getSourceActions(final JComponent c) {
                return COPY;
            }

            @Override
            protected Transferable createTransferable(final JComponent c) {
                final Object node = (getSelectionPath() == null) ? null
                        : ((DefaultMutableTreeNode) getSelectionPath().getLastPathComponent()).getUserObject();
                final SynthObject payload = (node instanceof SynthObject) ? (SynthObject) node : null;
                Clipboard.setContents(payload, COPY);
                return payload;
            }
        });
        addTreeSelectionListener(e -> {
            final Object node = ((DefaultMutableTreeNode) e.getPath().getLastPathComponent()).getUserObject();
            if (node instanceof View && context.getFrame().getEditorView() instanceof SynthObjectTable) {
                ((MotifTableContext) ((SynthObjectTable) context.getFrame().getEditorView()).context)
                        .setTableType(((View) node).type);
            }
        });
        setData(data);
    }

    /**
     * Shows the collections of the data; the tree is built again only when they changed.
     */
    @Override
    public void setData(final SynthData newData) {
        data = (MotifData) newData;
        final MotifTableContext views = new MotifTableContext(data, null);
        final StringBuilder key = new StringBuilder().append(System.identityHashCode(data));
        for (final SynthTableType t : views.getTableTypes()) {
            key.append(t).append(views.getCollection(t).size());
        }
        if (key.toString().equals(shown)) {
            return;
        }
        shown = key.toString();
        final DefaultMutableTreeNode root = new DefaultMutableTreeNode(data.getType() == common.FileType.MOTIF_SYNTHESIZER
                ? "Motif Synthesizer" : (data.getFile() == null) ? "Motif Data" : data.getFile().getName());
        for (final SynthTableType t : views.getTableTypes()) {
            if (views.getCollection(t).size() > 0) {
                root.add(new DefaultMutableTreeNode(new View(t, views.getCollection(t).size())));
            }
        }
        root.add(tree(new PresetSynthData(data)));
        setModel(new DefaultTreeModel(root));
        expandPath(new TreePath(root));
    }

    private static DefaultMutableTreeNode tree(final SynthObject node) {
        final DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(node);
        for (int i = 0; i < node.getChildCount(); i++) {
            treeNode.add(tree(node.getChild(i)));
        }
        return treeNode;
    }

    /** A collection of the data, as a node of the tree. */
    private static final class View {

        private final SynthTableType type;

        private final int count;

        View(final SynthTableType type, final int count) {
            this.type = type;
            this.count = count;
        }

        @Override
        public String toString() {
            return type + " (" + count + ")";
        }
    }
}
