/*
 * Tests edits that rewrite references across the collections of one synthesizer data set, either
 * through a table or to given values. It also tests the linkers that queue several sub-edits on an
 * UndoStack. Most checks go through cycle, which reads the state before, after a direct redo,
 * after undo through an UndoManager and after redo again. A table from table() holds -1 except at
 * its (from, to) pairs, and the expected values show which references each edit folds into a table
 * index and which it leaves alone. queued does the same for stacks whose sub-edits were already
 * applied.
 */
package app.edit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

import org.junit.jupiter.api.Test;

import belroTia.MotifData;
import belroTia.selection.NoteSelection;
import belroTia.selection.VoiceSelection;
import common.FileType;
import common.undo.UndoStack;
import data.element.ToneParameter;
import directory.PatchVoice;
import directory.SongVoice;
import model.part.PerformancePart;
import model.timbre.TimbreEntry;
import model.track.Group;
import model.track.Track;
import motif.master.Pattern;
import motif.master.PatternStep;
import motif.performance.Performance;
import motif.song.SongEntry;
import motif.voice.MotifVoice;
import motif.voice.Operator;

/** The edits of app.edit on a data set of the synthesizer, which holds every collection. */
class RemapEditsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh data set and
     * values set in one test do not reach another.
     */
    private final MotifData data = new MotifData(null, FileType.MOTIF_SYNTHESIZER);

    /**
     * Group.USER is ORed into arpeggio indexes, as in U | 5, to mark references as user ones; the
     * plain 17 used later carries no such mark.
     */
    private static final int U = Group.USER;

    /** @return a table of the size, -1 but for the (from, to) pairs */
    private static int[] table(final int size, final int... pairs) {
        // Every entry not named by a pair stays -1, and the expected values below show the edits
        // leave such references unchanged. For example, table(4, 1, 3) gives [-1, 3, -1, -1].
        final int[] t = new int[size];
        Arrays.fill(t, -1);
        for (int i = 0; i < pairs.length; i += 2) {
            t[pairs[i]] = pairs[i + 1];
        }
        return t;
    }

    /** Redo gives after; through an UndoManager, undo gives the state before, redo after again. */
    private static void cycle(final UndoableEdit edit, final Supplier<List<?>> state,
            final Object... after) {
        // The state is read once before redo and compared again after undo, so the supplier must
        // build a new list on each call.
        final List<?> before = state.get();
        edit.redo();
        assertEquals(Arrays.asList(after), state.get(), edit.getPresentationName());
        // The edit reaches a new UndoManager only after its first redo, because the manager's undo
        // acts on the last edit added as if that edit were done.
        final UndoManager manager = new UndoManager();
        manager.addEdit(edit);
        manager.undo();
        assertEquals(before, state.get());
        manager.redo();
        assertEquals(Arrays.asList(after), state.get());
    }

    private static void part(final ToneParameter p, final int type, final int value) {
        p.setType(type);
        p.setValue(value);
    }

    private static List<Integer> parts(final ToneParameter... ps) {
        // The list interleaves each parameter's type and value, so two parameters give four
        // entries in order.
        final Integer[] l = new Integer[2 * ps.length];
        for (int i = 0; i < ps.length; i++) {
            l[2 * i] = ps[i].getType();
            l[2 * i + 1] = ps[i].getValue();
        }
        return Arrays.asList(l);
    }

    private Pattern master(final int i, final int mode, final int bank, final int number) {
        // The masters are the data set's own entries, changed in place, so the edits see these
        // values.
        final Pattern m = data.getMasters().get(i);
        m.setModeNumber(mode);
        m.setBank(bank);
        m.setProgramNumber(number);
        return m;
    }

    private static List<Integer> fields(final Pattern... ms) {
        final Integer[] l = new Integer[2 * ms.length];
        for (int i = 0; i < ms.length; i++) {
            // Bank and program number are cast to int, so the list holds Integer values that equal
            // the int arguments passed to cycle.
            l[2 * i] = (int) ms[i].getBank();
            l[2 * i + 1] = (int) ms[i].getProgramNumber();
        }
        return Arrays.asList(l);
    }

    @Test
    void voiceReferencesFollowTheirTable() {
        // masters: bank 8-10 and number fold to one number with 128 voices a bank; mode 1 stays
        final Pattern m0 = master(0, 0, 9, 5);
        final Pattern m1 = master(1, 0, 8, 7);
        final Pattern m2 = master(2, 1, 9, 5);
        // m0, at bank 9 number 5, folds to (9 - 8) × 128 + 5 = 133. The table sends that to 300 =
        // 2 × 128 + 44, giving bank 10 number 44. m1 folds to 7, which maps to -1, and m2, in mode
        // 1, keeps 9 and 5.
        cycle(new BankRestoreEdit(data.getMasters(), table(384, 133, 300), "b"),
                () -> fields(m0, m1, m2), 10, 44, 8, 7, 9, 5);
        // plugin banks 24-26 fold with 64 voices a bank
        master(0, 0, 25, 3);
        // Master 0, at bank 25 number 3, folds to 64 + 3 = 67. The table sends that to 130 = 2 ×
        // 64 + 2, giving bank 26 number 2.
        cycle(new PitchParameterCopy(data.getMasters(), table(192, 67, 130), "p"),
                () -> fields(m0, m1), 26, 2, 8, 7);
        master(0, 0, 40, 5);
        // Master 0 at bank 40 is looked up by its number alone: 5 becomes 9 and the bank stays 40.
        cycle(new ParameterCopyType0(data.getMasters(), table(128, 5, 9), "0"),
                () -> fields(m0, m1), 40, 9, 8, 7);
        master(2, 1, 0, 7);
        // Master 2, in mode 1 at bank 0, goes from 7 to 2. Master 0's number 9 is -1 in this
        // table, so it stays.
        cycle(new ParameterCopyType1(data.getMasters(), table(128, 7, 2), "1"),
                () -> fields(m0, m2), 40, 9, 0, 2);

        final ToneParameter s0 = data.getSongs().get(0).getPart().getLayers().get(0);
        final ToneParameter s1 = data.getSongs().get(0).getPart().getLayers().get(1);
        part(s0, 9, 5);
        part(s1, 40, 5);
        // Song layers fold like the masters: type 9 value 5 becomes 10 and 44, while the layer
        // with type 40 is left as it is.
        cycle(new ToneEdit(data.getSongs(), table(384, 133, 300), "t"), () -> parts(s0, s1),
                10, 44, 40, 5);

        final Performance perf = data.getPerformances().get(0);
        final ToneParameter l0 = perf.getLayers().get(0);
        final ToneParameter l1 = perf.getLayers().get(1);
        part(l0, 9, 5);
        part(l1, 40, 5);
        // Performance layers fold the same way: l0 becomes 10 and 44 and l1 is untouched.
        cycle(new LevelParamEdit(data.getPerformances(), table(384, 133, 300), "l"),
                () -> parts(l0, l1), 10, 44, 40, 5);
        // l0 stays at 10 and 44, since 44 maps to -1 here, while l1, with type 40, goes from 5 to
        // 9.
        cycle(new ToneParamEdit(data.getPerformances(), table(128, 5, 9), "t"),
                () -> parts(l0, l1), 10, 44, 40, 9);
        final ToneParameter pp = perf.getPluginParts().get(0);
        part(pp, 25, 3);
        // The plugin part is read through getPluginParts on every call, so the check sees whatever
        // object the slot holds after redo and undo.
        cycle(new SwitchParamEdit(data.getPerformances(), table(192, 67, 130), "s"),
                () -> parts(perf.getPluginParts().get(0)), 26, 2);

        final PerformancePart multi = data.getMultis().get(0);
        part(multi.getPluginParts().get(1), 24, 1);
        // Multi plugin part 1, at type 24 value 1, folds to index 1. The table sends that to 70 =
        // 64 + 6, giving type 25 value 6.
        cycle(new ChannelRemapEdit(data.getMultis(), table(192, 1, 70), "c"),
                () -> parts(multi.getPluginParts().get(1)), 25, 6);
        final ToneParameter mp = multi.getLayers().get(3);
        part(mp, 40, 5);
        part(multi.getLayers().get(4), 8, 5);
        // Type 40 value 5 becomes 9, but layer 4, at type 8 value 5, stays, so this edit does not
        // send type 8 references through this table.
        cycle(new NoteValueEdit(data.getMultis(), table(128, 5, 9), "n"),
                () -> parts(mp, multi.getLayers().get(4)), 40, 9, 8, 5);
    }

    @Test
    void arpeggioReferencesFollowTheirTable() {
        // The table has one entry for each of 256 arpeggio indexes, and only 5 maps, to 9.
        final int[] t = table(256, 5, 9);
        // pad extends this selection so that entry 1 is its only false entry, which keeps group
        // 1's reference 0 unchanged.
        final boolean[] sel = {true, false};
        final List<Group[]> groups = List.of(
                new Group[] {data.getPluginVoices().getVoice(0).getSessionData(),
                    data.getPluginVoices().getVoice(1).getSessionData()},
                new Group[] {data.getMultis().get(0).getState(),
                    data.getMultis().get(1).getState()},
                new Group[] {data.getMixingVoices().get(0).getState(),
                    data.getMixingVoices().get(1).getState()},
                new Group[] {data.getPerformances().get(0).getState(),
                    data.getPerformances().get(1).getState()},
                new Group[] {data.getPatterns().get(0).getPart().getState(),
                    data.getPatterns().get(1).getPart().getState()});
        // Group 0 gets a user 5, a user 6 and a plain 17; group 1 gets a user 5 that the selection
        // leaves out.
        for (final Group[] g : groups) {
            g[0].setReference(0, U | 5);
            g[0].setReference(1, U | 6);
            g[0].setReference(2, 17);
            g[1].setReference(0, U | 5);
        }
        // user arpeggio 5 becomes 9; 6 (-1 in the table), preset 17 and entry 1 (not selected) stay
        final List<UndoableEdit> edits = List.of(
                new ArrayParamEdit(data.getPluginVoices(), t, "a", pad(sel, 192)),
                new ItemRestoreEdit(data.getMultis(), t, "i", pad(sel, 64)),
                new TimbreStateEdit(data.getMixingVoices(), t, "m", pad(sel, 256)),
                new PartialStateEdit(data.getPerformances(), t, "p", pad(sel, 128)),
                new ToneBankEdit(data.getPatterns(), t, "b", pad(sel, 64)));
        // The edits and groups lists are in the same order, so edit k is checked against group k.
        for (int k = 0; k < edits.size(); k++) {
            final Group[] g = groups.get(k);
            cycle(edits.get(k), () -> List.of(g[0].getReference(0), g[0].getReference(1),
                    g[0].getReference(2), g[1].getReference(0)), U | 9, U | 6, 17, U | 5);
        }
        // one mix of a song, found again through the song
        final SongEntry song = data.getSongs().get(2);
        song.getPart().getState().setArpeggioIndex(U | 5);
        // Only the song's part is passed, with a one-entry selection, and the check reads the
        // state back through the song.
        cycle(new ItemRestoreEdit(song.getPart(), t, "s", new boolean[] {true}),
                () -> List.of(song.getPart().getState().getArpeggioIndex()), U | 9);
    }

    private static boolean[] pad(final boolean[] head, final int size) {
        // Arrays.copyOf pads with false, so the fill then sets every entry past head to true. For
        // example, pad({true, false}, 4) gives true, false, true, true.
        final boolean[] b = Arrays.copyOf(head, size);
        Arrays.fill(b, head.length, size, true);
        return b;
    }

    @Test
    void mixingVoicesOperatorsAndLinksFollowTheirTable() {
        final TimbreEntry v0 = data.getMixingVoices().get(0);
        final TimbreEntry v1 = data.getMixingVoices().get(1);
        v0.setMode(1);
        v0.setValue(5);
        v1.setValue(5);
        // v0 is set to mode 1 and v1 keeps its default mode. SwitchOnEdit moves only v0, from 5 to
        // 9.
        cycle(new SwitchOnEdit(data.getMixingVoices(), table(64, 5, 9), "on"),
                () -> List.of(v0.getValue(), v1.getValue()), 9, 5);
        // SwitchOffEdit leaves v0 at 9, which maps to -1, and moves only v1, from 5 to 3.
        cycle(new SwitchOffEdit(data.getMixingVoices(), table(64, 5, 3), "off"),
                () -> List.of(v0.getValue(), v1.getValue()), 9, 3);

        final Operator on = v0.getOperators().get(0);
        final Operator off = v0.getOperators().get(1);
        // Operator 0 has field 0 set to 1 and operator 1 does not, and only operator 0's reference
        // goes from 200 to 7.
        on.set(0, 1);
        on.setValue(200);
        off.setValue(200);
        cycle(new ParamSetEdit(data.getMixingVoices(), table(256, 200, 7), "op"),
                () -> List.of(on.getReference(), off.getReference()), 7, 200);

        // the mixing voice of song 0, part 2 moves to part 4
        v1.setMode(0);
        v1.setValue(0);
        v1.setPartIndex(2);
        // The edit acts on the layers of song 0's part. v1, with mode 0, value 0 and part index 2,
        // follows the table to part 4.
        cycle(new PartMoveEdit(data.getSongs().get(0).getPart().getLayers(), table(16, 2, 4), "mv"),
                () -> List.of(v1.getPartIndex()), 4);

        // a linked part's slot 3 of the song's program table sends program 5, then 9
        final SongEntry song = data.getSongs().get(1);
        part(song.getPart().getLayers().get(0), 0x32, 3);
        song.setProgram(3, 5);
        // Layer 0 gets type 0x32 and value 3, matching slot 3, whose program 5 the table sends to
        // 9.
        cycle(new LinkEdit(data.getSongs(), table(128, 5, 9), "link"),
                () -> List.of(song.getProgram(3)), 9);

        // the selected mixing voices take the first note's program and their notes' parts
        final NoteSelection notes = new NoteSelection();
        notes.add(song.getPart().getLayers().get(6));
        final VoiceSelection voices = new VoiceSelection();
        voices.add(v0);
        final TimbreEntry v2 = data.getMixingVoices().get(2);
        v2.setValue(1);
        v2.setPartIndex(6);
        v0.setMode(1);
        v0.setValue(3);
        v0.setPartIndex(2);
        // v0 starts at mode 1, value 3 and part 2. It is expected to end at bank 0, program index
        // 1 and part 6, which are the value and part index just given to v2.
        cycle(new ValueSnapshotEdit(notes, voices, "snap"),
                () -> List.of(v0.getBank(), v0.getProgramIndex(), v0.getPartIndex()), 0, 1, 6);
    }

    @Test
    void editsSetATypeOnTheirNodeOrACopyOfIt() {
        final Track slot = (Track) data.getPerformances().get(0).getState().getChild(1);
        // ArpeggioSetEdit sets the index on the track slot itself, not on a copy.
        cycle(new ArpeggioSetEdit(slot, U | 4), () -> List.of(slot.getArpeggioIndex()), U | 4);

        // the switch edits put a changed copy in the slot; undo puts the original back
        final Performance perf = data.getPerformances().get(3);
        final ToneParameter layer = perf.getLayers().get(1);
        // After redo, index 3 holds another performance whose layer 1 has its insert switch on.
        // The assertion after the cycle shows the original layer was never switched on.
        cycle(new InsertSwitchEdit(1, perf, layer),
                () -> List.of(data.getPerformances().get(3) == perf,
                        data.getPerformances().get(3).getLayers().get(1).isInsertSwitchOn()),
                false, true);
        assertFalse(layer.isInsertSwitchOn());
        final Performance perf4 = data.getPerformances().get(4);
        // The same pattern holds for a plugin part: the performance at index 4 is replaced by a
        // changed copy.
        cycle(new PartInsertSwitchEdit(1, perf4, perf4.getPluginParts().get(2)),
                () -> List.of(data.getPerformances().get(4) == perf4,
                        data.getPerformances().get(4).getPluginParts().get(2).isInsertSwitchOn()),
                false, true);
        final Performance perf5 = data.getPerformances().get(5);
        final ToneParameter layer5 = perf5.getLayers().get(1);
        // Here only the layer is replaced, by a copy with its layer switch on, while the
        // performance stays the same object.
        cycle(new PartLayerSwitchEdit(1, layer5),
                () -> List.of(perf5.getLayers().get(1) == layer5,
                        perf5.getLayers().get(1).isLayerSwitchOn()), false, true);

        // a layer of a performance is switched on with its new voice
        final ToneParameter layer2 = perf5.getLayers().get(2);
        // PartVoiceEdit sets bank 63, type 9 and value 12 on the layer and also turns its layer
        // switch on.
        cycle(new PartVoiceEdit(layer2, 63, 9, 12), () -> List.of(layer2.getToneBank(),
                layer2.getType(), layer2.getValue(), layer2.isLayerSwitchOn()), 63, 9, 12, true);

        final TimbreEntry voice = data.getMixingVoices().get(8);
        final ToneParameter songPart = data.getSongs().get(0).getPart().getLayers().get(5);
        // PerformanceVoiceEdit writes mode 1, value 3 and part index 5 onto the mixing voice.
        cycle(new PerformanceVoiceEdit(songPart, voice, 1, 3, 5),
                () -> List.of(voice.getMode(), voice.getValue(), voice.getPartIndex()), 1, 3, 5);

        final SongEntry song = data.getSongs().get(0);
        // The edit stores -1 as the program of slot 2.
        cycle(new ProgramChangeEdit(song, 2, -1), () -> List.of(song.getProgram(2)), -1);

        final Pattern m = data.getMasters().get(5);
        final Supplier<List<?>> fields = () -> List.of((int) m.getModeNumber(), (int) m.getZoneSwitch(),
                (int) m.getBank(), (int) m.getProgramNumber());
        // SetMasterVoice sets mode 0, zone switch 1, bank 24 and number 7.
        cycle(new SetMasterVoice(m, 1, 24, 7), fields, 0, 1, 24, 7);
        // The zone switch is cleared outside any edit, so the next three cycles start from 0. They
        // keep it and bank 24, and change only the mode, to 1, 2 and then 3, and the number.
        m.setZoneSwitch(0);
        cycle(new SetMasterPerformance(m, 6), fields, 1, 0, 24, 6);
        cycle(new SetMasterPattern(m, 7), fields, 2, 0, 24, 7);
        cycle(new SetMasterSong(m, 8), fields, 3, 0, 24, 8);
    }

    /** Runs appliers: every sub-edit is done and queued; the queue undoes and redoes them all. */
    private static void queued(final UndoStack stack, final Supplier<List<?>> state,
            final List<?> before, final Object... after) {
        // The appliers have already run their sub-edits, so the after state is checked before end
        // closes the stack; a single undo then takes back all of them.
        assertEquals(Arrays.asList(after), state.get());
        stack.end();
        stack.undo();
        assertEquals(before, state.get());
        stack.redo();
        assertEquals(Arrays.asList(after), state.get());
    }

    @Test
    void linkersQueueTheirSubEdits() {
        // zone 1 (master 0) is on, sends on channel 5 and calls up voice 63/8/17
        final PatternStep zone = data.getMasters().get(0).get(1);
        zone.set(0, 1);
        zone.set(1, 5);
        zone.set(7, 63);
        zone.set(8, 8);
        zone.set(9, 17);
        final SongEntry from = data.getSongs().get(0);
        final ToneParameter source = from.getPart().getLayers().get(2);
        source.set(3, 5);
        part(source, 0x32, 4);
        from.setProgram(4, 11);
        final SongEntry to = data.getSongs().get(1);
        final ToneParameter target = to.getPart().getLayers().get(2);
        final Supplier<List<?>> state = () -> List.of(target.getToneBank(), target.getType(),
                target.getValue(), from.getProgram(4));
        final List<?> before = state.get();
        UndoStack stack = new UndoStack("link");
        // PatchLinker copies the zone's 63, 8 and 17 to the target's bank, type and value, and
        // sets from's program 4 to -1.
        new PatchLinker(new SongVoice(from), from, stack).applyPart(to.getPart());
        queued(stack, state, before, 63, 8, 17, -1);
        // a pattern without such a part leaves the target alone and queues nothing
        stack = new UndoStack("none");
        // With a pattern as the source nothing applies: the stack stays insignificant after end,
        // and the state keeps the values left by the first linker.
        new PatchLinker(new PatchVoice(data.getPatterns().get(0)), data.getPatterns().get(0), stack)
                .applyPart(to.getPart());
        stack.end();
        assertFalse(stack.isSignificant());
        assertEquals(List.of(63, 8, 17, -1), state.get());

        // the zone of song 0's part 2 goes to part 2 of a multi, and the linked source is reset
        final ToneParameter multiPart = data.getMultis().get(0).getLayers().get(2);
        // Program 4 is set back to 11, because the first linker left it at -1.
        from.setProgram(4, 11);
        stack = new UndoStack("controller");
        new ControllerEdit(new SongVoice(from), from, stack)
                .applyToSequence(data.getMultis().get(0));
        // The multi's part 2 goes from type 0 value 0 to 8 and 17, the zone's last two fields, and
        // program 4 again becomes -1.
        queued(stack, () -> List.of(multiPart.getType(), multiPart.getValue(), from.getProgram(4)),
                List.of(0, 0, 11), 8, 17, -1);

        // a part linked to a source takes a link of its own: the program of its entry's default
        // slot is the source's, and the source's mixing voice is copied onto its own
        data.getMixingVoices().get(0).setLabel("Lead");
        final TimbreEntry targetVoice = data.getMixingVoices().get(5);
        targetVoice.setValue(1);
        final ToneParameter linked = from.getPart().getLayers().get(0);
        part(linked, 0x32, 3);
        from.setProgram(3, 20);
        final ToneParameter free = to.getPart().getLayers().get(0);
        stack = new UndoStack("part");
        // free, layer 0 of song 1, ends at type 0x32 value 0. Song 1's program 0 takes 20 from
        // slot 3 of from, and mixing voice 5 takes the name Lead while its value stays 1.
        new PartLinker(1, linked, free, stack).applyTone(free);
        queued(stack, () -> List.of(free.getType(), free.getValue(), to.getProgram(0),
                data.getMixingVoices().get(5).getName().trim(),
                data.getMixingVoices().get(5).getValue()),
                List.of(0, 0, 0, targetVoice.getName().trim(), 1), 0x32, 0, 20, "Lead", 1);
        // The mixing voice slot holds a new object after redo, so the copy replaced targetVoice
        // rather than changing it.
        assertNotSame(targetVoice, data.getMixingVoices().get(5));
    }

    @Test
    void aPartThatTakesNoMixingVoiceGetsACopyInAFreeUserVoice() {
        final ToneParameter source = data.getSongs().get(0).getPart().getLayers().get(0);
        data.getMixingVoices().get(0).setLabel("Pad");
        // Voices 0 to 2 are given labels, and the copy is expected in slot 3.
        for (int i = 0; i < 3; i++) {
            data.getVoices().get(i).setLabel("Used " + i);
        }
        final ToneParameter multiPart = data.getMultis().get(0).getLayers().get(0);
        final MotifVoice slot3 = data.getVoices().get(3);
        final UndoStack stack = new UndoStack("note");
        new MultiNoteEdit(1, source, multiPart, stack).applyToNote(multiPart);
        // multiPart ends at type 8 value 3, and voice 3 carries the name Pad taken from mixing
        // voice 0.
        queued(stack, () -> List.of(multiPart.getType(), multiPart.getValue(),
                data.getVoices().get(3).getName().trim()), List.of(0, 0, slot3.getName().trim()),
                8, 3, "Pad");
        // Slot 3 holds a new object after redo, not the original voice renamed.
        assertNotSame(slot3, data.getVoices().get(3));
    }
}
