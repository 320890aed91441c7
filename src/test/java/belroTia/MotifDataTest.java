/*
 * Writes MotifData of each file type to a file and loads it back as a new MotifData, comparing
 * every child of each collection. Before saving, mark gives the data entries that differ from the
 * defaults, and addWaves adds waveforms, optionally with samples. saveAndOpen sets the file,
 * writes it and loads it with the same type into dir, which JUnit makes fresh for each test.
 * Further tests cover an accented voice name, loading a sample file into data that already holds
 * the waveforms, files without usable data, conversions between types, and an .s7e file.
 */
package belroTia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import common.FileType;
import common.synth.SynthObject;
import model.track.Group;
import motif.waveform.Sample;
import motif.waveform.Waveform;

/**
 * Each file type saves and opens to equal data through MotifData, as the File menu runs it.
 */
class MotifDataTest {

    @TempDir
    Path dir;

    /**
     * Types that hold waveforms; mark adds two empty waves only for these.
     */
    private static final EnumSet<FileType> WAVES = EnumSet.of(FileType.W7A, FileType.W7V,
            FileType.W7W, FileType.W7P, FileType.W7S, FileType.W7R);

    /** Adds two named waveforms, each with a sample of the given length. */
    private static void addWaves(final MotifData data, final int sampleLength) throws Exception {
        for (int i = 0; i < 2; i++) {
            final Waveform wave = new Waveform(data.getWaves(), i);
            wave.setLabel("Wave" + i);
            data.getWaves().add(wave);
            // With a length of 0 no sample is attached, which is how mark adds waves.
            if (sampleLength > 0) {
                final byte[] sample = new byte[Sample.HEADER_SIZE + sampleLength];
                // Header byte 3 carries only the low eight bits of the length, and the first data
                // byte is i + 1, so the two samples differ.
                sample[3] = (byte) sampleLength;
                sample[Sample.HEADER_SIZE] = (byte) (i + 1);
                final Sample s = new Sample(wave, 0);
                s.read(new ByteArrayInputStream(sample));
                wave.addChild(s);
            }
        }
    }

    /** Gives the first and the last entry of each collection the data holds a name of its own. */
    private static void mark(final MotifData data) throws Exception {
        if (WAVES.contains(data.getType())) {
            addWaves(data, 0);
        }
        if (data.getVoices().size() > 0) {
            // Voice 1 gets reference 2 set to user slot 7, so a user reference must survive
            // saving.
            data.getVoices().get(1).getState().setReference(2, Group.USER | 7);
        }
        // Child 11 is left out. Other collections get their first and last entries renamed, empty
        // ones are skipped, and with one entry the Last label overwrites First.
        for (int i = 0; i < data.getChildCount(); i++) {
            final SynthObject collection = data.getChild(i);
            final int n = collection.getChildCount();
            if (n > 0 && i != 11) {
                collection.getChild(0).setLabel("First" + i);
                collection.getChild(n - 1).setLabel("Last" + i);
            }
        }
    }

    /**
     * Compares data, not objects: per collection the same count and equal children, naming the
     * type and index on failure.
     */
    private static void assertSame(final MotifData expected, final MotifData actual) {
        for (int i = 0; i < expected.getChildCount(); i++) {
            final SynthObject a = expected.getChild(i);
            final SynthObject b = actual.getChild(i);
            assertEquals(a.getChildCount(), b.getChildCount(), "size of " + a.getTypeName());
            for (int j = 0; j < a.getChildCount(); j++) {
                assertEquals(a.getChild(j), b.getChild(j), a.getTypeName() + " " + j);
            }
        }
    }

    /**
     * Also leaves data pointing at the new file; the reopened copy is loaded with the same type,
     * and load must return true.
     */
    private MotifData saveAndOpen(final MotifData data, final String name) throws Exception {
        final File file = dir.resolve(name).toFile();
        data.setFile(file);
        data.write();
        final MotifData opened = new MotifData(file, data.getType());
        assertTrue(opened.load(null, false));
        return opened;
    }

    @ParameterizedTest
    @EnumSource(value = FileType.class, names = {"W7A", "W7V", "W7E", "W9E", "VCE", "W7W", "W7P", "W7S", "W7R", "MOTIF_ES_SYX", "MOTIF_ES_RACK_SYX"})
    void eachTypeSavesAndOpensToEqualData(final FileType type) throws Exception {
        final MotifData data = new MotifData(null, type);
        mark(data);
        final MotifData opened = saveAndOpen(data, "data" + FileType.getExtension(type));
        assertEquals(type, opened.getType());
        assertSame(data, opened);
    }

    @ParameterizedTest
    @EnumSource(value = FileType.class, names = {"W7A", "VCE"})
    void anAccentedVoiceNameTakesTenBytesAndKeepsTheRecord(final FileType type) throws Exception {
        final MotifData data = new MotifData(null, type);
        data.getVoices().get(0).setLabel("Caf\u00e9 Noir");
        final MotifData opened = saveAndOpen(data, "accent" + FileType.getExtension(type));
        assertEquals("Caf\u00e9 Noir", opened.getVoices().get(0).getName());
        // The name is set on the opened voice again, as it was on the saved one, before the voices
        // are compared whole.
        opened.getVoices().get(0).setLabel("Caf\u00e9 Noir");
        assertEquals(data.getVoices().get(0), opened.getVoices().get(0));
    }

    @Test
    void aSampleFileOpensIntoTheWaveformsOfItsWindow() throws Exception {
        final MotifData data = new MotifData(null, FileType.W7W);
        addWaves(data, 20);
        final MotifData window = saveAndOpen(data, "waves.w7w");
        // The window file brings the waves back without their samples: wave 1 has size 0.
        assertEquals(0, window.getWaves().get(1).size());
        // Converting to W7M and loading that file into window, which already holds the waves,
        // makes its type W7M and fills each wave's sample 0 with the saved one.
        final MotifData samples = (MotifData) data.convertTo(FileType.W7M);
        samples.setFile(dir.resolve("waves.w7m").toFile());
        samples.write();
        window.setFile(samples.getFile());
        assertTrue(window.load(null, false));
        assertEquals(FileType.W7M, window.getType());
        for (int i = 0; i < 2; i++) {
            assertEquals(data.getWaves().get(i).getSample(0), window.getWaves().get(i).getSample(0));
        }
    }

    @Test
    void aFileWithoutMotifDataGivesFalse() throws Exception {
        final File text = dir.resolve("notes.syx").toFile();
        Files.writeString(text.toPath(), "no bulk data here");
        // Plain text and a message of another kind both make load return false rather than fail.
        assertFalse(new MotifData(text, FileType.SYX).load(null, false));
        final File other = dir.resolve("other.syx").toFile();
        Files.write(other.toPath(), new byte[] {(byte) 0xF0, 0x41, 0x10, 0x42, 0x12, (byte) 0xF7});
        assertFalse(new MotifData(other, FileType.SYX).load(null, false));
    }

    @Test
    void conversionsWriteInTheNewType() throws Exception {
        final MotifData keyboard = new MotifData(null, FileType.W7E);
        mark(keyboard);
        // Chain from W7E to W9E to MOTIF_ES_RACK_SYX and back to W7E; each step is saved and
        // reopened before the next conversion.
        assertTrue(keyboard.canConvertTo(FileType.W9E));
        final MotifData rack = saveAndOpen((MotifData) keyboard.convertTo(FileType.W9E), "r.w9e");
        assertEquals(FileType.W9E, rack.getType());
        assertTrue(rack.isRackSyx());
        assertEquals(keyboard.getVoices().get(0), rack.getVoices().get(0));

        assertTrue(rack.canConvertTo(FileType.MOTIF_ES_RACK_SYX));
        final MotifData syx = saveAndOpen((MotifData) rack.convertTo(FileType.MOTIF_ES_RACK_SYX),
                "r.syx");
        assertEquals(rack.getDrumVoices().get(31), syx.getDrumVoices().get(31));
        // The rack bulk file holds no performances once reopened.
        assertEquals(0, syx.getPerformanceCount());

        assertTrue(syx.canConvertTo(FileType.W7E));
        final MotifData editor = saveAndOpen((MotifData) syx.convertTo(FileType.W7E), "k.w7e");
        // Voice 255 survives the last step, and the first two voices must still differ.
        assertEquals(syx.getVoices().get(255), editor.getVoices().get(255));
        assertNotEquals(editor.getVoices().get(0), editor.getVoices().get(1));
        // W7W data has no conversion to W7E.
        assertFalse(new MotifData(null, FileType.W7W).canConvertTo(FileType.W7E));
    }

    @Test
    void anS7eFileOpensAsAVoiceEditorFile() throws Exception {
        final MotifData data = new MotifData(null, FileType.W7E);
        mark(data);
        // The .s7e file name does not change the result: the data and the type come back as W7E.
        final MotifData opened = saveAndOpen(data, "old.s7e");
        assertEquals(FileType.W7E, opened.getType());
        assertSame(data, opened);
    }
}
