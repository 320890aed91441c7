/*
 * Tests ClipboardEdits for user arpeggios: pasting and dropping them onto arpeggio rows, tracks
 * and groups, copying programs together with the arpeggios they use, and deleting, inserting and
 * sorting arpeggios, each followed by undo. Two MotifData, a and b, are rebuilt before each test.
 * Edits go through an UndoableEditSupport wired to one UndoManager or into a NamedCompoundEdit, so
 * one undo must reverse one whole operation. The Clipboard contents, its undo support and the
 * EditFlags switches are static and are reset after each test. groups gives one Group per kind of
 * program, the places whose arpeggio references the tests set and check.
 */
package belroTia.edit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.TransferHandler;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belroTia.MotifData;
import belroTia.buffer.ArpeggioBuffer;
import belroTia.buffer.TrackBuffer;
import common.Clipboard;
import common.FileType;
import common.synth.EditFlags;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import model.arpeggio.ArpeggioSet;
import model.arpeggio.ArpeggioUnit;
import model.track.Group;
import model.track.Track;
import preset.PresetArpeggio;

/**
 * Copy, paste, delete, insert and sort of user arpeggios through ClipboardEdits keep every
 * reference to them valid, each as one undoable step.
 */
class ClipboardEditsTest {

    /**
     * USER is ORed with a row number to form a user-arpeggio reference, as USER | 3; a value
     * without it, like 7, is left alone by the remapping below.
     */
    private static final int USER = Group.USER;

    private final UndoableEditSupport support = new UndoableEditSupport();

    private final UndoManager undo = new UndoManager();

    private MotifData a;

    private MotifData b;

    @BeforeEach
    void setUp() {
        // Every edit posted through support reaches undo, so one undo.undo() reverses the last
        // operation.
        support.addUndoableEditListener(undo);
        a = new MotifData(null, FileType.MOTIF_SYNTHESIZER);
        b = new MotifData(null, FileType.MOTIF_SYNTHESIZER);
    }

    @AfterEach
    void tearDown() {
        // Clipboard and EditFlags are static, so each test must leave them as the next one
        // expects.
        Clipboard.setContents(null, TransferHandler.COPY);
        Clipboard.setUndoSupport(null);
        EditFlags.voiceEditEnabled = true;
        EditFlags.deleteAllEnabled = true;
    }

    /** Gives an arpeggio contents of its own. */
    private static ArpeggioUnit arp(final MotifData d, final int slot, final String name) {
        final ArpeggioUnit u = d.getArpeggios().get(slot);
        // Besides the name, the unit gets slot + 1 written into the DataBlock under its second
        // child, so units from different slots differ in content.
        u.setName(name);
        ((common.synth.DataBlock) u.getChild(1).getChild(0)).set(0, slot + 1);
        return u;
    }

    /** The arpeggio references of one program of each kind, default slot. */
    private static Group[] groups(final MotifData d) {
        // Order counts: 0 voice, 1 drum voice, 2 plugin session data, 3 mixing voice, 4
        // performance, 5 multi, 6 song part, 7 pattern part; tests pick groups by these indices.
        return new Group[] {d.getVoiceBank().get(0).getState(), d.getDrumVoices().get(0).getState(),
            d.getPluginVoices().getVoice(0).getSessionData(), d.getMixingVoices().get(0).getState(),
            d.getPerformances().get(0).getState(), d.getMultis().get(0).getState(),
            d.getSongs().get(0).getPart().getState(), d.getPatterns().get(0).getPart().getState()};
    }

    private static void refer(final MotifData d, final int reference) {
        for (final Group g : groups(d)) {
            g.setArpeggioIndex(reference);
        }
    }

    private static void assertRefs(final MotifData d, final int reference) {
        for (final Group g : groups(d)) {
            assertEquals(reference, g.getArpeggioIndex());
        }
    }

    @Test
    void pasteCopiesOrMovesOntoARowOfOtherDataAndUndoRestoresIt() {
        final ArpeggioUnit source = arp(a, 3, "Up");
        // Kept to check that undo puts this exact object back in row 10.
        final ArpeggioUnit before = b.getArpeggios().get(10);
        Clipboard.setContents(source, TransferHandler.COPY);
        // COPY puts a new object with the source's key in row 10 of b and leaves a untouched.
        ClipboardEdits.pasteArpeggio(b, 2, source, before, support);
        assertEquals(source.getKey(), b.getArpeggios().get(10).getKey());
        assertNotSame(source, b.getArpeggios().get(10));
        assertSame(source, a.getArpeggios().get(3));
        undo.undo();
        assertSame(before, b.getArpeggios().get(10));
        Clipboard.setContents(source, TransferHandler.MOVE);
        // MOVE puts the source object itself into b and leaves row 3 of a as a fresh Init Arp; one
        // undo reverts both data.
        ClipboardEdits.pasteArpeggio(b, 2, source, before, support);
        assertSame(source, b.getArpeggios().get(10));
        assertEquals("Init Arp", a.getArpeggios().get(3).getName().trim());
        undo.undo();
        assertSame(source, a.getArpeggios().get(3));
        assertSame(before, b.getArpeggios().get(10));
    }

    @Test
    void moveInsideTheDataRemapsEveryReference() {
        final ArpeggioUnit source = arp(a, 3, "Up");
        // Every group points at USER | 3, while the voice's reference 2 is a plain 7.
        refer(a, USER | 3);
        groups(a)[0].setReference(2, 7);
        Clipboard.setContents(source, TransferHandler.MOVE);
        ClipboardEdits.pasteArpeggio(a, 2, source, a.getArpeggios().get(10), support);
        assertSame(source, a.getArpeggios().get(10));
        assertEquals("Init Arp", a.getArpeggios().get(3).getName().trim());
        // The move rewrites each USER | 3 to USER | 10 and leaves the plain 7 alone; undo brings
        // back USER | 3.
        assertRefs(a, USER | 10);
        assertEquals(7, groups(a)[0].getReference(2));
        undo.undo();
        assertSame(source, a.getArpeggios().get(3));
        assertRefs(a, USER | 3);
    }

    @Test
    void selectionFillsRowsFromTheTargetAndDropsReportWhatTheyDid() {
        final ArpeggioBuffer buffer = new ArpeggioBuffer(a.getArpeggios());
        buffer.add(arp(a, 1, "One"));
        buffer.add(arp(a, 2, "Two"));
        Clipboard.setContents(buffer, TransferHandler.COPY);
        // These overloads take no support argument, so the Clipboard's undo support records the
        // edit.
        Clipboard.setUndoSupport(support);
        // A single-row paste refuses a two-entry buffer, and from row 255 the second entry has no
        // row; from row 20 both fit, in rows 20 and 21.
        assertFalse(ClipboardEdits.pasteArpeggio(b.getArpeggios().get(20), 1));
        assertFalse(ClipboardEdits.pasteArpeggioSelection(b, b.getArpeggios().get(255), 1));
        assertTrue(ClipboardEdits.pasteArpeggioSelection(b, b.getArpeggios().get(20), 1));
        assertEquals("One", b.getArpeggios().get(20).getName().trim());
        assertEquals("Two", b.getArpeggios().get(21).getName().trim());
        undo.undo();
        assertEquals("Init Arp", b.getArpeggios().get(21).getName().trim());
    }

    @Test
    void dropOfAWholeSetCopiesEveryArpeggio() {
        // Marking rows 0 and 255 checks that both ends of the set are copied.
        arp(a, 0, "First");
        arp(a, 255, "Last");
        Clipboard.setContents(a.getArpeggios(), TransferHandler.COPY);
        ClipboardEdits.pasteBlock(b, 1, a.getArpeggios(), b.getArpeggios(), support);
        assertEquals("Last", b.getArpeggios().get(255).getName().trim());
        undo.undo();
        assertEquals("Init Arp", b.getArpeggios().get(0).getName().trim());
    }

    @Test
    void dropOntoATrackSetsItsReference() {
        final Track track = (Track) groups(a)[4].getChild(1);
        final ArpeggioUnit unit = a.getArpeggios().get(9);
        Clipboard.setContents(unit, TransferHandler.COPY);
        // Dropping user unit 9 on the track shows as USER | 9 in reference 2 of its group; a
        // preset arpeggio is dropped as its plain number, 40.
        ClipboardEdits.pasteTrack(a, 1, unit, track, support);
        assertEquals(USER | 9, groups(a)[4].getReference(2));
        final PresetArpeggio preset = new PresetArpeggio(null, 40);
        Clipboard.setContents(preset, TransferHandler.COPY);
        ClipboardEdits.pasteTrack(a, 1, preset, track, support);
        assertEquals(40, track.getArpeggioIndex());
        // Two tracks pasted onto the drum voice's first track give that group's reference 1 the 40
        // of the first track.
        final TrackBuffer tracks = new TrackBuffer();
        tracks.add(track);
        tracks.add(groups(a)[4].getChild(2));
        Clipboard.setContents(tracks, TransferHandler.COPY);
        ClipboardEdits.pasteTrack(b, 1, tracks, (Track) groups(b)[1].getChild(0), support);
        assertEquals(40, groups(b)[1].getReference(1));
        // Two undos remove the track paste in b and the preset drop, so the track is back to USER
        // | 9.
        undo.undo();
        undo.undo();
        assertEquals(0, groups(b)[1].getReference(1));
        assertEquals(USER | 9, track.getArpeggioIndex());
    }

    @Test
    void groupDroppedIntoOtherDataTakesItsArpeggiosAlong() {
        final ArpeggioUnit up = arp(a, 3, "Up");
        final ArpeggioUnit down = arp(a, 4, "Down");
        final Group source = groups(a)[4];
        source.setArpeggioIndex(USER | 3);
        source.setReference(5, USER | 4);
        // b already holds a clone of up at row 50 and a renamed row 0. The paste points the multi
        // at 50 instead of copying up again, and puts down in row 1.
        b.getArpeggios().set(50, (SynthObject) up.clone());
        arp(b, 0, "Taken");
        Clipboard.setContents(source, TransferHandler.COPY);
        final Group target = groups(b)[5];
        ClipboardEdits.pasteGroup(b, 1, source, target, support);
        assertEquals(USER | 50, target.getArpeggioIndex());
        assertEquals(USER | 1, target.getReference(5));
        assertEquals(down.getKey(), b.getArpeggios().get(1).getKey());
        // Undo clears reference 5 and returns row 1 to Init Arp.
        undo.undo();
        assertEquals(0, target.getReference(5));
        assertEquals("Init Arp", b.getArpeggios().get(1).getName().trim());
    }

    @Test
    void copiedVoicesTakeTheirArpeggiosAlongAndRemapOnlyTheSelectedVoices() {
        arp(a, 9, "Nine");
        a.getVoiceBank().get(0).getState().setArpeggioIndex(USER | 9);
        for (int i = 0; i < 256; i++) {
            // Every voice of b points at USER | 9 and only voice 5 is selected, so only voice 5
            // should be remapped.
            b.getVoiceBank().get(i).getState().setArpeggioIndex(USER | 9);
        }
        final boolean[] pasted = new boolean[256];
        pasted[5] = true;
        final NamedCompoundEdit edit = new NamedCompoundEdit("paste");
        assertTrue(ClipboardEdits.copyDependencies(edit, a, b, a.getVoiceBank().get(0), pasted));
        edit.end();
        // Nine lands in row 0 of b, so voice 5 now points at USER | 0, which is USER itself; voice
        // 6 keeps USER | 9.
        assertEquals("Nine", b.getArpeggios().get(0).getName().trim());
        assertEquals(USER, b.getVoiceBank().get(5).getState().getArpeggioIndex());
        assertEquals(USER | 9, b.getVoiceBank().get(6).getState().getArpeggioIndex());
        edit.undo();
        assertEquals(USER | 9, b.getVoiceBank().get(5).getState().getArpeggioIndex());
        assertEquals("Init Arp", b.getArpeggios().get(0).getName().trim());
    }

    /**
     * Selection of the given size with only entry 0 set.
     */
    private static boolean[] first(final int size) {
        final boolean[] selection = new boolean[size];
        selection[0] = true;
        return selection;
    }

    @Test
    void everyKindOfProgramTakesItsArpeggiosAlong() {
        arp(a, 9, "Nine");
        refer(a, USER | 9);
        refer(b, USER | 9);
        b.getDrumVoices().get(1).getState().setArpeggioIndex(USER | 9);
        final NamedCompoundEdit edit = new NamedCompoundEdit("paste");
        // Each copy takes its own selection size; copyMultis copies into b's song part.
        assertTrue(ClipboardEdits.copyDrumVoices(edit, a, b, a.getDrumVoices().get(0), first(32)));
        assertTrue(ClipboardEdits.copyPluginVoices(edit, a, b, a.getPluginVoices(), first(192)));
        assertTrue(ClipboardEdits.copyMixingVoices(edit, a, b, a.getMixingVoices().get(0), first(256)));
        assertTrue(ClipboardEdits.copyPerformances(edit, a, b, a.getPerformances().get(0), first(128)));
        assertTrue(ClipboardEdits.copyMultiVoices(edit, a, b, a.getMultis().get(0), first(64)));
        assertTrue(ClipboardEdits.copyMultis(edit, a, b, a.getMultis().get(0), b.getSongs().get(0).getPart()));
        edit.end();
        final Group[] target = groups(b);
        // Groups 1 to 6 now point at USER, the row Nine went to; the pattern part at 7 and the
        // unselected drum voice 1 keep USER | 9.
        for (int k = 1; k < 7; k++) {
            assertEquals(USER, target[k].getArpeggioIndex());
        }
        assertEquals(USER | 9, target[7].getArpeggioIndex());
        assertEquals(USER | 9, b.getDrumVoices().get(1).getState().getArpeggioIndex());
        edit.undo();
        assertRefs(b, USER | 9);
        assertEquals("Init Arp", b.getArpeggios().get(0).getName().trim());
    }

    @Test
    void copyIsRefusedWhenSwitchedOffOrWithoutRoom() {
        arp(a, 9, "Nine");
        a.getPerformances().get(0).getState().setArpeggioIndex(USER | 9);
        // All 256 rows of b are renamed, so none is free for arpeggio 9.
        for (int i = 0; i < 256; i++) {
            arp(b, i, "Full" + i);
        }
        final NamedCompoundEdit edit = new NamedCompoundEdit("paste");
        assertFalse(ClipboardEdits.copyPerformances(edit, a, b, a.getPerformances(), null));
        // W7V data is refused too, and with voiceEditEnabled off copyVoices refuses; the edit then
        // ends with nothing significant in it.
        assertFalse(ClipboardEdits.copyVoices(edit, a, new MotifData(null, FileType.W7V),
                a.getVoiceBank(), null));
        EditFlags.voiceEditEnabled = false;
        assertFalse(ClipboardEdits.copyVoices(edit, a, b, a.getVoiceBank(), null));
        edit.end();
        assertFalse(edit.isSignificant());
    }

    @Test
    void deleteInsertAndSortKeepReferencesValid() {
        refer(a, USER | 5);
        // The voice group's reference 1 is NONE and its reference 2 a plain 5; every other
        // reference is USER | 5.
        groups(a)[0].setReference(1, Group.NONE);
        groups(a)[0].setReference(2, 5);
        NamedCompoundEdit edit = new NamedCompoundEdit("delete");
        // Deleting row 2 moves the rows above it down one, so USER | 5 becomes USER | 4 while NONE
        // and the plain 5 stay.
        ClipboardEdits.deleteArpeggio(a, edit, new int[] {2});
        assertRefs(a, USER | 4);
        assertEquals(Group.NONE, groups(a)[0].getReference(1));
        assertEquals(5, groups(a)[0].getReference(2));
        edit.end();
        edit.undo();
        assertRefs(a, USER | 5);

        final ArpeggioSet set = a.getArpeggios();
        final SynthObject[] before = set.getChildren();
        // The set is first changed by hand, with a unit inserted at 0 and the last row dropped.
        // insertArpeggio then compares the old and new children and moves USER | 5 to USER | 6.
        set.insert(0, new ArpeggioUnit(set, 0));
        set.remove(256);
        edit = new NamedCompoundEdit("insert");
        ClipboardEdits.insertArpeggio(a, edit, before, set.getChildren());
        assertRefs(a, USER | 6);

        final SynthObject[] unsorted = set.getChildren();
        final java.util.Vector<SynthObject> sorted = new java.util.Vector<>();
        // Reversing the 256 rows maps row 6 to 255 - 6 = 249, as the performance group shows; with
        // deleteAllEnabled off the voice group keeps USER | 6.
        for (int i = 255; i >= 0; i--) {
            sorted.add(unsorted[i]);
        }
        EditFlags.deleteAllEnabled = false;
        ClipboardEdits.updateReferences(a, unsorted, sorted, edit);
        assertEquals(USER | 249, groups(a)[4].getArpeggioIndex());
        assertEquals(USER | 6, groups(a)[0].getArpeggioIndex());
        edit.end();
        // The edit holding the insert and the sort is undone, and every reference is USER | 5
        // again.
        edit.undo();
        assertRefs(a, USER | 5);
    }

    @Test
    void checksAllowAndRefuseAsTheirCodeSays() {
        final Group group = groups(a)[4];
        final Track track = (Track) group.getChild(0);
        Clipboard.setContents(group, TransferHandler.COPY);
        // With the performance group on the clipboard, dropping inside itself or its own
        // performance is refused, and dropping inside the multi or a voice is allowed.
        assertFalse(ClipboardEdits.canDropInside(group, 1));
        assertTrue(ClipboardEdits.canDropInside(groups(a)[5], 1));
        assertFalse(ClipboardEdits.canDropInside(a.getPerformances().get(0), 1));
        assertTrue(ClipboardEdits.canDropInside(a.getVoiceBank().get(0), 1));
        // A track takes a unit but nothing inside it; a group takes a group drop and a track does
        // not.
        assertFalse(ClipboardEdits.canDropInside(track, 2));
        assertTrue(ClipboardEdits.canDropUnit(track, 2));
        assertFalse(ClipboardEdits.canDropUnit(group, 2));
        assertTrue(ClipboardEdits.canDropGroup(group, 1));
        assertFalse(ClipboardEdits.canDropGroup(track, 2));
        assertTrue(ClipboardEdits.canCopyInto(track, 1));
        assertFalse(ClipboardEdits.canCopyInto(a.getArpeggios().get(0), 1));
        // With the group still on the clipboard, a block drop onto a is refused, onto b or its
        // arpeggio set allowed, and onto one arpeggio refused.
        assertFalse(ClipboardEdits.canDropBlock(a, a));
        assertTrue(ClipboardEdits.canDropBlock(b, b));
        assertTrue(ClipboardEdits.canDropBlock(b, b.getArpeggios()));
        assertFalse(ClipboardEdits.canDropBlock(b, b.getArpeggios().get(0)));
        Clipboard.setContents(a.getArpeggios().get(1), TransferHandler.COPY);
        // An arpeggio cannot take a group drop of itself, but arpeggio 2 can.
        assertFalse(ClipboardEdits.canDropGroup(a.getArpeggios().get(1), 2));
        assertTrue(ClipboardEdits.canDropGroup(a.getArpeggios().get(2), 2));

        final ArpeggioBuffer buffer = new ArpeggioBuffer(a.getArpeggios());
        buffer.add(a.getArpeggios().get(0));
        buffer.add(a.getArpeggios().get(1));
        Clipboard.setContents(buffer, TransferHandler.COPY);
        // A COPY buffer of two fits from row 254 but not from 255; at row 0 with argument 2 only
        // MOVE is allowed.
        assertTrue(ClipboardEdits.canPasteArpeggio(b, b.getArpeggios().get(254), 1));
        assertFalse(ClipboardEdits.canPasteArpeggio(b, b.getArpeggios().get(255), 1));
        assertFalse(ClipboardEdits.canPasteArpeggio(b, b.getArpeggios().get(0), 2));
        Clipboard.setContents(buffer, TransferHandler.MOVE);
        assertTrue(ClipboardEdits.canPasteArpeggio(b, b.getArpeggios().get(0), 2));
        // A track is refused as an arpeggio paste target.
        assertFalse(ClipboardEdits.canPasteArpeggio(b, track, 1));
        final TrackBuffer tracks = new TrackBuffer();
        tracks.add(track);
        Clipboard.setContents(tracks, TransferHandler.COPY);
        // With a track buffer, a block paste onto track 3 is allowed and onto the group refused.
        assertTrue(ClipboardEdits.canPasteBlock(a, (Track) group.getChild(3), 1));
        assertFalse(ClipboardEdits.canPasteBlock(a, group, 1));
    }
}
