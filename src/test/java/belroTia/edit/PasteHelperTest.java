/*
 * Tests the edit helpers that paste, drop, delete, insert and sort voices and the tables that
 * point at them, checking the results and then undoing them. Each test gets two fresh MotifData
 * instances, a and b. It puts an object on the static Clipboard with copy or move, calls a helper
 * with the shared UndoableEditSupport, and checks the data, often after undoAll has unwound every
 * edit that reached the UndoManager. The helpers refer, part and references write a flat voice
 * index as bank 8 plus index/128 with number index%128, and read it back, so tests compare plain
 * indexes. tearDown clears the Clipboard's contents and undo support so no state carries into the
 * next test.
 */
package belroTia.edit;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.Transferable;

import javax.swing.TransferHandler;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.motif.voice.EffectsUnits;
import belroTia.MotifData;
import belroTia.lists.PhraseListClip;
import belroTia.selection.ExternalMasterSelection;
import belroTia.selection.VoiceSelection;
import common.Clipboard;
import common.FileType;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import common.undo.SortEdit;
import data.element.ToneParameter;
import external.ExternalMasterPasteHelper;
import external.ExternalVoice;
import external.ExternalVoicePasteHelper;
import model.drum.DrumEffects;
import model.performance.PerformanceEffects;
import model.template.Template;
import model.voice.VoiceBank;
import model.voice.VoiceEffects;
import motif.drum.DataEntry;
import motif.master.Pattern;
import motif.voice.MotifVoice;
import motif.waveform.Sample;
import phrases.PhraseClip;

/**
 * Paste and drop onto voices, voice banks and the other tables, with the voices copied along
 * and the references kept valid when voices change places; each job one undoable step.
 */
class PasteHelperTest {

    /**
     * Passed to every helper under test; setUp attaches undo to it and also hands it to the
     * Clipboard.
     */
    private final UndoableEditSupport support = new UndoableEditSupport();

    /**
     * Collects the edits posted through support; only these are reverted by undoAll.
     */
    private final UndoManager undo = new UndoManager();

    /**
     * Target data in most tests, built anew before each test.
     */
    private MotifData a;

    /**
     * Second data set, used as the source when a paste must come from other data.
     */
    private MotifData b;

    @BeforeEach
    void setUp() {
        // JUnit makes a new test instance per method by default, so this listener is added once to
        // each fresh support.
        support.addUndoableEditListener(undo);
        // Clipboard holds its undo support statically, so it is set here and cleared again in
        // tearDown.
        Clipboard.setUndoSupport(support);
        // Two separate instances with no file, so a paste from b into a counts as coming from
        // other data.
        a = new MotifData(null, FileType.MOTIF_SYNTHESIZER);
        b = new MotifData(null, FileType.MOTIF_SYNTHESIZER);
    }

    @AfterEach
    void tearDown() {
        // Empties the clipboard so an object copied in one test is not seen by the next.
        Clipboard.setContents(null, TransferHandler.COPY);
        Clipboard.setUndoSupport(null);
    }

    /**
     * Labels voice i and sets operator 0 parameter 3 to i%100+1, so the voice differs from an init
     * voice in more than its name; for example i=7 gives 8, i=133 gives 34 and i=255 gives 56.
     */
    private static MotifVoice voice(final MotifData d, final int i, final String name) {
        final MotifVoice v = d.getVoiceBank().get(i);
        v.setLabel(name);
        v.getOperators().get(0).set(3, i % 100 + 1);
        return v;
    }

    /**
     * Puts t on the clipboard as a copy and returns it, so the call can sit inline as a helper's
     * argument.
     */
    private static Transferable copy(final Transferable t) {
        Clipboard.setContents(t, TransferHandler.COPY);
        return t;
    }

    /**
     * Same as copy but with the MOVE action, for the cases where the test uses a moved source.
     */
    private static Transferable move(final Transferable t) {
        Clipboard.setContents(t, TransferHandler.MOVE);
        return t;
    }

    /**
     * Loops until nothing is left, so the number of edits a test posted does not matter.
     */
    private void undoAll() {
        while (undo.canUndo()) {
            undo.undo();
        }
    }

    /** Points master 0, a drum key, a performance layer and a multi part at voices. */
    private static void refer(final MotifData d, final int master, final int key, final int layer, final int part) {
        // Encodes each flat voice index in the same way; for example 133 gives bank 9 and number
        // 5, and 261 gives bank 10 and number 5.
        final Pattern m = d.getMasters().get(0);
        m.setModeNumber(0);
        m.setBank(8 + master / 128);
        m.setProgramNumber(master % 128);
        // The drum key gets the same bank and number split through setVoice.
        d.getDrumVoices().get(0).getKeys().get(0).setVoice(8 + key / 128, key % 128);
        part(d.getPerformances().get(0).getLayers().get(0), layer);
        part(d.getMultis().get(0).getParts().get(0), part);
    }

    /**
     * Parameters 1 and 2 of a layer or part take the bank and number in the same encoding as the
     * master.
     */
    private static void part(final ToneParameter p, final int voice) {
        p.set(0, 63);
        p.set(1, 8 + voice / 128);
        p.set(2, voice % 128);
    }

    /**
     * Inverse of refer, in the fixed order master, drum key, layer, part; for example bank 9 with
     * number 5 gives (9-8)*128+5 = 133.
     */
    private static int[] references(final MotifData d) {
        final Pattern m = d.getMasters().get(0);
        final ToneParameter l = d.getPerformances().get(0).getLayers().get(0);
        final ToneParameter p = d.getMultis().get(0).getParts().get(0);
        final motif.drum.DrumKey k = d.getDrumVoices().get(0).getKeys().get(0);
        return new int[] {(m.getBank() - 8) * 128 + m.getProgramNumber(), (k.getBank() - 8) * 128 + k.getNumber(),
            (l.getBank() - 8) * 128 + l.getNumber(), (p.getBank() - 8) * 128 + p.getNumber()};
    }

    @Test
    void aVoiceFromOtherDataIsPastedAndUndone() {
        final MotifVoice source = voice(b, 7, "Bright");
        final MotifVoice target = a.getVoiceBank().get(3);
        // Voice 7 of b, labelled Bright, is pasted over slot 3 of a.
        PasteHelper.pasteIntoVoice(null, a, 1, copy(source), target, support);
        assertEquals(source, a.getVoiceBank().get(3));
        assertEquals("Bright", a.getVoiceBank().get(3).getName().trim());
        undoAll();
        // assertSame checks identity: after undo the bank holds the very object that was there
        // before the paste.
        assertSame(target, a.getVoiceBank().get(3));
    }

    @Test
    void sectionsArePastedOntoTheSameSectionOfAVoice() {
        final MotifVoice source = voice(a, 1, "Source");
        source.getEffects().getReverb().set(0, 9);
        source.getState().setArpeggioIndex(5);
        final MotifVoice target = a.getVoiceBank().get(2);
        // Cloned before any paste so the full voice can be compared after undo.
        final MotifVoice before = (MotifVoice) target.clone();
        for (final SynthObject section : new SynthObject[] {source.getCommon(), source.getElements(),
            source.getEffects(), source.getState()}) {
            // Four separate pastes; the test expects each section to land on the matching section
            // of the target.
            PasteHelper.pasteToVoice(null, a, 1, copy(section), target, support);
        }
        assertArrayEquals(source.getCommon().getBytes(), target.getCommon().getBytes());
        assertEquals(source.getOperators(), target.getOperators());
        assertEquals(9, target.getEffects().getReverb().get(0));
        assertEquals(5, target.getState().getArpeggioIndex());
        // The common bytes now match the source's, yet the target keeps its own name.
        assertEquals("Init Voice", target.getName().trim());
        undoAll();
        assertEquals(before, target);
        // The arpeggio index is also checked on its own, returning to 0 after undo.
        assertEquals(0, target.getState().getArpeggioIndex());
    }

    @Test
    void effectsOfAnyOriginAreConvertedToTheVoiceForm() {
        final MotifVoice voice = a.getVoiceBank().get(0);
        final VoiceEffects fx = voice.getEffects();
        final byte[] before = fx.getBytes();
        // Drum reverb parameters 1 and 2 become voice reverb bytes 0 and 1: 0x21 and 7, followed
        // by four zero bytes.
        final DrumEffects drum = new DrumEffects(a.getDrumVoices().get(0));
        drum.getReverb().set(1, 0x21);
        drum.getReverb().set(2, 7);
        PasteHelper.pasteToReverb(a, 1, copy(drum.getReverb()), fx.getReverb(), support);
        assertArrayEquals(new byte[] {0x21, 7, 0, 0, 0, 0}, voice.getEffects().getReverb().getBytes());
        final PerformanceEffects perf = new PerformanceEffects(a.getPerformances().get(0));
        perf.getInsertionA().set(1, 0x33);
        // Performance insertion A parameter 1, set to 0x33, lands in voice insertion A parameter
        // 0; this source is moved rather than copied.
        PasteHelper.pasteToVoice(null, a, 2, move(perf.getInsertionA()), voice, support);
        assertEquals(0x33, voice.getEffects().getInsertionA().get(0));
        final Template template = new Template(null, "Dist");
        template.set(1, 0x44);
        // A template's parameter 1 likewise lands in parameter 0 of insertion B.
        PasteHelper.pasteToInsertion(a, 1, copy(template), fx.getInsertionB(), support);
        assertEquals(0x44, voice.getEffects().getInsertionB().get(0));
        final EffectsUnits plugin = a.getPluginVoices().get(0).getSettings();
        // A plugin voice's whole effect settings are pasted onto the voice's effects as one unit.
        PasteHelper.pasteToEffects(a, 1, copy(plugin), fx, support);
        assertArrayEquals(new byte[] {2, 21, 10, 29, 23, 43}, voice.getEffects().getReverb().getBytes());
        undoAll();
        // Four effect pastes are undone together and checked as one byte array against the
        // snapshot.
        assertArrayEquals(before, voice.getEffects().getBytes());
    }

    @Test
    void phrasesBecomeTheAuditionOfOneVoiceAfterAnother() {
        PasteHelper.pasteToVoice(null, a, 1, copy(new PhraseClip(12)), a.getVoiceBank().get(5), support);
        // The list clip's second value, 4, is expected on voice 7, the voice after the target 6.
        PasteHelper.pasteToVoice(null, a, 1, copy(new PhraseListClip(3, 4)), a.getVoiceBank().get(6), support);
        assertEquals(12, a.getVoiceBank().get(5).getAmpEnvelopeMode());
        assertEquals(4, a.getVoiceBank().get(7).getAmpEnvelopeMode());
        undoAll();
        assertEquals(0, a.getVoiceBank().get(5).getAmpEnvelopeMode());
        assertEquals(0, a.getVoiceBank().get(6).getAmpEnvelopeMode());
    }

    @Test
    void aWholeBankIsPastedAlsoWhenItsSizeDiffers() {
        // Only b's last slot, 255, is labelled, so a full-size bank paste must reach it.
        voice(b, 255, "Last");
        PasteHelper.pasteToVoiceBank(a, 1, copy(b.getVoiceBank()), a.getVoiceBank(), support);
        assertEquals("Last", a.getVoiceBank().get(255).getName().trim());
        undoAll();
        // A 128-entry bank fills slots 0 to 127 only; slot 255 keeps Init Voice.
        final VoiceBank half = new VoiceBank(b, 128);
        half.get(127).setLabel("Half");
        PasteHelper.pasteToVoiceBank(a, 1, copy(half), a.getVoiceBank(), support);
        assertEquals("Half", a.getVoiceBank().get(127).getName().trim());
        assertEquals("Init Voice", a.getVoiceBank().get(255).getName().trim());
        undoAll();
        assertEquals("Init Voice", a.getVoiceBank().get(127).getName().trim());
    }

    @Test
    void copiesIntoOtherDataTakeTheVoicesTheyUseAlong() {
        // Voice 133 of b is used by all four references; slot 0 of a is already in use.
        voice(b, 133, "Lead");
        refer(b, 133, 133, 133, 133);
        voice(a, 0, "Used");
        // The test expects the first paste to copy Lead into slot 1, after the used slot 0.
        MasterEdits.paste(null, a, 1, copy(b.getMasters().get(0)), a.getMasters().get(0), support);
        assertEquals("Lead", a.getVoiceBank().get(1).getName().trim());
        DrumEdits.paste(null, a, 1, copy(b.getDrumVoices().get(0)), a.getDrumVoices().get(0), support);
        PerformanceEdits.paste(null, a, 1, copy(b.getPerformances().get(0)), a.getPerformances().get(0), support);
        MultiPasteHelper.paste(null, a, 1, copy(b.getMultis().get(0)), a.getMultis().get(0), support);
        // The other three pastes reuse that copy instead of adding more, so each reference reads 1
        // and slot 2 stays an init voice.
        assertArrayEquals(new int[] {1, 1, 1, 1}, references(a));
        assertEquals("Init Voice", a.getVoiceBank().get(2).getName().trim());
        undoAll();
        assertEquals("Init Voice", a.getVoiceBank().get(1).getName().trim());
        // After undo the references match those of brand-new data.
        assertArrayEquals(references(new MotifData(null, FileType.MOTIF_SYNTHESIZER)), references(a));
    }

    @Test
    void referencesToTheThirdUserBankAreCopiedAndKeptByADelete() {
        // 261 lies in the third user bank (bank 10, number 5).
        refer(b, 261, 261, 261, 261);
        b.getMasters().get(0).setName("Third");
        MasterEdits.paste(null, a, 1, copy(b.getMasters().get(0)), a.getMasters().get(0), support);
        PerformanceEdits.paste(null, a, 1, copy(b.getPerformances().get(0)), a.getPerformances().get(0), support);
        MultiPasteHelper.paste(null, a, 1, copy(b.getMultis().get(0)), a.getMultis().get(0), support);
        assertEquals("Third", a.getMasters().get(0).getName().trim());
        final NamedCompoundEdit delete = new NamedCompoundEdit("delete");
        // Checked straight away, without ending the compound edit; deleting voice 2 leaves
        // references at 261 unchanged.
        PasteHelper.deleteVoices(a, delete, new int[] {2});
        assertEquals(261, references(a)[0]);
        assertEquals(261, references(a)[2]);
    }

    @Test
    void deleteInsertSortAndMoveKeepTheReferences() {
        refer(a, 10, 12, 140, 11);
        final NamedCompoundEdit delete = new NamedCompoundEdit("delete");
        // Deleting voice 2 shifts every reference above it down by one: 10, 12, 140 and 11 become
        // 9, 11, 139 and 10.
        PasteHelper.deleteVoices(a, delete, new int[] {2});
        delete.end();
        assertArrayEquals(new int[] {9, 11, 139, 10}, references(a));
        delete.undo();
        final VoiceBank bank = a.getVoiceBank();
        // Snapshot of the children before a new voice goes in at 0 and the last entry is dropped,
        // keeping 256 entries.
        final SynthObject[] before = bank.getChildren();
        bank.insert(0, new MotifVoice(bank, 0));
        bank.remove(256);
        final NamedCompoundEdit insert = new NamedCompoundEdit("insert");
        // Given the old and new child arrays, the test expects every reference to shift up by one,
        // 10 to 11 and so on.
        PasteHelper.insertVoices(a, insert, before, bank.getChildren());
        assertArrayEquals(new int[] {11, 13, 141, 12}, references(a));
        insert.end();
        insert.undo();
        // The bank's own insert and remove were direct calls, so the test reverses them by hand
        // after undoing the reference edit.
        bank.remove(0);
        bank.add(before[255]);
        // Named AAA so the name sort moves voice 10 to the front.
        voice(a, 10, "AAA");
        final SortEdit sort = new SortEdit(bank, SortEdit.NAME);
        // redo applies the sort; getOrder gives the new order that updateReferences follows.
        sort.redo();
        final NamedCompoundEdit sorted = new NamedCompoundEdit("sort");
        PasteHelper.updateReferences(a, sort.getOrder(), bank.getEntries(), sorted);
        // Only the master, which pointed at voice 10, follows it to 0.
        assertArrayEquals(new int[] {0, 12, 140, 11}, references(a));
        move(bank.get(0));
        // Voice 0, on the clipboard as a move, goes to slot 20, and the master reference follows
        // it there.
        assertTrue(PasteHelper.pasteVoice(a, bank.get(20), 2));
        assertEquals("AAA", bank.get(20).getName().trim());
        assertArrayEquals(new int[] {20, 12, 140, 11}, references(a));
        // The delete, insert and sort compound edits never reached undo, so only the move is
        // reverted, back to the sorted state.
        undoAll();
        assertArrayEquals(new int[] {0, 12, 140, 11}, references(a));
    }

    @Test
    void theChecksAllowAndRefuseAsTheirCodeSays() {
        final MotifVoice v = a.getVoiceBank().get(3);
        copy(v);
        // A voice cannot take a reference to itself; voice 4 accepts it with action 2.
        assertFalse(PasteHelper.canPasteReference(a, v, 1));
        assertTrue(PasteHelper.canPasteReference(a, a.getVoiceBank().get(4), 2));
        // A master in the same data accepts it with action 1 but not 2; a master in b is refused.
        assertTrue(PasteHelper.canPasteReference(a, a.getMasters().get(0), 1));
        assertFalse(PasteHelper.canPasteReference(a, a.getMasters().get(0), 2));
        assertFalse(PasteHelper.canPasteReference(b, b.getMasters().get(0), 1));
        assertFalse(PasteHelper.canPasteReference(a, a.getPerformances().get(0).getLayers().get(0), 1));
        assertTrue(PasteHelper.canPasteReference(a, a.getDrumVoices().get(0).getKeys().get(1), 1));
        // Pasting the bank a voice came from onto that same bank is refused; b's bank accepts it.
        assertFalse(PasteHelper.canPasteWhole(a, a.getVoiceBank()));
        assertTrue(PasteHelper.canPasteWhole(b, b.getVoiceBank()));
        copy(v.getEffects());
        // Effects are refused by their own voice, accepted by another voice's effects and by a
        // drum voice, and refused by a master.
        assertFalse(PasteHelper.canPasteEffects(v));
        assertTrue(PasteHelper.canPasteEffects(a.getVoiceBank().get(4).getEffects()));
        assertTrue(PasteHelper.canPasteEffects(a.getDrumVoices().get(0)));
        assertFalse(PasteHelper.canPasteEffects(a.getMasters().get(0)));
        copy(new Sample(null, 0));
        // With a sample on the clipboard, only the master with action 1 accepts the paste.
        assertFalse(PasteHelper.canPasteInto(a.getDrumVoices().get(0).getKeys().get(0), 1));
        assertTrue(PasteHelper.canPasteInto(a.getMasters().get(0), 1));
        assertFalse(PasteHelper.canPasteInto(a.getMasters().get(0), 2));
        assertFalse(PasteHelper.canPasteInto(v, 1));
        final VoiceSelection three = new VoiceSelection(a.getVoiceBank());
        for (int i = 0; i < 3; i++) {
            three.add(a.getVoiceBank().get(i));
        }
        copy(three);
        // Three voices fit from 253 (253, 254 and 255), but not from 254, which would need slot
        // 256.
        assertTrue(PasteHelper.canPasteVoiceList(a, a.getVoiceBank().get(253), 1));
        assertFalse(PasteHelper.canPasteVoiceList(a, a.getVoiceBank().get(254), 1));
        assertFalse(PasteHelper.pasteVoiceSelection(a, a.getVoiceBank().get(254), 1));
    }

    @Test
    void othersTablesKeepTheirReferencesAndTakeExternalData() {
        final Pattern master = a.getMasters().get(0);
        final ToneParameter layer = a.getPerformances().get(0).getLayers().get(0);
        // The layer points at bank 40, number 5, and is used to watch the delete below.
        layer.set(1, 40);
        layer.set(2, 5);
        copy(a.getDrumVoices().get(5));
        // Drum voice 5 is dropped into the master, which is then expected to hold program 5.
        assertTrue(DrumEdits.pasteDrumVoiceIntoMaster(a, master, 1));
        final NamedCompoundEdit delete = new NamedCompoundEdit("delete");
        // Deleting drum voices 1 and 2 moves references to 5 down by two, to 3, in both the layer
        // and the master.
        DrumEdits.delete(a, delete, new int[] {1, 2});
        assertEquals(3, layer.getNumber());
        assertEquals(3, master.getProgramNumber());
        delete.end();
        delete.undo();
        assertEquals(5, master.getProgramNumber());
        copy(a.getSongs().get(6));
        // Song 6 is dropped into the master; deleting song 0 then turns 6 into 5.
        assertTrue(SongEdits.pasteSongIntoMaster(a, master, 1));
        final NamedCompoundEdit songs = new NamedCompoundEdit("delete");
        SongEdits.delete(a, songs, new int[] {0});
        assertEquals(5, master.getProgramNumber());
        assertEquals(3, master.getType());
        final MotifVoice outside = voice(b, 9, "Outside");
        copy(new ExternalVoice(outside));
        // A voice wrapped from b is pasted into slot 4 of a with the same operators.
        assertTrue(ExternalVoicePasteHelper.pasteExternalVoice(a, 4, 1));
        assertEquals(outside.getOperators(), a.getVoiceBank().get(4).getOperators());
        b.getMasters().get(1).setName("Second");
        copy(new ExternalMasterSelection(b.getMasters().get(0), b.getMasters().get(1)));
        // Two masters are refused at 127 but accepted at 3, where the second lands on 4.
        assertFalse(ExternalMasterPasteHelper.pasteExternalMasterSelection(a, a.getMasters().get(127), 1));
        assertTrue(ExternalMasterPasteHelper.pasteExternalMasterSelection(a, a.getMasters().get(3), 1));
        assertEquals("Second", a.getMasters().get(4).getName().trim());
        undoAll();
        assertNotEquals("Second", a.getMasters().get(4).getName().trim());
        assertEquals("Init Voice", a.getVoiceBank().get(4).getName().trim());
    }
}
