/*
 * Checks that the program's data survives a save and reopen through each file type, driving the
 * running program through its File menu the way a user does. The first test edits the main
 * window's current data on the event thread and saves it once per type. It then opens each file in
 * its own window and compares the table types, row counts and named entries with the source. Other
 * tests build waveform, sample or voice data directly, write it with the file classes, then open,
 * save and reopen it, compare bytes or list references. A text file with no bulk data must give an
 * error and no window.
 */
package belroTia.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import belroTia.BelroTia;
import belroTia.MotifData;
import common.FileType;
import common.SynthFrame;
import common.synth.SynthTableType;

/**
 * Saves the data of the Motif as each file type, opens each file in a window of its own and
 * looks at its collections; switches the view; saves a file as another type and opens it again.
 */
class FileWindowsTest {

    /**
     * Queues the click on File > Open of the given window, answers the chooser, then polls until a
     * showing window has the file's name as its title; a trailing " *" is ignored, so an edited
     * window still matches.
     */
    private static JFrame open(final JFrame from, final File f, final FileType type) throws Exception {
        Gui.click(from, "File", "Open");
        Gui.choose(f, type);
        return Gui.frame(f.getName());
    }

    @Test
    void eachTypeSavesAndOpensWithItsCollections() throws Exception {
        final JFrame main = Gui.start();
        final MotifData synth = BelroTia.getInstance().getCurrent();
        // Callable needs a return value, so each edit block returns null; Gui.edt runs it after
        // the events already queued.
        Gui.edt(() -> {
            synth.getVoice(5).setLabel("Voice Five");
            synth.getDrumVoice(1).setName("Drum One");
            synth.getPerformance(2).setName("Perf Two");
            synth.getPatterns().get(3).setName("Pattern 3");
            synth.getSongs().get(4).setName("Song 4");
            return null;
        });
        // Each row pairs a file type with two table types its window must offer. The data is saved
        // once per type as "made" plus the type's extension, and the W7E and W7A files are reused
        // by the later steps as made.w7e and made.w7a.
        final Object[][] types = {{FileType.W7A, SynthTableType.MASTER_TABLE, SynthTableType.SONG_TABLE},
            {FileType.W7V, SynthTableType.DRUM_VOICE_TABLE, SynthTableType.PLUGIN_VOICE_TABLE},
            {FileType.W7E, SynthTableType.VOICE_TABLE, SynthTableType.PERFORMANCE_TABLE},
            {FileType.VCE, SynthTableType.VOICE_TABLE, SynthTableType.PLUGIN_VOICE_TABLE},
            {FileType.W7P, SynthTableType.PATTERN_TABLE, SynthTableType.MIXING_VOICE_TABLE},
            {FileType.W7S, SynthTableType.SONG_TABLE, SynthTableType.MIXING_VOICE_TABLE},
            {FileType.SYX, SynthTableType.VOICE_TABLE, SynthTableType.DRUM_VOICE_TABLE}};
        for (final Object[] t : types) {
            final FileType type = (FileType) t[0];
            final File f = new File(Gui.dir, "made" + FileType.getExtension(type));
            // Save As shows a window for the new file, which is closed at once so that the open
            // below is the only showing window with that title.
            Gui.click(main, "File", "Save As");
            Gui.choose(f, type);
            Gui.close(Gui.frame(f.getName()));
            assertTrue(f.exists(), f.getName());
            final JFrame window = open(main, f, type);
            final MotifTableContext context = Gui.context(window);
            final MotifData data = (MotifData) ((SynthFrame) window).getData();
            // For each table type, checks that it is one of the window's choices, switches to it
            // from row 0's popup, then checks that the view reports that type and shows one table
            // row per collection entry.
            for (final Object shown : List.of(t[1], t[2])) {
                assertTrue(List.of(context.getTableTypes()).contains(shown), type + " " + shown);
                Gui.popup(window, "Show " + shown, 0);
                assertEquals(shown, Gui.edt(context::getTableType));
                assertEquals(context.getCollection().size(), Gui.edt(() -> Gui.table(window).getRowCount()));
            }
            // Types that carry no voices or patterns load those collections empty, so the checks
            // run only where the data is present. The label set as "Voice Five" must come back
            // through getName once padding is trimmed, and the whole voice must equal the one in
            // the main window.
            if (data.getVoices().size() > 0) {
                assertEquals("Voice Five", data.getVoice(5).getName().trim(), type.toString());
                assertEquals(synth.getVoice(5), data.getVoice(5));
            }
            if (data.getPatterns().size() > 0) {
                assertEquals("Pattern 3", data.getPatterns().get(3).getName().trim());
            }
            Gui.close(window);
        }
        // a .s7e file opens as the voice editor file of the model (7: the rack, .w9e), beside it
        final File s7e = new File(Gui.dir, "Edited.s7e");
        java.nio.file.Files.copy(new File(Gui.dir, "made.w7e").toPath(), s7e.toPath());
        Gui.click(main, "File", "Open");
        Gui.choose(s7e, FileType.W7E);
        // The window is looked up by the .w9e title, so opening the copy must rename it as well as
        // open it.
        final JFrame edited = Gui.frame("Edited.w9e");
        assertEquals(new File(Gui.dir, "Edited.w9e"), ((SynthFrame) edited).getData().getFile());
        assertEquals(FileType.W9E, ((SynthFrame) edited).getData().getType());
        Gui.close(edited);
        // saved as another type, the file holds what the window showed
        final File all = new File(Gui.dir, "made.w7a");
        final JFrame window = open(main, all, FileType.W7A);
        final File voices = new File(Gui.dir, "converted.w7v");
        // Save As here keeps the same window but changes its file and type, so the frame lookup
        // waits for the retitled window rather than a new one.
        Gui.click(window, "File", "Save As");
        Gui.choose(voices, FileType.W7V);
        Gui.frame(voices.getName());
        assertEquals(FileType.W7V, ((SynthFrame) window).getData().getType());
        assertEquals(voices, ((SynthFrame) window).getData().getFile());
        // Reopening the converted file shows that the drum voice named in the first step survived
        // the W7A to W7V conversion.
        final JFrame again = open(main, voices, FileType.W7V);
        final MotifData data = (MotifData) ((SynthFrame) again).getData();
        assertEquals("Drum One", data.getDrumVoice(1).getName().trim());
        assertEquals(synth.getDrumVoice(1), data.getDrumVoice(1));
        Gui.close(window);
        Gui.close(again);
    }

    @Test
    void anArpeggioFileShowsItsArpeggioAndSavesItsNewName() throws Exception {
        final JFrame main = Gui.start();
        Gui.edt(() -> {
            BelroTia.getInstance().getCurrent().getArpeggios().get(0).setName("Arp Zero");
            return null;
        });
        final File f = new File(Gui.dir, "arp.w7r");
        // Gui.copy saves the current data as arp.w7r and returns that window; closing it leaves
        // the open below as the only match for the title.
        Gui.close(Gui.copy(f.getName(), FileType.W7R));
        final JFrame window = open(main, f, FileType.W7R);
        assertEquals(SynthTableType.ARPEGGIO_TABLE, Gui.edt(Gui.context(window)::getTableType));
        assertEquals("Arp Zero", Gui.name(window, 0));
        Gui.edt(() -> {
            // Column 2 of the arpeggio table holds the name, so this edit renames row 0.
            Gui.table(window).setValueAt("Arp Two", 0, 2);
            return null;
        });
        // Save on this window still brings up a chooser, which is answered with the same file.
        Gui.click(window, "File", "Save");
        Gui.choose(f, FileType.W7R);
        Gui.close(window);
        // Reading row 0 of a freshly opened window proves the new name reached the file, not just
        // the table.
        assertEquals("Arp Two", Gui.name(open(main, f, FileType.W7R), 0));
    }

    /** @return the data of a file of a type holding two waveforms, Wave0 and Wave1 */
    private static MotifData waves(final FileType type) {
        // Each waveform is built with the wave list and its index and is added in order, so index
        // i holds "Wave" + i.
        final MotifData data = new MotifData(null, type);
        for (int i = 0; i < 2; i++) {
            final motif.waveform.Waveform wave = new motif.waveform.Waveform(data.getWaves(), i);
            wave.setName("Wave" + i);
            data.getWaves().add(wave);
        }
        return data;
    }

    @Test
    void aWaveformFileShowsItsWaveformsAndSavesThem() throws Exception {
        final JFrame main = Gui.start();
        final File f = new File(Gui.dir, "two.w7w");
        // The file is written straight through WaveformFile, so the open below reads data that
        // never passed through a window.
        new motif.file.WaveformFile().saveWaveform(f, waves(FileType.W7W));
        final JFrame window = open(main, f, FileType.W7W);
        assertEquals(SynthTableType.WAVE_TABLE, Gui.edt(Gui.context(window)::getTableType));
        // The primary view is a tree whose first child under the root shows the number of waves in
        // its label, e.g. "Waves (2)" for the two built here.
        assertEquals("Waves (2)", Gui.edt(() -> {
            final javax.swing.tree.TreeModel tree = ((javax.swing.JTree) ((SynthFrame) window).getPrimaryView()).getModel();
            return tree.getChild(tree.getRoot(), 0).toString();
        }));
        final File copy = new File(Gui.dir, "copy.w7w");
        Gui.click(window, "File", "Save As");
        Gui.choose(copy, FileType.W7W);
        Gui.frame(copy.getName());
        Gui.close(window);
        final JFrame again = open(main, copy, FileType.W7W);
        assertEquals("Wave0", Gui.name(again, 0));
        assertEquals("Wave1", Gui.name(again, 1));
    }

    @Test
    void aSampleFileOpensWithItsSamplesAndSavesThemBack() throws Exception {
        final JFrame main = Gui.start();
        final MotifData data = waves(FileType.W7M);
        // Wave 0 gets three samples with 16, 40 and 7 data bytes and wave 1 gets one with 100, so
        // the opened waves must hold 3 and 1 children.
        final int[][] lengths = {{16, 40, 7}, {100}};
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < lengths[i].length; j++) {
                // Each buffer is the header plus the data bytes, and the data length is written
                // into byte 3 before read parses it. Every length here fits in one byte, e.g. 100
                // puts 100 in byte 3.
                final byte[] sample = new byte[motif.waveform.Sample.HEADER_SIZE + lengths[i][j]];
                sample[3] = (byte) lengths[i][j];
                final motif.waveform.Sample s = new motif.waveform.Sample(data.getWaves().get(i), j);
                s.read(new java.io.ByteArrayInputStream(sample));
                data.getWaves().get(i).addChild(s);
            }
        }
        final File f = new File(Gui.dir, "two.w7m");
        new motif.file.SampleFile().saveSample(f, data);
        // The bytes first written are kept so that saving through the window can be compared byte
        // for byte.
        final byte[] bytes = java.nio.file.Files.readAllBytes(f.toPath());
        final JFrame window = open(main, f, FileType.W7M);
        final MotifData opened = (MotifData) ((SynthFrame) window).getData();
        assertEquals(List.of(3, 1), List.of(opened.getWaves().get(0).size(), opened.getWaves().get(1).size()));
        assertEquals(SynthTableType.WAVE_TABLE, Gui.edt(Gui.context(window)::getTableType));
        Gui.click(window, "File", "Save");
        Gui.choose(f, FileType.W7M);
        Gui.close(window);
        // Save rewrites the same file, so equal bytes mean the window wrote the samples back
        // exactly as SampleFile did.
        assertTrue(java.util.Arrays.equals(bytes, java.nio.file.Files.readAllBytes(f.toPath())));
    }

    @Test
    void aWaveListsTheVoicesThatPlayIt() throws Exception {
        final JFrame main = Gui.start();
        final MotifData data = waves(FileType.W7V);
        // Voice index 3 is labelled and its first operator is changed so that listing the
        // references of row 1, Wave1, must find it.
        data.getVoice(3).setLabel("Player");
        data.getVoice(3).getOperators().get(0).set(0, 1);
        data.getVoice(3).getOperators().get(0).setValue(1);
        final File f = new File(Gui.dir, "played.w7v");
        // The file is set before write, since write saves to the data's own file.
        data.setFile(f);
        data.write();
        final JFrame window = open(main, f, FileType.W7V);
        Gui.popup(window, "Show " + SynthTableType.WAVE_TABLE, 0);
        // List References opens a dialog; Gui.yes answers it and returns the pane, which is
        // searched for the list.
        Gui.popup(window, "List References", 1);
        final javax.swing.JList<?> list = Gui.find(Gui.yes(), javax.swing.JList.class);
        assertEquals(1, list.getModel().getSize());
        // Numbers are shown one-based: voice index 3 reads as "Voice 004" and operator 0 as
        // "element 1".
        assertEquals("Voice 004 Player: element 1", list.getModel().getElementAt(0).toString());
    }

    @Test
    void aFileWithNoMotifDataLeavesNoWindow() throws Exception {
        final JFrame main = Gui.start();
        final File notes = new File(Gui.dir, "notes.w7a");
        java.nio.file.Files.writeString(notes.toPath(), "not a Motif file");
        Gui.click(main, "File", "Open");
        Gui.choose(notes, FileType.W7A);
        assertTrue(((String) Gui.yes().getMessage()).startsWith("Error: No Motif Bulk SYSEX data found"));
        Gui.edt(() -> {
            // Disposed frames stay in getFrames, so only displayable ones must not be titled after
            // the file.
            for (final java.awt.Frame f : java.awt.Frame.getFrames()) {
                assertTrue(!f.isDisplayable() || !f.getTitle().startsWith("notes.w7a"), f.getTitle());
            }
            return null;
        });
        // A failed open must leave the file unchanged.
        assertEquals("not a Motif file", java.nio.file.Files.readString(notes.toPath()));
    }

    @Test
    void theExportMenuWritesTheWindowsData() throws Exception {
        final JFrame main = Gui.start();
        Gui.edt(() -> {
            BelroTia.getInstance().getCurrent().getVoice(0).setLabel("Menu Voice");
            return null;
        });
        final File out = new File(Gui.dir, "menu.ins");
        // The export item opens a file chooser; the chooser is answered directly rather than
        // through Gui.choose, which would also set a file type filter.
        Gui.click(main, "Export", "Sonar Instrument Definition");
        final javax.swing.JFileChooser chooser = Gui.dialog(javax.swing.JFileChooser.class);
        Gui.edt(() -> {
            chooser.setSelectedFile(out);
            chooser.approveSelection();
            return null;
        });
        // Polls on the event thread every 50 ms, up to 200 times, until the file exists and holds
        // the voice's label.
        Gui.waitFor(() -> out.exists() && java.nio.file.Files.readString(out.toPath())
                .contains("Menu Voice") ? out : null);
    }
}
