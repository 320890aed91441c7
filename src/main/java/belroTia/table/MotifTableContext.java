package belroTia.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.UndoableEditSupport;

import belroTia.MotifData;
import common.synth.SynthData;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.synth.SynthTableModel;
import common.synth.SynthTableType;
import common.undo.UndoableCommand;
import data.preset.ArpeggioCategory;
import model.base.Entry;
import motif.voice.MotifVoice;
import motif.voice.VoiceTypes;

/**
 * The model of the table of a bulk window: it shows one collection of the data at a time (a
 * view), and offers a view for each collection that has entries. Column 0 is the location of the
 * row; the name, category and sub-category columns are edited in place, each change an undoable
 * edit. Layouts: voice-like tables (voices, plugin, drum and mixing voices, performances) have
 * location, Category, Sub Category, Name; multis, patterns and songs location, Name; masters
 * location, Name, Mode, Program; arpeggios and waves location, Category, Name.
 */
public final class MotifTableContext extends SynthTableModel {

    private static final String[] MODES = {"Voice", "Performance", "Pattern", "Song"};

    private MotifData data;

    private final UndoableEditSupport undoSupport;

    private SynthTableType[] types = {};

    private SynthTableType type = SynthTableType.VOICE_TABLE;

    /**
     * @param data the data
     * @param undoSupport where the edits in place are posted
     */
    public MotifTableContext(final MotifData data, final UndoableEditSupport undoSupport) {
        this.undoSupport = undoSupport;
        setData(data);
    }

    @Override
    public void setData(final SynthData newData) {
        final boolean same = newData == data;
        final int rows = getRowCount();
        data = (MotifData) newData;
        final List<SynthTableType> found = new ArrayList<>();
        for (final SynthTableType t : SynthTableType.values()) {
            if (getCollection(t).size() > 0) {
                found.add(t);
            }
        }
        types = found.isEmpty() ? new SynthTableType[] {SynthTableType.VOICE_TABLE}
                : found.toArray(new SynthTableType[0]);
        if (!found.contains(type)) {
            setTableType(types[0]);
        } else if (same && rows == getRowCount()) {
            fireTableRowsUpdated(0, rows - 1);
        } else {
            fireTableDataChanged();
        }
    }

    /**
     * @param t a kind of table
     * @return the collection it shows
     */
    public SynthDataList getCollection(final SynthTableType t) {
        switch (t) {
            case VOICE_TABLE: return data.getVoices();
            case PLUGIN_VOICE_TABLE: return data.getPluginVoices();
            case DRUM_VOICE_TABLE: return data.getDrumVoices();
            case MIXING_VOICE_TABLE: return data.getMixingVoices();
            case PERFORMANCE_TABLE: return data.getPerformances();
            case MULTI_TABLE: return data.getMultis();
            case PATTERN_TABLE: return data.getPatterns();
            case SONG_TABLE: return data.getSongs();
            case MASTER_TABLE: return data.getMasters();
            case ARPEGGIO_TABLE: return data.getArpeggios();
            default: return data.getWaves();
        }
    }

    /**
     * @return the collection shown now
     */
    public SynthDataList getCollection() {
        return getCollection(type);
    }

    /**
     * Shows another collection.
     *
     * @param t the kind of table
     */
    public void setTableType(final SynthTableType t) {
        type = t;
        fireTableStructureChanged();
    }

    @Override
    public SynthTableType getTableType() {
        return type;
    }

    /** @return the kinds of table the data offers */
    public SynthTableType[] getTableTypes() {
        return types.clone();
    }

    /** @return the number of kinds of table the data offers */
    public int getViewCount() {
        return types.length;
    }

    /** @return the position of the kind shown now among getTableTypes */
    public int getViewIndex() {
        return List.of(types).indexOf(type);
    }

    @Override
    public SynthObject getObjectAt(final int row) {
        return (row >= 0 && row < getRowCount()) ? getCollection().get(row) : null;
    }

    @Override
    public MotifData getView() {
        return data;
    }

    @Override
    public int getRowCount() {
        return (data == null) ? 0 : getCollection().size();
    }

    /** @return the columns of the layout shown: their names */
    private String[] columns() {
        switch (type) {
            case MULTI_TABLE:
            case PATTERN_TABLE:
            case SONG_TABLE:
                return new String[] {"No.", "Name"};
            case MASTER_TABLE:
                return new String[] {"No.", "Name", "Mode", "Program"};
            case ARPEGGIO_TABLE:
            case WAVE_TABLE:
                return new String[] {"No.", "Category", "Name"};
            default:
                return new String[] {"No.", "Category", "Sub Category", "Name"};
        }
    }

    @Override
    public int getColumnCount() {
        return columns().length;
    }

    @Override
    public String getColumnName(final int column) {
        return columns()[column];
    }

    @Override
    public boolean isCellEditable(final int row, final int column) {
        final String c = getColumnName(column);
        return !data.isReadOnly() && (c.equals("Name") || c.startsWith("Category") || c.startsWith("Sub"));
    }

    @Override
    public Object getValueAt(final int row, final int column) {
        final SynthObject e = getObjectAt(row);
        switch (getColumnName(column)) {
            case "No.":
                return location(row);
            case "Name":
                return e.getName();
            case "Category":
                return (type == SynthTableType.ARPEGGIO_TABLE) ? ArpeggioCategory.nameOf(e.getCategory())
                        : VoiceTypes.format(e.getCategory());
            case "Sub Category":
                return VoiceTypes.format(e.getCategory(), e.getSubCategory());
            case "Mode":
                return MODES[((motif.master.Pattern) e).getType() & 3];
            default:
                return String.format("%03d", (((Entry) e).toBytes()[13] & 0x7F) + 1);
        }
    }

    /** @return the location of a row: its bank and number */
    private String location(final int row) {
        switch (type) {
            case VOICE_TABLE:
                return MotifVoice.formatLocation(data, row, false);
            case PLUGIN_VOICE_TABLE:
                return String.format("U%d-%03d", row / MotifData.getBankSize() + 1,
                        row % MotifData.getBankSize() + 1);
            default:
                return String.format("%03d", row + 1);
        }
    }

    /**
     * Changes a name, category or sub-category: a category or sub-category is picked by its
     * label. The change is an undoable edit.
     */
    @Override
    public void setValueAt(final Object value, final int row, final int column) {
        final SynthObject e = getObjectAt(row);
        final String c = getColumnName(column);
        final Object old = c.equals("Name") ? e.getName() : c.equals("Category") ? e.getCategory()
                : e.getSubCategory();
        final Object now;
        if (c.equals("Name")) {
            now = String.valueOf(value);
        } else {
            final Object[] labels = c.equals("Category") ? ((type == SynthTableType.ARPEGGIO_TABLE)
                    ? ArpeggioCategory.getNames() : VoiceTypes.getNames())
                    : VoiceTypes.getSubCategories(e.getCategory());
            now = List.of(labels).indexOf(value);
            if ((Integer) now < 0) {
                return;
            }
        }
        if (old.equals(now) || c.equals("Name") && ((String) old).trim().equals(((String) now).trim())) {
            return;
        }
        final String label = "change " + c + " of " + e.getName().trim();
        final UndoableCommand edit = new UndoableCommand() {
            {
                description = label;
            }

            @Override
            public void redo() {
                put(e, c, now);
            }

            @Override
            public void undo() {
                put(e, c, old);
            }
        };
        edit.redo();
        undoSupport.postEdit(edit);
    }

    /** Sets a field of an entry and shows the change. */
    private void put(final SynthObject e, final String column, final Object value) {
        if (column.equals("Name")) {
            if (e instanceof Entry) {
                ((Entry) e).setName((String) value);
            } else {
                e.setLabel((String) value);
            }
        } else if (column.equals("Category")) {
            e.setCategory((Integer) value);
        } else {
            e.setSubCategory((Integer) value);
        }
        data.update();
        final int row = List.of(getCollection().getChildren()).indexOf(e);
        if (row >= 0) {
            fireTableRowsUpdated(row, row);
        }
    }
}
