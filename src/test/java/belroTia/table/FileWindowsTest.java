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

    private static JFrame open(final JFrame from, final File f, final FileType type) throws Exception {
        Gui.click(from, "File", "Open");
        Gui.choose(f, type);
        return Gui.frame(f.getName());
    }

    @Test
    void eachTypeSavesAndOpensWithItsCollections() throws Exception {
        final JFrame main = Gui.start();
        final MotifData synth = BelroTia.getInstance().getCurrent();
        Gui.edt(() -> {
            synth.getVoice(5).setLabel("Voice Five");
            synth.getDrumVoice(1).setName("Drum One");
            synth.getPerformance(2).setName("Perf Two");
            synth.getPatterns().get(3).setName("Pattern 3");
            synth.getSongs().get(4).setName("Song 4");
            return null;
        });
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
            Gui.click(main, "File", "Save As");
            Gui.choose(f, type);
            Gui.close(Gui.frame(f.getName()));
            assertTrue(f.exists(), f.getName());
            final JFrame window = open(main, f, type);
            final MotifTableContext context = Gui.context(window);
            final MotifData data = (MotifData) ((SynthFrame) window).getData();
            for (final Object shown : List.of(t[1], t[2])) {
                assertTrue(List.of(context.getTableTypes()).contains(shown), type + " " + shown);
                Gui.popup(window, "Show " + shown, 0);
                assertEquals(shown, Gui.edt(context::getTableType));
                assertEquals(context.getCollection().size(), Gui.edt(() -> Gui.table(window).getRowCount()));
            }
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
        final JFrame edited = Gui.frame("Edited.w9e");
        assertEquals(new File(Gui.dir, "Edited.w9e"), ((SynthFrame) edited).getData().getFile());
        assertEquals(FileType.W9E, ((SynthFrame) edited).getData().getType());
        Gui.close(edited);
        // saved as another type, the file holds what the window showed
        final File all = new File(Gui.dir, "made.w7a");
        final JFrame window = open(main, all, FileType.W7A);
        final File voices = new File(Gui.dir, "converted.w7v");
        Gui.click(window, "File", "Save As");
        Gui.choose(voices, FileType.W7V);
        Gui.frame(voices.getName());
        assertEquals(FileType.W7V, ((SynthFrame) window).getData().getType());
        assertEquals(voices, ((SynthFrame) window).getData().getFile());
        final JFrame again = open(main, voices, FileType.W7V);
        final MotifData data = (MotifData) ((SynthFrame) again).getData();
        assertEquals("Drum One", data.getDrumVoice(1).getName().trim());
        assertEquals(synth.getDrumVoice(1), data.getDrumVoice(1));
        Gui.close(window);
        Gui.close(again);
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
            for (final java.awt.Frame f : java.awt.Frame.getFrames()) {
                assertTrue(!f.isDisplayable() || !f.getTitle().startsWith("notes.w7a"), f.getTitle());
            }
            return null;
        });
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
        Gui.click(main, "Export", "Sonar Instrument Definition");
        final javax.swing.JFileChooser chooser = Gui.dialog(javax.swing.JFileChooser.class);
        Gui.edt(() -> {
            chooser.setSelectedFile(out);
            chooser.approveSelection();
            return null;
        });
        Gui.waitFor(() -> out.exists() && java.nio.file.Files.readString(out.toPath())
                .contains("Menu Voice") ? out : null);
    }
}
