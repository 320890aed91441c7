/*
 * Lets rows of a bulk table be dragged, copied and dropped according to the table type that its
 * context reports at the moment of each call. getImportFlavors gives the flavors the base handler
 * accepts for that type, createPayload packs the selected rows for export, and importData hands
 * the work to the base handler and refreshes the application after a completed drop. Because the
 * type is read on every call, switching the shown collection changes both what is exported and
 * what is accepted, with the same handler.
 */
package belroTia.table;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import app.motif.db.ArpeggioEntry;
import belroTia.buffer.ArpeggioBuffer;
import belroTia.buffer.DrumVoiceBuffer;
import belroTia.selection.ExternalArpeggioSelection;
import belroTia.selection.ExternalDrumVoiceSelection;
import belroTia.selection.ExternalMasterSelection;
import belroTia.selection.ExternalMixingVoiceSelection;
import belroTia.selection.ExternalMultiSelection;
import belroTia.selection.ExternalPatternSelection;
import belroTia.selection.ExternalPerformanceSelection;
import belroTia.selection.ExternalPluginVoiceSelection;
import belroTia.selection.ExternalSongSelection;
import belroTia.selection.ExternalVoiceSelection;
import belroTia.selection.ExternalWaveSelection;
import belroTia.selection.MasterSelection;
import belroTia.selection.MixingVoiceSelection;
import belroTia.selection.MultiSelection;
import belroTia.selection.PatternSelection;
import belroTia.selection.PerformanceSelection;
import belroTia.selection.PluginVoiceSelection;
import belroTia.selection.Selection;
import belroTia.selection.SongSelection;
import belroTia.selection.VoiceSelection;
import belroTia.selection.WaveSelection;
import common.SynthFrame;
import common.synth.SynthDataList;
import common.synth.SynthTable;
import common.synth.SynthTransferHandler;
import external.ExternalArpeggio;
import external.ExternalDrumVoice;
import external.ExternalMaster;
import external.ExternalMixingVoice;
import external.ExternalMulti;
import external.ExternalPattern;
import external.ExternalPerformance;
import external.ExternalPluginVoice;
import external.ExternalSong;
import external.ExternalVoice;
import external.ExternalWave;
import model.arpeggio.ArpeggioUnit;
import model.part.PerformancePart;
import model.timbre.TimbreEntry;
import motif.drum.DataEntry;
import motif.master.Pattern;
import motif.pattern.PatternEntry;
import motif.performance.Performance;
import motif.song.SongEntry;
import motif.voice.MotifVoice;
import motif.waveform.Waveform;
import preset.PresetDrumVoice;
import preset.PresetGmDrumVoice;
import preset.PresetGmVoice;
import preset.PresetVoice;

/**
 * Moves the rows of a bulk table: one row travels as its entry, several as the selection payload
 * of their kind. A table takes the flavors its importData takes: its own kind, one or several, and
 * from external formats; multis and performances take each other; masters take voices, presets,
 * performances, patterns and songs; arpeggios take library arpeggios. A drop refreshes the windows.
 */
final class TableTransferHandler extends SynthTransferHandler {

    /**
     * Source of the table type, the selected rows and their entries; the drops themselves reach
     * the SynthTable given to the base handler.
     */
    private final SynthObjectTable rows;

    /**
     * Used only after a completed drop, to reach the application whose windows are refreshed.
     */
    private final SynthFrame frame;

    /**
     * @param rows the table
     * @param frame its window
     * @param table the table, as the drops reach it
     */
    TableTransferHandler(final SynthObjectTable rows, final SynthFrame frame, final SynthTable table) {
        // The base handler is bound to the drop target, while this class keeps the table view for
        // reading selection and type.
        super(table);
        this.rows = rows;
        this.frame = frame;
    }

    @Override
    protected DataFlavor[] getImportFlavors() {
        // Each list names the single-entry flavor of the table's own kind and its selection flavor
        // before the external ones.
        switch (rows.context.getTableType()) {
            case VOICE_TABLE:
                return new DataFlavor[] {MotifVoice.FLAVOR, VoiceSelection.FLAVOR, ExternalVoice.FLAVOR,
                    ExternalVoiceSelection.FLAVOR};
            case DRUM_VOICE_TABLE:
                return new DataFlavor[] {DataEntry.FLAVOR, DrumVoiceBuffer.FLAVOR, ExternalDrumVoice.FLAVOR,
                    ExternalDrumVoiceSelection.FLAVOR};
            case PLUGIN_VOICE_TABLE:
                // The plugin voice table uses the MotifVoice class of the app.motif.voice package,
                // a different class from the MotifVoice the voice table accepts.
                return new DataFlavor[] {app.motif.voice.MotifVoice.FLAVOR, PluginVoiceSelection.FLAVOR,
                    ExternalPluginVoice.FLAVOR, ExternalPluginVoiceSelection.FLAVOR};
            case MIXING_VOICE_TABLE:
                return new DataFlavor[] {TimbreEntry.FLAVOR, MixingVoiceSelection.FLAVOR,
                    ExternalMixingVoice.FLAVOR, ExternalMixingVoiceSelection.FLAVOR};
            case MULTI_TABLE:
                // This list and the performance list name the same four flavors of multi parts and
                // performances, in swapped order.
                return new DataFlavor[] {PerformancePart.FLAVOR, MultiSelection.FLAVOR, Performance.FLAVOR,
                    PerformanceSelection.FLAVOR, ExternalMulti.FLAVOR, ExternalMultiSelection.FLAVOR};
            case MASTER_TABLE:
                return new DataFlavor[] {Pattern.FLAVOR, MasterSelection.FLAVOR, ExternalMaster.FLAVOR,
                    ExternalMasterSelection.FLAVOR, MotifVoice.FLAVOR, DataEntry.FLAVOR,
                    app.motif.voice.MotifVoice.FLAVOR, PresetVoice.FLAVOR, PresetDrumVoice.FLAVOR,
                    PresetGmVoice.FLAVOR, PresetGmDrumVoice.FLAVOR, Performance.FLAVOR,
                    PatternEntry.FLAVOR, SongEntry.FLAVOR};
            case PERFORMANCE_TABLE:
                return new DataFlavor[] {Performance.FLAVOR, PerformanceSelection.FLAVOR,
                    PerformancePart.FLAVOR, MultiSelection.FLAVOR, ExternalPerformance.FLAVOR,
                    ExternalPerformanceSelection.FLAVOR};
            case ARPEGGIO_TABLE:
                // The library arpeggio entry exposes its flavor as the lowercase field flavor, not
                // a FLAVOR constant.
                return new DataFlavor[] {ArpeggioUnit.FLAVOR, ArpeggioBuffer.FLAVOR, ExternalArpeggio.FLAVOR,
                    ExternalArpeggioSelection.FLAVOR, ArpeggioEntry.flavor};
            case PATTERN_TABLE:
                return new DataFlavor[] {PatternEntry.FLAVOR, PatternSelection.FLAVOR, ExternalPattern.FLAVOR,
                    ExternalPatternSelection.FLAVOR};
            case SONG_TABLE:
                return new DataFlavor[] {SongEntry.FLAVOR, SongSelection.FLAVOR, ExternalSong.FLAVOR,
                    ExternalSongSelection.FLAVOR};
            // Any type not named above, the wave table among them, falls here and takes waveforms.
            default:
                return new DataFlavor[] {Waveform.FLAVOR, WaveSelection.FLAVOR, ExternalWave.FLAVOR,
                    ExternalWaveSelection.FLAVOR};
        }
    }

    /**
     * @return the selected entry, or the payload of the selected entries, or null for none
     */
    @Override
    protected Transferable createPayload() {
        final int[] selected = rows.getSelectedRows();
        // One row travels as its entry itself, with no wrapper: a selection of row 3 alone exports
        // rowAt(3), and an empty selection exports nothing.
        if (selected.length <= 1) {
            return (selected.length == 0) ? null : rows.rowAt(selected[0]);
        }
        // The selection object is built on the shown collection, the list the selected rows belong
        // to.
        final SynthDataList list = ((MotifTableContext) rows.context).getCollection();
        final Selection payload;
        // This switch mirrors getImportFlavors, so a multi-row drag produces the selection flavor
        // that a table of the same type accepts.
        switch (rows.context.getTableType()) {
            case VOICE_TABLE: payload = new VoiceSelection(list); break;
            case DRUM_VOICE_TABLE: payload = new DrumVoiceBuffer(list); break;
            case PLUGIN_VOICE_TABLE: payload = new PluginVoiceSelection(list); break;
            case MIXING_VOICE_TABLE: payload = new MixingVoiceSelection(list); break;
            case MULTI_TABLE: payload = new MultiSelection(list); break;
            case MASTER_TABLE: payload = new MasterSelection(list); break;
            case PERFORMANCE_TABLE: payload = new PerformanceSelection(list); break;
            case ARPEGGIO_TABLE: payload = new ArpeggioBuffer(list); break;
            case PATTERN_TABLE: payload = new PatternSelection(list); break;
            case SONG_TABLE: payload = new SongSelection(list); break;
            default: payload = new WaveSelection(list); break;
        }
        // Entries are added in the ascending order getSelectedRows reports; rows 1, 4 and 7 give a
        // payload of three entries in that order.
        for (final int row : selected) {
            payload.add(rows.rowAt(row));
        }
        return payload;
    }

    /**
     * Drops or pastes, then shows the result in every window.
     */
    @Override
    public boolean importData(final TransferSupport support) {
        // The base handler does the insertion, and its result is returned unchanged.
        final boolean done = super.importData(support);
        // Only a completed drop triggers the refresh; a paste or a failed drop returns without it.
        if (done && support.isDrop()) {
            frame.getApplication().refresh();
        }
        return done;
    }
}
