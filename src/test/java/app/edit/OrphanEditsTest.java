/*
 * Tests edits that take a node and an old node held elsewhere. Redo must put a copy of the node
 * back in its slot and a derived node in place of the old one, and undo must restore both
 * originals. Each test passes the two nodes and a Make lambda that builds the edit. check places
 * them in lists of one MotifData, runs redo and undo twice, and asserts the identity, class and
 * parent of what each slot holds. checkChild and checkTone build the node so that the expected
 * derived node can be recognised, and the last test drives two such edits through an UndoManager.
 */
package app.edit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BiFunction;
import java.util.function.Predicate;

import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

import org.junit.jupiter.api.Test;

import app.motif.voice.EffectsUnits;
import app.motif.voice.MasterEffectSettings;
import belroTia.MotifData;
import common.FileType;
import common.synth.DataBlock;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import data.cell.Cell;
import data.cell.Column;
import data.clip.Clip;
import data.clip.Template;
import data.frame.Layout;
import data.frame.PatternFrame;
import data.frame.Section;
import data.frame.Track;
import data.item.Effect;
import data.item.Patch;
import data.mode.Level;
import data.mode.Mode;
import data.part.Grid;
import data.part.Row;
import data.part.ToneSource;
import data.pattern.PatternTemplate;
import data.pattern.RhythmPattern;
import data.rhythm.Lfo;
import data.rhythm.RhythmSettings;
import data.template.PatchTemplate;
import data.template.ToneTemplate;
import data.timbre.Timbre;
import data.voice.ToneData;
import data.voice.VoiceGroup;
import data.voice.VoiceTemplate;
import model.data.Data;
import model.data.EventData;
import model.filter.Filter;
import model.handle.Handle;
import model.mixing.ToneH;
import model.mixing.ToneI;
import model.part.Body;
import model.part.KitBody;
import model.performance.ToneG;
import model.sample.ToneJ;
import model.sound.Shape;
import model.sound.ToneC;
import model.sound.ToneC2;
import model.view.Index;
import model.view.Item;
import model.view.View;
import model.voice.ToneO;

class OrphanEditsTest {

    /** Makes an edit of a node and the node its derived node replaces. */
    private interface Make extends BiFunction<SynthObject, SynthObject, UndoableEdit> {
    }

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own document and
     * nodes added in one test do not carry into another.
     */
    private final MotifData document = new MotifData(null, FileType.MOTIF_SYNTHESIZER);

    /** Checks the edit on the node in one list of the document and old in another. */
    private void check(final SynthObject node, final SynthObject old, final Make make,
            final Predicate<SynthObject> derived) {
        // Two separate lists are made for each call, so node and old sit under different parents.
        // The slot read back from olds can then only hold what the edit put there.
        check(new SynthDataList(document, 0), new SynthDataList(document, 0), node, old, make,
                derived);
    }

    /**
     * Puts the node after a first node in nodes and old at the end of olds, makes the edit and
     * runs redo, undo, redo, undo: redo puts a copy of the node back and a node that derived
     * accepts in place of old; undo puts both originals back.
     */
    private void check(final SynthObject nodes, final SynthObject olds, final SynthObject node,
            final SynthObject old, final Make make, final Predicate<SynthObject> derived) {
        // The plain first child gives the node slot index 1 rather than 0, so the check also
        // proves that the edit writes to the node's own slot and not to the first one.
        nodes.addChild(new SynthObject());
        nodes.addChild(node);
        olds.addChild(old);
        // Both indexes are read once, before the edit, and the same slots are compared after every
        // redo and undo.
        final int at = node.getIndex();
        final int oldAt = old.getIndex();
        // The edit is only built here; nothing is put in place until the first redo.
        final UndoableEdit edit = make.apply(node, old);
        // Two passes show that redo and undo can repeat: the second redo must again put a fresh
        // copy and a derived node after undo has restored the originals.
        for (int pass = 0; pass < 2; pass++) {
            edit.redo();
            // After redo the slot holds a different object of the same class as the node, so the
            // edit puts a copy there and not the node itself.
            assertNotSame(node, nodes.getChild(at));
            assertSame(node.getClass(), nodes.getChild(at).getClass());
            assertNotSame(old, olds.getChild(oldAt));
            // The old node's simple class name is the failure message, which identifies the
            // failing call among the many in one test.
            assertTrue(derived.test(olds.getChild(oldAt)), old.getClass().getSimpleName());
            // The derived node must be adopted by olds, so its parent link points at the list it
            // was put in.
            assertSame(olds, olds.getChild(oldAt).getParent());
            edit.undo();
            // Undo must restore the very objects, by identity, not equal copies.
            assertSame(node, nodes.getChild(at));
            assertSame(old, olds.getChild(oldAt));
        }
    }

    /** Checks an edit whose node holds, as a child, the node that goes in place of old. */
    private void checkChild(final SynthObject node, final SynthObject old, final Make make) {
        // The expected derived node is a clone of old, so it has old's class. It is held by node
        // as a child, and the edit should put a copy of it in old's slot.
        final SynthObject child = (SynthObject) old.clone();
        child.setLabel("derived");
        node.addChild(child);
        // The condition n != child rules out the child instance itself, so the edit must copy it.
        // The label set above tells that copy apart from a default node of the same class.
        check(node, old, make, n -> n.getClass() == old.getClass() && n != child
                && "derived".equals(n.getName()));
    }

    /** Checks a conversion: old is replaced by a tone of its form with the tone's values. */
    private void checkTone(final DataBlock tone, final DataBlock old, final Make make) {
        // Values 1, 2, 3 and so on make every position of the tone distinct, so a conversion that
        // moves or drops a value fails n.equals(tone).
        tone.setLabel("tone");
        for (int i = 0; i < tone.getLength(); i++) {
            tone.set(i, i + 1);
        }
        // The result has old's class, yet it must compare equal to a tone of another class and
        // carry that tone's label.
        check(tone, old, make, n -> n.getClass() == old.getClass() && n.equals(tone)
                && "tone".equals(n.getName()));
    }

    @Test
    void frameEditsPutTheFrameDataInPlace() {
        // Each frame edit takes a frame that holds a child of old's type and puts a copy of that
        // child in old's slot.
        checkChild(new Layout(), new Column(), (f, d) -> new BarFrameEdit((Layout) f, (Column) d));
        checkChild(new Layout(), new ToneSource(),
                (f, d) -> new BeatFrameEdit((Layout) f, (ToneSource) d));
        checkChild(new Section(), new Template(),
                (f, d) -> new CellFrameEdit((Section) f, (Template) d));
        checkChild(new Track(), new Clip(), (f, d) -> new ClipFrameEdit((Track) f, (Clip) d));
        checkChild(new Section(), new VoiceGroup(),
                (f, d) -> new ColumnFrameEdit((Section) f, (VoiceGroup) d));
        checkChild(new PatternFrame(), new Template(),
                (f, d) -> new DataFrameEdit((PatternFrame) f, (Template) d));
        checkChild(new Section(), new Level(), (f, d) -> new GridFrameEdit((Section) f, (Level) d));
        checkChild(new Section(), new Cell(), (f, d) -> new HeaderFrameEdit((Section) f, (Cell) d));
        checkChild(new Section(), new Row(), (f, d) -> new IndexFrameEdit((Section) f, (Row) d));
        checkChild(new PatternFrame(), new Level(),
                (f, d) -> new LayoutFrameEdit((PatternFrame) f, (Level) d));
        // MeterFrameEdit has its own setup: the layout holds an EffectsUnits child while old is a
        // MasterEffectSettings, so only the class of the result is asserted.
        final Layout layout = new Layout();
        layout.addChild(new EffectsUnits(null, 0));
        check(layout, new MasterEffectSettings(null, 0),
                (f, d) -> new MeterFrameEdit((Layout) f, (MasterEffectSettings) d),
                n -> n instanceof MasterEffectSettings);
        checkChild(new PatternFrame(), new VoiceGroup(),
                (f, d) -> new PatternFrameEdit((PatternFrame) f, (VoiceGroup) d));
        checkChild(new Section(), new PatternFrame(),
                (f, d) -> new RowFrameEdit((Section) f, (PatternFrame) d));
        checkChild(new Layout(), new Mode(), (f, d) -> new TempoFrameEdit((Layout) f, (Mode) d));
        checkChild(new Track(), new Grid(), (f, d) -> new TrackFrameEdit((Track) f, (Grid) d));
    }

    @Test
    void convertEditsPutTheConvertedTone() {
        // Each conversion edit turns a filled tone of the first class into a node of old's class,
        // for the class pairs listed.
        checkTone(new ToneG(), new ToneC(), (o, c) -> new ConvertGToCEdit((ToneG) o, (ToneC) c));
        checkTone(new ToneG(), new ToneI(), (o, c) -> new ConvertGToIEdit((ToneG) o, (ToneI) c));
        checkTone(new ToneG(), new ToneJ(), (o, c) -> new ConvertGToJEdit((ToneG) o, (ToneJ) c));
        checkTone(new ToneG(), new ToneO(), (o, c) -> new ConvertGToOEdit((ToneG) o, (ToneO) c));
        checkTone(new ToneH(), new ToneC2(), (o, c) -> new ConvertHToCEdit((ToneH) o, (ToneC2) c));
        checkTone(new ToneI(), new ToneC(), (o, c) -> new ConvertIToCEdit((ToneI) o, (ToneC) c));
        checkTone(new ToneI(), new ToneG(), (o, c) -> new ConvertIToGEdit((ToneI) o, (ToneG) c));
        checkTone(new ToneI(), new ToneJ(), (o, c) -> new ConvertIToJEdit((ToneI) o, (ToneJ) c));
        checkTone(new ToneI(), new ToneO(), (o, c) -> new ConvertIToOEdit((ToneI) o, (ToneO) c));
    }

    @Test
    void copyEditsPutTheCopiedElement() {
        // Each copy edit takes a template that holds an element of old's class and puts a copy of
        // that element in old's slot.
        checkChild(new VoiceTemplate(), new Effect(),
                (s, t) -> new CopyEffectEdit((VoiceTemplate) s, (Effect) t));
        checkChild(new PatchTemplate(), new Lfo(),
                (s, t) -> new CopyLfoEdit((PatchTemplate) s, (Lfo) t));
        checkChild(new VoiceTemplate(), new RhythmPattern(),
                (s, t) -> new CopyPartialEdit((VoiceTemplate) s, (RhythmPattern) t));
        checkChild(new PatchTemplate(), new Patch(),
                (s, t) -> new CopyPatchEdit((PatchTemplate) s, (Patch) t));
        checkChild(new VoiceTemplate(), new RhythmSettings(),
                (s, t) -> new CopyRhythmEdit((VoiceTemplate) s, (RhythmSettings) t));
        checkChild(new VoiceTemplate(), new Timbre(),
                (s, t) -> new CopyTimbreEdit((VoiceTemplate) s, (Timbre) t));
        checkChild(new ToneTemplate(), new ToneData(),
                (s, t) -> new CopyToneEdit((ToneTemplate) s, (ToneData) t));
        // This edit copies a whole template into a node of another class. The result must keep the
        // label and both children in their order, Lfo at 0 and Patch at 1.
        final PatchTemplate template = new PatchTemplate();
        template.setLabel("patch");
        template.addChild(new Lfo());
        template.addChild(new Patch());
        check(template, new PatternTemplate(),
                (s, t) -> new CopyTemplateEdit((PatchTemplate) s, (PatternTemplate) t),
                n -> n instanceof PatternTemplate && "patch".equals(n.getName())
                        && n.getChild(0) instanceof Lfo && n.getChild(1) instanceof Patch);
    }

    @Test
    void swapEditsPutTheExtractedPart() {
        // Each swap edit takes a body that holds a part of old's class and puts a copy of it in
        // old's slot.
        checkChild(new Body(), new Data(), (b, o) -> new DataSwapEdit((Body) b, (Data) o));
        checkChild(new KitBody(), new EventData(),
                (b, o) -> new EventSwapEdit((KitBody) b, (EventData) o));
        checkChild(new Body(), new Filter(), (b, o) -> new FilterSwapEdit((Body) b, (Filter) o));
        checkChild(new Body(), new Handle(), (b, o) -> new HandleSwapEdit((Body) b, (Handle) o));
        checkChild(new KitBody(), new Index(), (b, o) -> new IndexSwapEdit((KitBody) b, (Index) o));
        checkChild(new Body(), new Item(), (b, o) -> new ItemSwapEdit((Body) b, (Item) o));
        checkChild(new Body(), new Shape(), (b, o) -> new ShapeSwapEdit((Body) b, (Shape) o));
        checkChild(new Body(), new View(), (b, o) -> new ViewSwapEdit((Body) b, (View) o));
    }

    @Test
    void editsRunOnNodesDirectlyUnderTheDocument() {
        final Layout layout = new Layout();
        layout.addChild(new Column());
        // Both lists are the document itself, so the blank first node, the layout and the column
        // are all its direct children. The edit must work on nodes with no list between them and
        // the document.
        check(document, document, layout, new Column(),
                (f, d) -> new BarFrameEdit((Layout) f, (Column) d), n -> n instanceof Column);
    }

    @Test
    void undoManagerUndoesAndRedoesEdits() {
        final SynthDataList nodes = new SynthDataList(document, 0);
        final SynthDataList olds = new SynthDataList(document, 0);
        final VoiceTemplate template = new VoiceTemplate();
        template.addChild(new Timbre());
        final Timbre timbre = new Timbre();
        final Body body = new Body();
        body.addChild(new View());
        final View view = new View();
        nodes.add(template);
        nodes.add(body);
        olds.add(timbre);
        olds.add(view);
        // The compound is ended, set in progress again and given the copy edit, then ended once
        // more before the manager receives it.
        final NamedCompoundEdit paste = new NamedCompoundEdit("paste");
        paste.end();
        paste.setInProgress(true);
        final UndoableEdit copy = new CopyTimbreEdit(template, timbre);
        // Each edit is redone before the manager takes it, since UndoManager treats an added edit
        // as already done and its first undo targets the last one added.
        copy.redo();
        paste.addEdit(copy);
        paste.end();
        final UndoableEdit swap = new ViewSwapEdit(body, view);
        swap.redo();
        final UndoManager manager = new UndoManager();
        manager.addEdit(paste);
        manager.addEdit(swap);
        // The compound's presentation name is the name it was made with.
        assertEquals("paste", paste.getPresentationName());
        // The first undo takes back only the swap, the last edit added: the view returns while the
        // timbre slot still holds the copy.
        manager.undo();
        assertSame(view, olds.get(1));
        assertNotSame(timbre, olds.get(0));
        // The second undo takes back the paste and restores the timbre. Redo then runs in the
        // order the edits were added: paste first, then swap.
        manager.undo();
        assertSame(timbre, olds.get(0));
        assertTrue(manager.canRedo());
        manager.redo();
        assertNotSame(timbre, olds.get(0));
        assertSame(view, olds.get(1));
        manager.redo();
        assertNotSame(view, olds.get(1));
    }
}
