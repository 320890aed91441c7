package belroTia.table;

import javax.swing.JOptionPane;

import common.SelectionTracker;
import common.SynthFactory;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.synth.SynthTableType;
import common.synth.SynthTransfer;
import model.base.Entry;
import undo.SynthEdit;

/**
 * Popup "New" of the pattern and song tables: a new pattern or song, named by its number, in the
 * first free slot (one that holds an initial entry), which is then selected.
 */
final class NewAction extends EditTask {

    private final SynthObjectTable table;

    /**
     * @param table the table
     */
    NewAction(final SynthObjectTable table) {
        super(table);
        this.table = table;
    }

    @Override
    protected void applyEdit(final SynthTransfer edit) {
        final SynthDataList list = edit.getList();
        final String kind = (table.context.getTableType() == SynthTableType.SONG_TABLE) ? "Song" : "Pattern";
        for (int i = 0; i < list.size(); i++) {
            final Entry created = (Entry) SynthEdit.fresh(list.get(i));
            if (created.equals(list.get(i))) {
                created.setName(kind + " " + (i + 1));
                final SynthObject[] after = list.getChildren();
                after[i] = created;
                addEdit(new SynthEdit(list, after, "new " + kind));
                SelectionTracker.setCount(i + 1);
                table.selectLast();
                return;
            }
        }
        JOptionPane.showMessageDialog(table, "There is no free " + kind + " slot.",
                SynthFactory.getAppTitle(), JOptionPane.ERROR_MESSAGE);
    }
}
