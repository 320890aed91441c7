/*
 * Shows one collection of a MotifData at a time (voices, drum voices, plugin voices, mixing
 * voices, performances, multis, masters, arpeggios, patterns, songs or waves) and picks column
 * renderers and editors, popup items, sort keys, drop feedback and paste handling by the table
 * type the MotifTableContext reports. After a header-level model update the column model is
 * rebuilt, so renderers and editors are reinstalled then; the sub category editor is rebuilt again
 * on every update and selection change, because its choices depend on the selected row's category.
 * Sorts run as a SortEdit inside a NamedCompoundEdit, with references rewritten by applySortEdit,
 * and are posted to the undo support. Drops start a PasteTask, while importData sends each data
 * flavor to the paste helper for the current table type.
 */
package belroTia.table;

import common.DragContext;
import common.DropHelper;
import common.Features;
import common.InPlaceTextField;
import common.SelectionTracker;
import common.TypeItem;
import common.synth.SynthDataList;
import common.synth.SynthDeleteAction;
import common.synth.SynthObject;
import common.synth.SynthSettings;
import common.synth.SynthTable;
import common.synth.SynthTableModel;
import common.synth.SynthTableType;
import common.synth.SynthTransferHandler;
import common.synth.buffer.EditBuffer;
import common.undo.NamedCompoundEdit;
import common.undo.UndoableCommand;
import common.undo.SortEdit;
import model.arpeggio.ArpeggioUnit;
import model.arpeggio.ArpeggioSet;
import motif.voice.VoiceTypes;
import motif.drum.DataEntry;
import model.drum.DrumList;
import motif.master.Pattern;
import model.timbre.TimbreEntry;
import model.part.PerformancePart;
import data.patch.PatchSet;
import motif.pattern.PatternEntry;
import motif.performance.Performance;
import data.frame.PerformanceList;
import app.motif.voice.UserVoiceCollection;
import data.preset.ArpeggioCategory;
import preset.PresetDrumVoice;
import preset.PresetGmDrumVoice;
import preset.PresetGmVoice;
import preset.PresetVoice;
import data.song.Song;
import motif.song.SongEntry;
import data.song.SongTrackEntry;
import model.voice.VoiceBank;
import motif.voice.MotifVoice;
import motif.waveform.Waveform;
import data.wave.WaveCollection;
import model.timbre.TimbreList;
import app.motif.MotifTester;
import app.motif.sysex.MotifType;
import external.ExternalArpeggio;
import external.ExternalArpeggioPasteHelper;
import external.ExternalDrumVoice;
import external.ExternalDrumVoicePasteHelper;
import external.ExternalMaster;
import external.ExternalMasterPasteHelper;
import external.ExternalMixingVoice;
import external.ExternalMixingVoicePasteHelper;
import external.ExternalMulti;
import external.ExternalMultiPasteHelper;
import external.ExternalPattern;
import external.ExternalPatternPasteHelper;
import external.ExternalPerformance;
import external.ExternalPerformancePasteHelper;
import external.ExternalPluginVoice;
import external.ExternalPluginVoicePasteHelper;
import external.ExternalSong;
import external.ExternalSongPasteHelper;
import external.ExternalVoice;
import external.ExternalVoicePasteHelper;
import external.ExternalWave;
import external.ExternalWavePasteHelper;
import belroTia.MotifData;
import app.edit.SendToBufferTask;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.undo.UndoableEditSupport;

/**
 * One table class serves every collection of the open MotifData; nearly every behaviour switches
 * on the table type held by the MotifTableContext, so a new table type must be added to each of those
 * switches.
 */
public final class SynthObjectTable extends SynthTable {
	/**
	 * Stays false until the constructor body has run; valueChanged returns early while it is
	 * false, because it reads factory, which is still null while the superclass constructor runs.
	 */
	private boolean initialised = false;
	/**
	 * The data whose collections every switch in this class reads; it has package access, and
	 * setData replaces it.
	 */
	MotifData factory;
	/** The same data as factory, as the tasks read it; both follow setData. */
	MotifData data;
	
	/**
	 * Each table gets its own context, built from the same data and undo support the table itself
	 * posts edits to; the two drag contexts go straight to the superclass.
	 */
	public SynthObjectTable(MotifData factory, UndoableEditSupport undoableEditSupport, DragContext selectedObject, DragContext dragObject) {
		// The superclass is built around a fresh MotifTableContext, and factory is assigned only after
		// super returns.
		super(new MotifTableContext(factory, undoableEditSupport), undoableEditSupport, selectedObject, dragObject);
		this.factory = factory;
		this.data = factory;
		// Set last, so valueChanged acts only once both data fields hold the data.
		this.initialised = true;
	}

	/**
	 * Shows other data, as after a save converted the window's data: the context and both data
	 * fields follow it.
	 */
	@Override
	public final void setData(common.synth.SynthData synthData) {
		// Throws ClassCastException for data that is not a MotifData. Both fields are assigned
		// before super.setData runs, so any table or selection events it raises already see the
		// new data rather than the old.
		this.factory = (MotifData) synthData;
		this.data = this.factory;
		super.setData(synthData);
	}

	/**
	 * Sorts the collection shown by name (key 0) or category (key 1) as one undoable step, with
	 * the references to its entries rewritten: the popup's Sort items.
	 */
	final void sortBy(int key) {
		// The collection comes from the context, so the sort applies to whichever view is showing
		// when the popup item is chosen.
		SynthDataList collection = ((MotifTableContext)this.context).getCollection();
		// No name is given to the compound edit.
		NamedCompoundEdit compoundEdit = new NamedCompoundEdit(null);
		SortEdit p = new SortEdit(collection, key);
		// The sort is applied here by redo before it is recorded, so the posted edit describes a
		// change already made and a later undo reverses it.
		p.redo();
		compoundEdit.addEdit(p);
		// References are rewritten for every table type here, whereas a header click in
		// sortByColumn skips this step for multi and master tables.
		this.applySortEdit(p, collection, compoundEdit);
		// Ending the compound edit closes it, so later edits cannot join it, before listeners on
		// undoSupport receive it as one step.
		compoundEdit.end();
		this.undoSupport.postEdit(compoundEdit);
	}

	@Override
	public final void tableChanged(TableModelEvent e) {
		// The superclass runs first: on a structure change it rebuilds the column model, which
		// would discard renderers and editors installed before it.
		super.tableChanged(e);
		int i;
		SynthObject syo;

		TableModelEvent tableModelEvent = e;
		// UPDATE with ALL_COLUMNS and HEADER_ROW is the event Swing fires for a structure change
		// of the model; the column count test keeps getColumn from being called on a model with no
		// columns, where it would throw.
		if (tableModelEvent.getType() == TableModelEvent.UPDATE && tableModelEvent.getColumn() == TableModelEvent.ALL_COLUMNS && tableModelEvent.getFirstRow() == TableModelEvent.HEADER_ROW && this.getModel().getColumnCount() != 0) {
			// The selected row's category chooses the sub category list; with no selection, or no
			// object at that row, category 0 is used.
			if ((i = this.getSelectedRow()) == -1 || (syo = this.rowAt(i)) == null) {
				i = 0;
			} else {
				i = syo.getCategory();
			}
			// Column layout by type: voice-like tables show name renderer, category, sub category
			// and name at columns 0 to 3; multi, pattern and song tables only 0 and 1; arpeggio
			// and wave tables have category at 1 and name at 2.
			switch (((MotifTableContext)this.context).getTableType()) {
				case VOICE_TABLE:
				case PLUGIN_VOICE_TABLE:
				case DRUM_VOICE_TABLE:
				case MIXING_VOICE_TABLE:
				case PERFORMANCE_TABLE: {
					this.setNameRenderer(this.getColumnModel().getColumn(0));
					this.setCategoryEditor(this.getColumnModel().getColumn(1));
					this.setSubCategoryEditor(this.getColumnModel().getColumn(2), i);
					this.setNameEditor(this.getColumnModel().getColumn(3));
					break;
				}
				case MULTI_TABLE:
				case PATTERN_TABLE:
				case SONG_TABLE: {
					this.setNameRenderer(this.getColumnModel().getColumn(0));
					this.setNameEditor(this.getColumnModel().getColumn(1));
					break;
				}
				// Master tables show columns 2 and 3 with the plain renderer and no editor, so
				// only the name at column 1 can be edited.
				case MASTER_TABLE: {
					this.setNameRenderer(this.getColumnModel().getColumn(0));
					this.setNameEditor(this.getColumnModel().getColumn(1));
					this.setNameRenderer(this.getColumnModel().getColumn(2));
					this.setNameRenderer(this.getColumnModel().getColumn(3));
					break;
				}
				case ARPEGGIO_TABLE:
				case WAVE_TABLE: {
					this.setNameRenderer(this.getColumnModel().getColumn(0));
					this.setCategoryEditor(this.getColumnModel().getColumn(1));
					this.setNameEditor(this.getColumnModel().getColumn(2));
					break;
				}
			}
		}
		// Runs for every UPDATE event, not only structure changes, so the sub category choices
		// follow a category change in the selected row: with category 3 the column 2 combo is
		// rebuilt from getSubCategories(3).
		if (tableModelEvent.getType() == TableModelEvent.UPDATE && this.getModel().getColumnCount() != 0) {
			if ((i = this.getSelectedRow()) == -1 || (syo = this.rowAt(i)) == null) {
				i = 0;
			} else {
				i = syo.getCategory();
			}
			switch (((MotifTableContext)this.context).getTableType()) {
				case VOICE_TABLE:
				case PLUGIN_VOICE_TABLE:
				case DRUM_VOICE_TABLE:
				case MIXING_VOICE_TABLE:
				case PERFORMANCE_TABLE: {
					this.setSubCategoryEditor(this.getColumnModel().getColumn(2), i);
					break;
				}
			}
		}
	}
	/**
	 * Works out two flags for the drop feedback: droppable, and deleteSource, which marks that a
	 * move would remove the dragged source. Both stay false for copies and for drags that started
	 * in other data.
	 */
	@Override
	protected final void dragOverRow(DropTargetDragEvent dropTargetDragEvent, int i, boolean canImport) {
		// While the pointer is still exactly where the drag began, no feedback is drawn.
		if (dropTargetDragEvent.getLocation().equals(DropHelper.getDragOrigin())) {
			return;
		}
		boolean deleteSource = false;
		boolean droppable = false;
		// The row under the pointer is read from the voice collection, so i must be a valid index
		// into that collection.
		if (((MotifTableContext)this.context).getTableType() == SynthTableType.VOICE_TABLE) {
			MotifVoice _MotifVoice = this.factory.getVoices().getEntry(i);
			// The source is marked for deletion only on a move
			// within this same factory, and only when the target row is not the dragged object
			// itself; a dragged multi-row selection always marks it.
			if (dropTargetDragEvent.getDropAction() == DnDConstants.ACTION_MOVE) {
				if (DropHelper.isDragSource(this.factory)) {
					droppable = true;
					if (dropTargetDragEvent.isDataFlavorSupported(MotifVoice.FLAVOR)) {
						if (_MotifVoice == DropHelper.getDraggedObject()) {
							deleteSource = false;
						} else {
							deleteSource = true;
						}
					} else if (dropTargetDragEvent.isDataFlavorSupported(belroTia.selection.VoiceSelection.FLAVOR)) {
						deleteSource = true;
					}
				}
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.DRUM_VOICE_TABLE) {
			// Drum voices use the drum voice buffer flavor as their selection flavor, where the
			// other tables use a selection flavor.
			DataEntry _DrumVoice = this.factory.getDrumVoices().getEntry(i);
			if (dropTargetDragEvent.getDropAction() == DnDConstants.ACTION_MOVE) {
				if (DropHelper.isDragSource(this.factory)) {
					droppable = true;
					if (dropTargetDragEvent.isDataFlavorSupported(DataEntry.FLAVOR)) {
						if (_DrumVoice == DropHelper.getDraggedObject()) {
							deleteSource = false;
						} else {
							deleteSource = true;
						}
					} else if (dropTargetDragEvent.isDataFlavorSupported(belroTia.buffer.DrumVoiceBuffer.FLAVOR)) {
						deleteSource = true;
					}
				}
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.PLUGIN_VOICE_TABLE) {
			// Plugin voices are held as app.motif.voice.MotifVoice, a type separate from the
			// MotifVoice used by the voice table.
			app.motif.voice.MotifVoice _MotifRackVoice = this.factory.getPluginVoices().getEntry(i);
			if (dropTargetDragEvent.getDropAction() == DnDConstants.ACTION_MOVE) {
				if (DropHelper.isDragSource(this.factory)) {
					droppable = true;
					if (dropTargetDragEvent.isDataFlavorSupported(app.motif.voice.MotifVoice.FLAVOR)) {
						if (_MotifRackVoice == DropHelper.getDraggedObject()) {
							deleteSource = false;
						} else {
							deleteSource = true;
						}
					} else if (dropTargetDragEvent.isDataFlavorSupported(belroTia.selection.PluginVoiceSelection.FLAVOR)) {
						deleteSource = true;
					}
				}
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.MIXING_VOICE_TABLE) {
			// Mixing voices are TimbreEntry objects read from getMixingVoices.
			TimbreEntry _MixingVoice = this.factory.getMixingVoices().getEntry(i);
			if (dropTargetDragEvent.getDropAction() == DnDConstants.ACTION_MOVE) {
				if (DropHelper.isDragSource(this.factory)) {
					droppable = true;
					if (dropTargetDragEvent.isDataFlavorSupported(TimbreEntry.FLAVOR)) {
						if (_MixingVoice == DropHelper.getDraggedObject()) {
							deleteSource = false;
						} else {
							deleteSource = true;
						}
					} else if (dropTargetDragEvent.isDataFlavorSupported(belroTia.selection.MixingVoiceSelection.FLAVOR)) {
						deleteSource = true;
					}
				}
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.MULTI_TABLE) {
			// Multis are PerformancePart objects read from getMultis.
			PerformancePart _Part = this.factory.getMultis().getEntry(i);
			if (dropTargetDragEvent.getDropAction() == DnDConstants.ACTION_MOVE) {
				if (DropHelper.isDragSource(this.factory)) {
					droppable = true;
					if (dropTargetDragEvent.isDataFlavorSupported(PerformancePart.FLAVOR)) {
						if (_Part == DropHelper.getDraggedObject()) {
							deleteSource = false;
						} else {
							deleteSource = true;
						}
					} else if (dropTargetDragEvent.isDataFlavorSupported(belroTia.selection.MultiSelection.FLAVOR)) {
						deleteSource = true;
					}
				}
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.MASTER_TABLE) {
			// The master under the pointer and the master selection flavor, as importData takes them.
			Pattern _Part = this.factory.getMasters().getEntry(i);
			if (dropTargetDragEvent.getDropAction() == DnDConstants.ACTION_MOVE) {
				if (DropHelper.isDragSource(this.factory)) {
					droppable = true;
					if (dropTargetDragEvent.isDataFlavorSupported(Pattern.FLAVOR)) {
						if (_Part == DropHelper.getDraggedObject()) {
							deleteSource = false;
						} else {
							deleteSource = true;
						}
					} else if (dropTargetDragEvent.isDataFlavorSupported(belroTia.selection.MasterSelection.FLAVOR)) {
						deleteSource = true;
					}
				}
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.PERFORMANCE_TABLE) {
			// From this branch through the wave branch droppable is never set, so only
			// deleteSource reaches showDropFeedback for performances, arpeggios, patterns, songs
			// and waves.
			Performance _Performance = this.factory.getPerformances().getEntry(i);
			if (dropTargetDragEvent.getDropAction() == DnDConstants.ACTION_MOVE) {
				if (DropHelper.isDragSource(this.factory)) {
					if (dropTargetDragEvent.isDataFlavorSupported(Performance.FLAVOR)) {
						if (_Performance == DropHelper.getDraggedObject()) {
							deleteSource = false;
						} else {
							deleteSource = true;
						}
					} else if (dropTargetDragEvent.isDataFlavorSupported(belroTia.selection.PerformanceSelection.FLAVOR)) {
						deleteSource = true;
					}
				}
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.ARPEGGIO_TABLE) {
			// Arpeggios are read with getArpeggio instead of getEntry; the selection flavor tested
			// is that of the arpeggio buffer.
			ArpeggioUnit _Arpeggio = this.factory.getArpeggios().getArpeggio(i);
			if (dropTargetDragEvent.getDropAction() == DnDConstants.ACTION_MOVE) {
				if (DropHelper.isDragSource(this.factory)) {
					if (dropTargetDragEvent.isDataFlavorSupported(ArpeggioUnit.FLAVOR)) {
						if (_Arpeggio == DropHelper.getDraggedObject()) {
							deleteSource = false;
						} else {
							deleteSource = true;
						}
					} else if (dropTargetDragEvent.isDataFlavorSupported(belroTia.buffer.ArpeggioBuffer.FLAVOR)) {
						deleteSource = true;
					}
				}
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.PATTERN_TABLE) {
			PatternEntry _PatternEntry = this.factory.getPatterns().getEntry(i);
			if (dropTargetDragEvent.getDropAction() == DnDConstants.ACTION_MOVE) {
				if (DropHelper.isDragSource(this.factory)) {
					if (dropTargetDragEvent.isDataFlavorSupported(PatternEntry.FLAVOR)) {
						if (_PatternEntry == DropHelper.getDraggedObject()) {
							deleteSource = false;
						} else {
							deleteSource = true;
						}
					} else if (dropTargetDragEvent.isDataFlavorSupported(belroTia.selection.PatternSelection.FLAVOR)) {
						deleteSource = true;
					}
				}
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.SONG_TABLE) {
			SongEntry _SongEntry = this.factory.getSongs().getEntry(i);
			if (dropTargetDragEvent.getDropAction() == DnDConstants.ACTION_MOVE) {
				if (DropHelper.isDragSource(this.factory)) {
					if (dropTargetDragEvent.isDataFlavorSupported(SongEntry.FLAVOR)) {
						if (_SongEntry == DropHelper.getDraggedObject()) {
							deleteSource = false;
						} else {
							deleteSource = true;
						}
					} else if (dropTargetDragEvent.isDataFlavorSupported(belroTia.selection.SongSelection.FLAVOR)) {
						deleteSource = true;
					}
				}
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.WAVE_TABLE) {
			Waveform _Wave = this.factory.getWaves().getEntry(i);
			if (dropTargetDragEvent.getDropAction() == DnDConstants.ACTION_MOVE) {
				if (DropHelper.isDragSource(this.factory)) {
					if (dropTargetDragEvent.isDataFlavorSupported(Waveform.FLAVOR)) {
						if (_Wave == DropHelper.getDraggedObject()) {
							deleteSource = false;
						} else {
							deleteSource = true;
						}
					} else if (dropTargetDragEvent.isDataFlavorSupported(belroTia.selection.WaveSelection.FLAVOR)) {
						deleteSource = true;
					}
				}
			}
		}
		// canImport comes from the caller and is passed on unchanged alongside the two flags
		// worked out here.
		DropHelper.showDropFeedback(dropTargetDragEvent.getLocation(), this, i, canImport, deleteSource, droppable);
	}

	private void setNameRenderer(TableColumn tableColumn) {
		// Each call installs a new renderer tied to this table.
		tableColumn.setCellRenderer(new SynthCellRenderer(this));
	}

	/**
	 * Pairs an in-place text field editor with a renderer whose tooltip invites a click to edit.
	 */
	private void setNameEditor(TableColumn tableColumn) {
		InPlaceTextField _InPlaceEditorTextField = new InPlaceTextField(10);
		tableColumn.setCellEditor(new DefaultCellEditor(_InPlaceEditorTextField));
		SynthCellRenderer tableCellRenderer = new SynthCellRenderer(this);
		tableCellRenderer.setToolTipText("Click to edit the Name");
		tableColumn.setCellRenderer(tableCellRenderer);
	}

	private void setCategoryEditor(TableColumn tableColumn) {
		// The arpeggio table offers arpeggio category names; every other table that calls this
		// gets the voice type names.
		JComboBox jComboBox = new JComboBox<>(VoiceTypes.getNames());
		if (((MotifTableContext)this.context).getTableType() == SynthTableType.ARPEGGIO_TABLE) {
			jComboBox = new JComboBox<>(ArpeggioCategory.getNames());
		} else {
			jComboBox = new JComboBox<>(VoiceTypes.getNames());
		}
		tableColumn.setCellEditor(new DefaultCellEditor(jComboBox));
		SynthCellRenderer categoryRenderer = new SynthCellRenderer(this);
		categoryRenderer.setToolTipText("Click to change the Category");
		tableColumn.setCellRenderer(categoryRenderer);
	}

	/**
	 * The editor is rebuilt on each call from VoiceTypes.getSubCategories(i), so its choices
	 * belong to category i only; callers must pass the category of the row about to be edited.
	 */
	private void setSubCategoryEditor(TableColumn tableColumn, int i) {
		JComboBox jComboBox = new JComboBox<>(VoiceTypes.getSubCategories(i));
		tableColumn.setCellEditor(new DefaultCellEditor(jComboBox));
		SynthCellRenderer subCategoryRenderer = new SynthCellRenderer(this);
		subCategoryRenderer.setToolTipText("Click to change the Sub Category");
		tableColumn.setCellRenderer(subCategoryRenderer);
	}

	@Override
	public final JPopupMenu createPopupMenu(MouseEvent mouseEvent) {
		JPopupMenu jPopupMenu = new JPopupMenu();
		if (isOnRow(mouseEvent)) {
			int[] rows;
			SynthObject synthObject;
			JMenuItem cutMenuItem;
			JMenuItem copyMenuItem;
			JMenuItem pasteMenuItem;
			JMenuItem deleteMenuItem;
			JMenuItem insertMenuItem;
			JMenuItem jMenuItem2;
			JMenuItem referencesMenuItem;
			JMenuItem jMenuItem5;
			JMenuItem jMenuItem7;
			JMenuItem jMenuItem8;
			SynthTableType tableType;
			// Type checks use the first selected row, so this branch relies on at least one row
			// being selected when the pointer is on a row, or indexing rows[0] throws.
			synthObject = this.rowAt((rows = this.getSelectedRows())[0]);
			tableType = ((MotifTableContext)this.context).getTableType();
			// Only pattern and song tables offer New; Initialise, Insert and Delete are offered
			// for every type, with Delete backed by the same DropTask class that
			// createDeleteAction returns.
			if (tableType == SynthTableType.PATTERN_TABLE || tableType == SynthTableType.SONG_TABLE) {
				jMenuItem2 = new JMenuItem("New");
				jMenuItem2.addActionListener(new NewAction(this));
				jPopupMenu.add(jMenuItem2);
			}
			jMenuItem2 = new JMenuItem("Initialise");
			jMenuItem2.addActionListener(new InitialiseAction(this));
			jPopupMenu.add(jMenuItem2);
			insertMenuItem = new JMenuItem("Insert");
			insertMenuItem.addActionListener(new InsertAction(this));
			jPopupMenu.add(insertMenuItem);
			deleteMenuItem = new JMenuItem("Delete");
			deleteMenuItem.addActionListener(new DropTask(this));
			jPopupMenu.add(deleteMenuItem);
			jPopupMenu.addSeparator();
			// Mixing voice tables get no sort items. Sort by Category is added only for voice,
			// drum voice, plugin voice, performance, arpeggio and wave tables.
			if (tableType == SynthTableType.VOICE_TABLE || tableType == SynthTableType.DRUM_VOICE_TABLE || tableType == SynthTableType.PLUGIN_VOICE_TABLE || tableType == SynthTableType.PERFORMANCE_TABLE || tableType == SynthTableType.ARPEGGIO_TABLE || tableType == SynthTableType.PATTERN_TABLE || tableType == SynthTableType.SONG_TABLE || tableType == SynthTableType.WAVE_TABLE || tableType == SynthTableType.MASTER_TABLE || tableType == SynthTableType.MULTI_TABLE) {
				jMenuItem5 = new JMenuItem("Sort by Name");
				jMenuItem5.addActionListener(new SortByNameAction(this));
				jPopupMenu.add(jMenuItem5);
				if (tableType != SynthTableType.MULTI_TABLE && tableType != SynthTableType.MASTER_TABLE && tableType != SynthTableType.SONG_TABLE && tableType != SynthTableType.PATTERN_TABLE) {
					jMenuItem7 = new JMenuItem("Sort by Category");
					jMenuItem7.addActionListener(new SortByCategoryAction(this));
					jPopupMenu.add(jMenuItem7);
				}
			}
			// All device transfer items depend on the MIDI setting; with MIDI off the menu has
			// none of them.
			if (SynthSettings.midiEnabled) {
				int number = synthObject.getNumber();
				boolean transferAllowed;

				// which objects the connected Motif model can exchange
				if (synthObject instanceof PerformancePart) {
					transferAllowed = MotifTester.getDeviceType() == MotifType.MOTIF_ES_RACK;
				} else if (synthObject instanceof Pattern) {
					transferAllowed = MotifTester.getDeviceType() != MotifType.MOTIF_ES_RACK;
				} else if (synthObject instanceof MotifVoice) {
					MotifType deviceType = MotifTester.getDeviceType();
					// The conditional binds weaker than the ORs, so this reads (ES_6 or ES_7 or
					// ES_8) ? number < 256 : true. On MOTIF_ES_6 a voice numbered 300 gets no
					// transfer items; on any other device type every voice does.
					transferAllowed = deviceType == MotifType.MOTIF_ES_6 ||
							deviceType == MotifType.MOTIF_ES_7 ||
							deviceType == MotifType.MOTIF_ES_8 ? number < 256 : true;
				} else if (synthObject instanceof app.motif.voice.MotifVoice) {
					// On MOTIF_ES_RACK only plugin voices numbered below 128 can be transferred:
					// number 130 gives false, while other device types allow every number.
					transferAllowed = MotifTester.getDeviceType() == MotifType.MOTIF_ES_RACK ? number < 128 : true;
				} else {
					transferAllowed = true;
				}
				if (transferAllowed) {
					jPopupMenu.addSeparator();
					jMenuItem7 = new JMenuItem("Import Data from Motif");
					// Import is backed by CopyRowsAction and export by RedoEditTask, the same
					// classes createImportAction and createExportAction return.
					jMenuItem7.addActionListener(new CopyRowsAction(this));
					jPopupMenu.add(jMenuItem7);
					if (Features.canExport()) {
						jMenuItem8 = new JMenuItem("Export Data to Motif");
						jMenuItem8.addActionListener(new RedoEditTask(this));
						jPopupMenu.add(jMenuItem8);
					}
				}
				// Edit buffer items need exactly one selected row; canImportExport is called with
				// showError false, so building the menu never opens its error dialog.
				if (this.getSelectedRowCount() == 1) {
					EditBuffer editBuffer = EditBuffer.PRIMARY;
					if (this.canImportExport(synthObject, false)) {
						jPopupMenu.addSeparator();
						jMenuItem5 = new JMenuItem("Import Data from Motif Edit Buffer");
						jMenuItem5.addActionListener(new EditBufferImportAction(this));
						jPopupMenu.add(jMenuItem5);
						if (Features.canExport()) {
							jMenuItem8 = new JMenuItem("Export Data to Motif Edit Buffer");
							jMenuItem8.addActionListener(new SelectRowTask(this));
							jPopupMenu.add(jMenuItem8);
						}
					}
				}
			}
			// Only voice, drum voice, plugin voice, mixing voice, performance and wave tables list
			// references, and only for a single selection that the factory reports as referenced.
			if ((tableType == SynthTableType.VOICE_TABLE || tableType == SynthTableType.DRUM_VOICE_TABLE || tableType == SynthTableType.PLUGIN_VOICE_TABLE || tableType == SynthTableType.MIXING_VOICE_TABLE || tableType == SynthTableType.PERFORMANCE_TABLE || tableType == SynthTableType.WAVE_TABLE) && this.getSelectedRowCount() == 1 && this.factory.hasReferences(synthObject)) {
				jPopupMenu.addSeparator();
				referencesMenuItem = new JMenuItem("List References ...");
				referencesMenuItem.addActionListener(new ReferencesAction(this));
				jPopupMenu.add(referencesMenuItem);
			}
			if (Features.hasLibrary()) {
				boolean libraryAllowed;
				// showSelectionError is passed false here, so an unsupported type silently gets no
				// library item instead of a dialog.
				if (!(synthObject instanceof MotifVoice) && !(synthObject instanceof DataEntry) && !(synthObject instanceof app.motif.voice.MotifVoice)
						&& !(synthObject instanceof Performance) && !(synthObject instanceof PerformancePart) && !(synthObject instanceof Pattern)
						&& !(synthObject instanceof ArpeggioUnit) && !(synthObject instanceof PatternEntry) && !(synthObject instanceof SongEntry)
						&& !(synthObject instanceof SongTrackEntry) && !(synthObject instanceof TimbreEntry) && !(synthObject instanceof Waveform)) {
					this.showSelectionError(synthObject, false, "Add to Library");
					libraryAllowed = false;
				} else {
					libraryAllowed = true;
				}
				if (libraryAllowed) {
					jPopupMenu.addSeparator();
					referencesMenuItem = new JMenuItem("Add to Library");
					referencesMenuItem.addActionListener(new ApplyEditTask(this));
					jPopupMenu.add(referencesMenuItem);
				}
			}
			jPopupMenu.addSeparator();
			cutMenuItem = new JMenuItem("Cut");
			// Each item takes as its command the name of the matching TransferHandler action, so
			// the shared clipboardHandler receives all three with those names; enabled states come
			// from canCut, canCopy and canPaste at the time the menu opens.
			cutMenuItem.setActionCommand((String)TableTransferHandler.getCutAction().getValue("Name"));
			cutMenuItem.addActionListener(this.clipboardHandler);
			cutMenuItem.setEnabled(this.canCut());
			jPopupMenu.add(cutMenuItem);
			copyMenuItem = new JMenuItem("Copy");
			copyMenuItem.setActionCommand((String)TableTransferHandler.getCopyAction().getValue("Name"));
			copyMenuItem.addActionListener(this.clipboardHandler);
			copyMenuItem.setEnabled(this.canCopy());
			jPopupMenu.add(copyMenuItem);
			pasteMenuItem = new JMenuItem("Paste");
			pasteMenuItem.setActionCommand((String)TableTransferHandler.getPasteAction().getValue("Name"));
			pasteMenuItem.addActionListener(this.clipboardHandler);
			pasteMenuItem.setEnabled(this.canPaste());
			jPopupMenu.add(pasteMenuItem);
		}
		MotifTableContext tableContext;
		// The separator is added only after row items, so a menu opened off the rows starts
		// directly with the views.
		if ((tableContext = (MotifTableContext)this.context).getViewCount() > 1) {
			JRadioButtonMenuItem jRadioButtonMenuItem;
			if (isOnRow(mouseEvent)) {
				jPopupMenu.addSeparator();
			}
			// types is indexed by view index; the client property stores the SynthTableType under
			// the key ViewNumber for ShowViewAction, and the current view index gets the selected
			// mark.
			SynthTableType[] types = ((MotifTableContext)this.context).getTableTypes();
			for (int index = 0; index < tableContext.getViewCount(); ++index) {
				jRadioButtonMenuItem = new JRadioButtonMenuItem("Show " + types[index].toString());
				jRadioButtonMenuItem.putClientProperty("ViewNumber", types[index]);
				jRadioButtonMenuItem.addActionListener(new ShowViewAction(this));
				if (index == tableContext.getViewIndex()) {
					jRadioButtonMenuItem.setSelected(true);
				}
				jPopupMenu.add(jRadioButtonMenuItem);
			}
		}
		return jPopupMenu;
	}
	@Override
	protected final void sortByColumn(MouseEvent mouseEvent) {
		TableColumnModel tableColumnModel;
		String string;
		SynthDataList collection;
		SortEdit p;
		// The view index is converted to the model index, so reordered columns still map to the
		// right key; a click beside every column gives -1, which the next test rejects.
		int column = this.convertColumnIndexToModel((tableColumnModel = this.getColumnModel()).getColumnIndexAtX(mouseEvent.getX()));
		NamedCompoundEdit compoundEdit = new NamedCompoundEdit(null);
		if (mouseEvent.getClickCount() == 1 && column != -1) {
			// Chooses the collection for the table type; an unlisted type returns before any edit
			// is built.
			switch (((MotifTableContext)this.context).getTableType()) {
				case VOICE_TABLE: {
					collection = this.factory.getVoices();
					string = "sort Voices by ";
					break;
				}
				case PLUGIN_VOICE_TABLE: {
					collection = this.factory.getPluginVoices();
					string = "sort Plugin Voices by ";
					break;
				}
				case DRUM_VOICE_TABLE: {
					collection = this.factory.getDrumVoices();
					string = "sort Drum Voices by ";
					break;
				}
				case MIXING_VOICE_TABLE: {
					collection = this.factory.getMixingVoices();
					string = "sort Mixing Voices by ";
					break;
				}
				case PERFORMANCE_TABLE: {
					collection = this.factory.getPerformances();
					string = "sort Performances by ";
					break;
				}
				case MULTI_TABLE: {
					collection = this.factory.getMultis();
					string = "sort Multis by ";
					break;
				}
				case PATTERN_TABLE: {
					collection = this.factory.getPatterns();
					string = "sort Patterns by ";
					break;
				}
				case SONG_TABLE: {
					collection = this.factory.getSongs();
					string = "sort Songs by ";
					break;
				}
				case MASTER_TABLE: {
					collection = this.factory.getMasters();
					string = "sort Masters by ";
					break;
				}
				case ARPEGGIO_TABLE: {
					collection = this.factory.getArpeggios();
					string = "sort Arpeggios by ";
					break;
				}
				case WAVE_TABLE: {
					collection = this.factory.getWaves();
					string = "sort Waves by ";
					break;
				}
				default: {
					return;
				}
			}
			// Maps the model column to a sort key: voice-like tables sort column 1 by category and
			// column 3 by name, the other six types sort only column 1, by name; any other column
			// returns without an edit.
			switch (((MotifTableContext)this.context).getTableType()) {
				case VOICE_TABLE:
				case PLUGIN_VOICE_TABLE:
				case DRUM_VOICE_TABLE:
				case MIXING_VOICE_TABLE:
				case PERFORMANCE_TABLE: {
					switch (column) {
						case 1: {
							column = SortEdit.CATEGORY;
							string = String.valueOf(string) + "Category";
							break;
						}
						case 3: {
							column = SortEdit.NAME;
							string = String.valueOf(string) + "Name";
							break;
						}
						default: {
							return;
						}
					}
					break;
				}
				case MULTI_TABLE:
				case PATTERN_TABLE:
				case SONG_TABLE:
				case MASTER_TABLE:
				case ARPEGGIO_TABLE:
				case WAVE_TABLE: {
					switch (column) {
						case 1: {
							column = SortEdit.NAME;
							string = String.valueOf(string) + "Name";
							break;
						}
						default: {
							return;
						}
					}
					break;
				}
				default: {
					return;
				}
			}
			// The sort is applied and recorded once.
			p = new SortEdit(collection, column);
			p.redo();
			compoundEdit.addEdit(p);
			// For these table types, other objects refer to entries by position, so their
			// references are rewritten inside the same compound edit; one undo then restores both
			// the order and the references. Voices and performances refer to user arpeggios by
			// position too. Multi and master tables record only the sort.
			switch (((MotifTableContext)this.context).getTableType()) {
				case VOICE_TABLE:
				case PLUGIN_VOICE_TABLE:
				case DRUM_VOICE_TABLE:
				case MIXING_VOICE_TABLE:
				case PERFORMANCE_TABLE:
				case PATTERN_TABLE:
				case SONG_TABLE:
				case WAVE_TABLE:
				case ARPEGGIO_TABLE: {
					this.applySortEdit(p, collection, compoundEdit);
					break;
				}
				case MULTI_TABLE:
				case MASTER_TABLE: {
					break;
				}
			}
			// Ending and posting the compound edit makes the sort and any reference rewrites a
			// single undo step.
			compoundEdit.end();
			this.undoSupport.postEdit(compoundEdit);
		}
	}
	@Override
	public final void addTypeItems(JComboBox jComboBox) {
		if (super.getSynthModel().getTableType() == SynthTableType.VOICE_TABLE) {
			jComboBox.addItem(new TypeItem("Voice", 0, 1, this.factory.getVoiceFormat()));
		}
		if (super.getSynthModel().getTableType() == SynthTableType.DRUM_VOICE_TABLE) {
			jComboBox.addItem(new TypeItem("Drum Voice", 7, 1, this.factory.getDrumVoiceFormat()));
		}
		if (super.getSynthModel().getTableType() == SynthTableType.PLUGIN_VOICE_TABLE) {
			jComboBox.addItem(new TypeItem("Plugin Voice", 8, 1, this.factory.getPluginVoiceFormat()));
		}
		if (super.getSynthModel().getTableType() == SynthTableType.PERFORMANCE_TABLE) {
			jComboBox.addItem(new TypeItem("Performance", 1, 1, this.factory.getPerformanceFormat()));
		}
		if (super.getSynthModel().getTableType() == SynthTableType.MULTI_TABLE) {
			jComboBox.addItem(new TypeItem("Multi", 9, 1, this.factory.getMultiFormat()));
		}
		if (super.getSynthModel().getTableType() == SynthTableType.MASTER_TABLE) {
			jComboBox.addItem(new TypeItem("Master", 11, 1, this.factory.getMasterFormat()));
		}
		if (super.getSynthModel().getTableType() == SynthTableType.MIXING_VOICE_TABLE) {
			jComboBox.addItem(new TypeItem("Mixing Voice", 12, 1, this.factory.getMixingVoiceFormat()));
		}
		if (super.getSynthModel().getTableType() == SynthTableType.ARPEGGIO_TABLE) {
			jComboBox.addItem(new TypeItem("Arpeggio", 5, 1, this.factory.getArpeggioFormat()));
		}
		if (super.getSynthModel().getTableType() == SynthTableType.PATTERN_TABLE) {
			jComboBox.addItem(new TypeItem("Pattern", 4, 1, this.factory.getPatternFormat()));
		}
		if (super.getSynthModel().getTableType() == SynthTableType.SONG_TABLE) {
			jComboBox.addItem(new TypeItem("Song", 13, 1, this.factory.getSongFormat()));
		}
		if (super.getSynthModel().getTableType() == SynthTableType.WAVE_TABLE) {
			jComboBox.addItem(new TypeItem("Wave", 2, 1, this.factory.getWaveFormat()));
		}
	}

	@Override
	public final boolean selectLast() {
		// The row to select is taken from SelectionTracker's count rather than from this table's
		// row count: a count of 5 selects the row at index 4.
		int i = SelectionTracker.getCount();
		this.changeSelection(i -= 1, 0, false, false);
		// Scrolls to the row just selected.
		this.scrollToRow(i);
		// Returns true whatever was selected.
		return true;
	}
	@Override
	protected final SynthObject rowAt(int i) {
		// Rows come straight from the context, which is also the model getSynthModel returns.
		return this.context.getObjectAt(i);
	}
	@Override
	protected final void editRow(SynthObject synthObject) {
		// The send task is run at once by redo and never posted to undoSupport, so the undo
		// history does not record it.
		UndoableCommand doTask = new SendToBufferTask(this.getParent(), synthObject);
		doTask.redo();
	}

	@Override
	protected final boolean canImportExport(SynthObject synthObject, boolean showError) {
		if (synthObject instanceof MotifVoice ||
			synthObject instanceof DataEntry ||
			synthObject instanceof app.motif.voice.MotifVoice ||
			synthObject instanceof PerformancePart ||
			synthObject instanceof Pattern ||
			synthObject instanceof Performance) {
			// A multi on any device type other than MOTIF_ES_RACK falls through to the final
			// return false without a dialog.
			if (synthObject instanceof PerformancePart) {
				if (MotifTester.getDeviceType() == MotifType.MOTIF_ES_RACK) {
					return true;
				}
			} else if (synthObject instanceof Pattern) {
				if (MotifTester.getDeviceType() == MotifType.MOTIF_ES_RACK) {
					return false;
				}
				return true;
			} else {
				return true;
			}
		} else {
			this.showSelectionError(synthObject, showError, "MIDI edit buffer import/export");
			return false;
		}
		return false;
	}

	/**
	 * Shows the dialog only when show is true; message type 0 is JOptionPane.ERROR_MESSAGE. Any
	 * row gives its type name.
	 */
	private void showSelectionError(Object object, boolean show, String string) {
		if (show) {
			JOptionPane.showMessageDialog(this.window, String.valueOf(((SynthObject)object).getTypeName()) + "(s) cannot be selected for " + string, "motif.Factory", JOptionPane.ERROR_MESSAGE);
		}
	}

	private boolean checkSingleSelection(String string) {
		// True only for exactly one selected row; no selection returns false silently, while two
		// or more rows open an error dialog naming the action in string.
		boolean single = false;
		if (this.getSelectedRowCount() == 0) {
			single = false;
		} else if (this.getSelectedRowCount() == 1) {
			single = true;
		} else {
			JOptionPane.showMessageDialog(this.window, "Only one object can be selected when " + string, "motif.Factory", JOptionPane.ERROR_MESSAGE);
			single = false;
		}
		return single;
	}

	@Override
	protected final boolean importTransferable(Transferable transferable, int action) {
		// Drop feedback is cleared first so the marker does not remain once the paste begins.
		DropHelper.clearDropFeedback(this);
		PasteTask pasteTask = new PasteTask(this, this.window.getApplication(), action, transferable);
		// Returns true as soon as the PasteTask is started, whatever that task later does with the
		// transferable.
		pasteTask.start();
		return true;
	}
	/**
	 * Hands the new order from the sort to the paste helper matching the collection type, which
	 * rewrites references to the moved entries. The branches are tested in order, so the first
	 * matching type wins; mixing voices, which songs and patterns own by position, have their own.
	 */
	private void applySortEdit(SortEdit sortEdit, SynthDataList collection, NamedCompoundEdit compoundEdit) {
		// With the new order and the collection's entries, the matching updateReferences call adds
		// its rewrites to compoundEdit, so they undo together with the sort.
		if (collection instanceof VoiceBank) {
			belroTia.edit.PasteHelper.updateReferences(this.factory, sortEdit.getOrder(), collection.getEntries(), compoundEdit);
		} else if (collection instanceof DrumList) {
			belroTia.edit.DrumEdits.updateReferences(this.factory, sortEdit.getOrder(), collection.getEntries(), compoundEdit);
		} else if (collection instanceof UserVoiceCollection) {
			belroTia.edit.PluginEdits.updateReferences(this.factory, sortEdit.getOrder(), collection.getEntries(), compoundEdit);
		} else if (collection instanceof PerformanceList) {
			belroTia.edit.PerformanceEdits.updateReferences(this.factory, sortEdit.getOrder(), collection.getEntries(), compoundEdit);
		} else if (collection instanceof WaveCollection) {
			belroTia.edit.WaveEdits.updateReferences(this.factory, sortEdit.getOrder(), collection.getEntries(), compoundEdit);
		} else if (collection instanceof Song) {
			belroTia.edit.SongEdits.updateReferences(this.factory, sortEdit.getOrder(), collection.getEntries(), compoundEdit);
		} else if (collection instanceof PatchSet) {
			belroTia.edit.PatternPasteHelper.updateReferences(this.factory, sortEdit.getOrder(), collection.getEntries(), compoundEdit);
		} else if (collection instanceof ArpeggioSet) {
			belroTia.edit.ClipboardEdits.updateReferences(this.factory, sortEdit.getOrder(), collection.getEntries(), compoundEdit);
		} else if (collection instanceof TimbreList) {
			// A collection matching none of the nine types is left with only the sort in the
			// compound edit.
			belroTia.edit.MixingEdits.updateReferences(this.factory, sortEdit.getOrder(), collection.getEntries(), compoundEdit);
		}
	}
	@Override
	public final SynthTableModel getSynthModel() {
		return this.context;
	}
	@Override
	public final void valueChanged(ListSelectionEvent listSelectionEvent) {
		int row;
		super.valueChanged(listSelectionEvent);
		// Returns with no selection or no columns, as column 2 would not exist.
		if ((row = this.getSelectedRow()) == -1 || this.getModel().getColumnCount() == 0) {
			return;
		}
		if (!this.initialised) {
			return;
		}
		switch (((MotifTableContext)this.context).getTableType()) {
			case VOICE_TABLE: {
				// The selected view row is used directly as an index into the factory's collection
				// for the table type.
				this.setSubCategoryEditor(this.getColumnModel().getColumn(2), this.factory.getVoice(row).getCategory());
				break;
			}
			case MIXING_VOICE_TABLE: {
				this.setSubCategoryEditor(this.getColumnModel().getColumn(2), this.factory.getMixingVoice(row).getCategory());
				break;
			}
			case PLUGIN_VOICE_TABLE: {
				this.setSubCategoryEditor(this.getColumnModel().getColumn(2), this.factory.getPluginVoice(row).getCategory());
				break;
			}
			case DRUM_VOICE_TABLE: {
				this.setSubCategoryEditor(this.getColumnModel().getColumn(2), this.factory.getDrumVoice(row).getCategory());
				break;
			}
			case PERFORMANCE_TABLE: {
				this.setSubCategoryEditor(this.getColumnModel().getColumn(2), this.factory.getPerformance(row).getCategory());
				break;
			}
		}
	}
	@Override
	protected final SynthTransferHandler createRowHandler() {
		return new TableTransferHandler(this, this.window, this);
	}

	@Override
	protected final InsertAction createInsertAction() {
		return new InsertAction(this);
	}
	@Override
	protected final SynthDeleteAction createDeleteAction() {
		// Deletion is the same DropTask class the popup's Delete item uses.
		return new DropTask(this);
	}

	@Override
	protected final InitialiseAction createInitialiseAction() {
		return new InitialiseAction(this);
	}

	@Override
	protected final Action createReferencesAction() {
		return new ReferencesAction(this);
	}

	@Override
	protected final Action createEditBufferExportAction() {
		return new SelectRowTask(this);
	}

	@Override
	protected final RedoEditTask createExportAction() {
		return new RedoEditTask(this);
	}

	@Override
	protected final EditBufferImportAction createEditBufferImportAction() {
		return new EditBufferImportAction(this);
	}

	@Override
	protected final CopyRowsAction createImportAction() {
		return new CopyRowsAction(this);
	}
	@Override
	protected final boolean importData(DataFlavor dataFlavor, int row, int action) {
		if (row == -1)
			return false;
		// Stays false when the flavor is not one this table type accepts. Each table takes its own
		// single flavor, its selection flavor and the matching external flavors; multi and
		// performance tables also accept each other's data, and the master table also accepts
		// voices, presets, performances, patterns and songs; the arpeggio table, library arpeggios.
		boolean imported = false;
		if (((MotifTableContext)this.context).getTableType() == SynthTableType.VOICE_TABLE) {
			// Data from this program's own tables is pasted onto the target entry object, while
			// external flavors are passed the row index instead.
			MotifVoice _MotifVoice = this.factory.getVoices().getEntry(row);
			if (dataFlavor.equals(MotifVoice.FLAVOR)) {
				imported = belroTia.edit.PasteHelper.pasteVoice(this.factory, _MotifVoice, action);
			} else if (dataFlavor.equals(belroTia.selection.VoiceSelection.FLAVOR)) {
				imported = belroTia.edit.PasteHelper.pasteVoiceSelection(this.factory, _MotifVoice, action);
			} else if (dataFlavor.equals(ExternalVoice.FLAVOR)) {
				imported = ExternalVoicePasteHelper.pasteExternalVoice(this.factory, Integer.valueOf(row), action);
			} else if (dataFlavor.equals(belroTia.selection.ExternalVoiceSelection.FLAVOR)) {
				imported = ExternalVoicePasteHelper.pasteExternalVoiceSelection(this.factory, Integer.valueOf(row), action);
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.DRUM_VOICE_TABLE) {
			DataEntry _DrumVoice = this.factory.getDrumVoices().getEntry(row);
			if (dataFlavor.equals(DataEntry.FLAVOR)) {
				imported = belroTia.edit.DrumEdits.pasteDrumVoice(this.factory, _DrumVoice, action);
			} else if (dataFlavor.equals(belroTia.buffer.DrumVoiceBuffer.FLAVOR)) {
				imported = belroTia.edit.DrumEdits.pasteDrumVoiceSelection(this.factory, _DrumVoice, action);
			} else if (dataFlavor.equals(ExternalDrumVoice.FLAVOR)) {
				imported = ExternalDrumVoicePasteHelper.pasteExternalDrumVoice(this.factory, Integer.valueOf(row), action);
			} else if (dataFlavor.equals(belroTia.selection.ExternalDrumVoiceSelection.FLAVOR)) {
				imported = ExternalDrumVoicePasteHelper.pasteExternalDrumVoiceSelection(this.factory, Integer.valueOf(row), action);
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.PLUGIN_VOICE_TABLE) {
			app.motif.voice.MotifVoice _MotifRackVoice = this.factory.getPluginVoices().getEntry(row);
			if (dataFlavor.equals(app.motif.voice.MotifVoice.FLAVOR)) {
				imported = belroTia.edit.PluginEdits.pastePluginVoice(this.factory, _MotifRackVoice, action);
			} else if (dataFlavor.equals(belroTia.selection.PluginVoiceSelection.FLAVOR)) {
				imported = belroTia.edit.PluginEdits.pastePluginVoiceSelection(this.factory, _MotifRackVoice, action);
			} else if (dataFlavor.equals(ExternalPluginVoice.FLAVOR)) {
				imported = ExternalPluginVoicePasteHelper.pasteExternalPluginVoice(this.factory, Integer.valueOf(row), action);
			} else if (dataFlavor.equals(belroTia.selection.ExternalPluginVoiceSelection.FLAVOR)) {
				imported = ExternalPluginVoicePasteHelper.pasteExternalPluginVoiceSelection(this.factory, Integer.valueOf(row), action);
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.MIXING_VOICE_TABLE) {
			TimbreEntry _MixingVoice = this.factory.getMixingVoices().getEntry(row);
			if (dataFlavor.equals(TimbreEntry.FLAVOR)) {
				imported = belroTia.edit.MixingEdits.pasteMixingVoice(this.factory, _MixingVoice, action);
			} else if (dataFlavor.equals(belroTia.selection.MixingVoiceSelection.FLAVOR)) {
				imported = belroTia.edit.MixingEdits.pasteMixingVoiceSelection(this.factory, _MixingVoice, action);
			} else if (dataFlavor.equals(ExternalMixingVoice.FLAVOR)) {
				imported = ExternalMixingVoicePasteHelper.pasteExternalMixingVoice(this.factory, row, action);
			} else if (dataFlavor.equals(belroTia.selection.ExternalMixingVoiceSelection.FLAVOR)) {
				imported = ExternalMixingVoicePasteHelper.pasteExternalMixingVoiceSelection(this.factory, Integer.valueOf(row), action);
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.MULTI_TABLE) {
			PerformancePart _Part = this.factory.getMultis().getEntry(row);
			if (dataFlavor.equals(PerformancePart.FLAVOR)) {
				imported = belroTia.edit.MultiPasteHelper.pasteMulti(this.factory, _Part, action);
			} else if (dataFlavor.equals(belroTia.selection.MultiSelection.FLAVOR)) {
				imported = belroTia.edit.MultiPasteHelper.pasteMultiSelection(this.factory, _Part, action);
			} else if (dataFlavor.equals(Performance.FLAVOR)) {
				imported = belroTia.edit.PerformanceEdits.pastePerformanceIntoMulti(this.factory, _Part, action);
			} else if (dataFlavor.equals(belroTia.selection.PerformanceSelection.FLAVOR)) {
				imported = belroTia.edit.PerformanceEdits.pastePerformanceSelectionIntoMulti(this.factory, _Part, action);
			} else if (dataFlavor.equals(ExternalMulti.FLAVOR)) {
				imported = ExternalMultiPasteHelper.pasteExternalMulti(this.factory, row, action);
			} else if (dataFlavor.equals(belroTia.selection.ExternalMultiSelection.FLAVOR)) {
				imported = ExternalMultiPasteHelper.pasteExternalMultiSelection(this.factory, Integer.valueOf(row), action);
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.MASTER_TABLE) {
			Pattern _Pattern = this.factory.getMasters().getEntry(row);
			if (dataFlavor.equals(Pattern.FLAVOR)) {
				// The single master paste is the only paste here that takes no action argument.
				imported = belroTia.edit.MasterEdits.pasteMaster(this.factory, _Pattern);
			} else if (dataFlavor.equals(belroTia.selection.MasterSelection.FLAVOR)) {
				imported = belroTia.edit.MasterEdits.pasteMasterSelection(this.factory, _Pattern, action);
			} else if (dataFlavor.equals(ExternalMaster.FLAVOR)) {
				imported = ExternalMasterPasteHelper.pasteExternalMaster(this.factory, _Pattern, action);
			} else if (dataFlavor.equals(belroTia.selection.ExternalMasterSelection.FLAVOR)) {
				imported = ExternalMasterPasteHelper.pasteExternalMasterSelection(this.factory, _Pattern, action);
			} else if (dataFlavor.equals(MotifVoice.FLAVOR)) {
				imported = belroTia.edit.PasteHelper.pasteVoiceIntoMaster(this.factory, _Pattern, action);
			} else if (dataFlavor.equals(DataEntry.FLAVOR)) {
				imported = belroTia.edit.DrumEdits.pasteDrumVoiceIntoMaster(this.factory, _Pattern, action);
			} else if (dataFlavor.equals(app.motif.voice.MotifVoice.FLAVOR)) {
				imported = belroTia.edit.PluginEdits.pastePluginVoiceIntoMaster(this.factory, _Pattern, action);
			} else if (dataFlavor.equals(PresetVoice.FLAVOR) || dataFlavor.equals(PresetDrumVoice.FLAVOR) || dataFlavor.equals(PresetGmVoice.FLAVOR) || dataFlavor.equals(PresetGmDrumVoice.FLAVOR)) {
				// All four preset flavors share one helper, which receives only the target master
				// and the action, not the factory.
				imported = belroTia.edit.PasteHelper.pastePresetIntoMaster(_Pattern, action);
			} else if (dataFlavor.equals(Performance.FLAVOR)) {
				imported = belroTia.edit.PerformanceEdits.pastePerformanceIntoMaster(this.factory, _Pattern, action);
			} else if (dataFlavor.equals(PatternEntry.FLAVOR)) {
				imported = belroTia.edit.PatternPasteHelper.pastePatternIntoMaster(this.factory, _Pattern, action);
			} else if (dataFlavor.equals(SongEntry.FLAVOR)) {
				imported = belroTia.edit.SongEdits.pasteSongIntoMaster(this.factory, _Pattern, action);
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.PERFORMANCE_TABLE) {
			Performance _Performance = this.factory.getPerformances().getEntry(row);
			if (dataFlavor.equals(Performance.FLAVOR)) {
				imported = belroTia.edit.PerformanceEdits.pastePerformance(this.factory, _Performance, action);
			} else if (dataFlavor.equals(belroTia.selection.PerformanceSelection.FLAVOR)) {
				imported = belroTia.edit.PerformanceEdits.pastePerformanceSelection(this.factory, _Performance, action);
			} else if (dataFlavor.equals(PerformancePart.FLAVOR)) {
				imported = belroTia.edit.MultiPasteHelper.pasteMultiIntoPerformance(this.factory, _Performance, action);
			} else if (dataFlavor.equals(belroTia.selection.MultiSelection.FLAVOR)) {
				imported = belroTia.edit.MultiPasteHelper.pasteMultiSelectionIntoPerformance(this.factory, _Performance, action);
			} else if (dataFlavor.equals(ExternalPerformance.FLAVOR)) {
				imported = ExternalPerformancePasteHelper.pasteExternalPerformance(this.factory, row, action);
			} else if (dataFlavor.equals(belroTia.selection.ExternalPerformanceSelection.FLAVOR)) {
				imported = ExternalPerformancePasteHelper.pasteExternalPerformanceSelection(this.factory, Integer.valueOf(row), action);
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.ARPEGGIO_TABLE) {
			ArpeggioUnit _Arpeggio = this.factory.getArpeggios().getArpeggio(row);
			// A single arpeggio and a library arpeggio entry share one paste path, which receives
			// only the target arpeggio and the action.
			if (dataFlavor.equals(ArpeggioUnit.FLAVOR) || dataFlavor.equals(app.motif.db.ArpeggioEntry.flavor)) {
				imported = belroTia.edit.ClipboardEdits.pasteArpeggio(_Arpeggio, action);
			} else if (dataFlavor.equals(belroTia.buffer.ArpeggioBuffer.FLAVOR)) {
				imported = belroTia.edit.ClipboardEdits.pasteArpeggioSelection(this.factory, _Arpeggio, action);
			} else if (dataFlavor.equals(ExternalArpeggio.FLAVOR)) {
				imported = ExternalArpeggioPasteHelper.pasteExternalArpeggio(this.factory, Integer.valueOf(row), action);
			} else if (dataFlavor.equals(belroTia.selection.ExternalArpeggioSelection.FLAVOR)) {
				imported = ExternalArpeggioPasteHelper.pasteExternalArpeggioSelection(this.factory, Integer.valueOf(row), action);
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.PATTERN_TABLE) {
			PatternEntry _PatternEntry = this.factory.getPatterns().getEntry(row);
			if (dataFlavor.equals(PatternEntry.FLAVOR)) {
				imported = belroTia.edit.PatternPasteHelper.pastePattern(this.factory, _PatternEntry, action);
			} else if (dataFlavor.equals(belroTia.selection.PatternSelection.FLAVOR)) {
				imported = belroTia.edit.PatternPasteHelper.pastePatternSelection(this.factory, _PatternEntry, action);
			} else if (dataFlavor.equals(ExternalPattern.FLAVOR)) {
				imported = ExternalPatternPasteHelper.pasteExternalPattern(this.factory, Integer.valueOf(row), action);
			} else if (dataFlavor.equals(belroTia.selection.ExternalPatternSelection.FLAVOR)) {
				imported = ExternalPatternPasteHelper.pasteExternalPatternSelection(this.factory, row, action);
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.SONG_TABLE) {
			SongEntry _SongEntry = this.factory.getSongs().getEntry(row);
			if (dataFlavor.equals(SongEntry.FLAVOR)) {
				imported = belroTia.edit.SongEdits.pasteSong(this.factory, _SongEntry, action);
			} else if (dataFlavor.equals(belroTia.selection.SongSelection.FLAVOR)) {
				imported = belroTia.edit.SongEdits.pasteSongSelection(this.factory, _SongEntry, action);
			} else if (dataFlavor.equals(ExternalSong.FLAVOR)) {
				imported = ExternalSongPasteHelper.pasteExternalSong(this.factory, Integer.valueOf(row), action);
			} else if (dataFlavor.equals(belroTia.selection.ExternalSongSelection.FLAVOR)) {
				imported = ExternalSongPasteHelper.pasteExternalSongSelection(this.factory, row, action);
			}
		} else if (((MotifTableContext)this.context).getTableType() == SynthTableType.WAVE_TABLE) {
			Waveform _Wave = this.factory.getWaves().getEntry(row);
			if (dataFlavor.equals(Waveform.FLAVOR)) {
				imported = belroTia.edit.WaveEdits.pasteWave(this.factory, _Wave, action);
			} else if (dataFlavor.equals(belroTia.selection.WaveSelection.FLAVOR)) {
				imported = belroTia.edit.WaveEdits.pasteWaveSelection(this.factory, _Wave, action);
			} else if (dataFlavor.equals(ExternalWave.FLAVOR)) {
				imported = ExternalWavePasteHelper.pasteExternalWave(this.factory, Integer.valueOf(row), action);
			} else if (dataFlavor.equals(belroTia.selection.ExternalWaveSelection.FLAVOR)) {
				imported = ExternalWavePasteHelper.pasteExternalWaveSelection(this.factory, Integer.valueOf(row), action);
			}
		}
		// Stays false when no branch matched the table type and flavor.
		return imported;
	}
	@Override
	public final void showEditBufferDialog(EditBuffer editBuffer) {
		EditBufferDialog dialog;
		(dialog = new EditBufferDialog()).open(this.window.getApplication(), editBuffer);
	}
}
