/*
 * Checks MotifDatabase in a temporary directory: entries filled with seeded random bytes are
 * stored through apply or store, the database is closed and opened again, and each folder must
 * give back equal data under the same name. Other tests feed a data blob in 64-byte pieces,
 * overwrite a row after it is listed to show data is read on getData, pass over a sample list that
 * has no folder, and paste a library arpeggio onto a row through an undo manager.
 */
package database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Random;

import javax.swing.undo.UndoManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.motif.db.ArpeggioEntry;
import app.motif.db.DatabaseEntry;
import app.motif.db.MasterEntry;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.synth.SynthTransfer;
import belroTia.MotifData;
import belroTia.edit.ClipboardEdits;
import common.Clipboard;
import common.FileType;
import javax.swing.TransferHandler;
import javax.swing.undo.UndoableEditSupport;
import model.arpeggio.ArpeggioSet;
import model.arpeggio.ArpeggioUnit;
import model.base.Entry;
import model.drum.DrumList;
import model.part.Performance;
import model.part.PerformancePart;
import model.timbre.TimbreEntry;
import model.timbre.TimbreList;
import motif.drum.DataEntry;
import motif.master.Pattern;
import motif.master.PatternList;
import motif.waveform.Sample;

/**
 * The library stores entries of each folder (Add to Library) and gives back equal data, loaded on
 * first use, after it was closed and opened again; a library arpeggio pastes undoably.
 */
class MotifDatabaseTest {

    /**
     * JUnit gives each test a fresh directory, so each test starts with nothing stored.
     */
    @TempDir
    Path dir;

    /**
     * Seed 7 makes the filled bytes the same on every run, so a failure repeats.
     */
    private final Random random = new Random(7);

    /** Fills every byte of an entry at random, then names it. */
    private <T extends Entry> T fill(final T entry, final String name) throws Exception {
        // The buffer is as long as the entry's own serialized form, so readFrom overwrites every
        // byte; setName afterwards replaces the random name.
        final byte[] b = new byte[entry.toBytes().length];
        random.nextBytes(b);
        entry.readFrom(new ByteArrayInputStream(b));
        entry.setName(name);
        return entry;
    }

    /** A master of the given mode calling up the given bank. */
    private static Pattern master(final int mode, final int bank) throws Exception {
        // The name takes the first NAME_LENGTH bytes, so the mode sits just after it and the bank
        // two bytes further; master(0, 25) puts 0 at NAME_LENGTH and 25 at NAME_LENGTH + 2.
        final Pattern p = new Pattern(null, 0);
        final byte[] b = p.toBytes();
        b[Entry.NAME_LENGTH] = (byte) mode;
        b[Entry.NAME_LENGTH + 2] = (byte) bank;
        p.readFrom(new ByteArrayInputStream(b));
        return p;
    }

    private MotifDatabase open() {
        final MotifDatabase db = new MotifDatabase(dir.toFile());
        // load(null, false) must succeed, or the test stops here.
        assertTrue(db.load(null, false));
        return db;
    }

    @Test
    void storesEachFolderAndReadsItBackAfterReopening() throws Exception {
        final ArpeggioSet arps = new ArpeggioSet(null, 3);
        fill(arps.get(0), "Arp One");
        fill(arps.get(2), "Arp Three").getTrack(1).setBytes(new byte[] {1, 2, 3});
        final DrumList drums = new DrumList(null, 1);
        fill(drums.get(0), "Drum Kit");
        final PatternList masters = new PatternList(null, 1);
        fill(masters.get(0), "Master");
        final Performance multis = new Performance(null, 1);
        fill(multis.get(0), "Multi");
        final TimbreList mixing = new TimbreList(null, 1);
        final TimbreEntry voice = mixing.get(0);
        // The mixing voice is sized by what writeTo produces before its bytes are randomized; the
        // label and state value set after it must survive storage too.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        voice.writeTo(out);
        final byte[] b = new byte[out.size()];
        random.nextBytes(b);
        voice.readFrom(new ByteArrayInputStream(b));
        voice.setLabel("Mix Voice");
        voice.getState().set(3, 0x55);
        // Listed in folder order, arpeggio 0 before 2, so the reread walk can compare the n-th
        // stored entry with the n-th one read.
        final List<SynthObject> stored = List.of(arps.get(0), arps.get(2), drums.get(0),
                masters.get(0), voice, multis.get(0));

        MotifDatabase db = open();
        // Five folders in this order fix the indexes used below: 0 for arpeggios, 2 for masters.
        assertEquals(List.of("Arpeggios", "Drum Voices", "Masters", "Mixing Voices",
                "Multis/Mixing Templates"), List.of(db.getFolder(0).getName(),
                db.getFolder(1).getName(), db.getFolder(2).getName(), db.getFolder(3).getName(),
                db.getFolder(4).getName()));
        // apply returns how many rows it stored: 2 for both selected arpeggios, 1 for each
        // single-row list.
        assertEquals(2, db.apply(null, new SynthTransfer(arps, new int[] {0, 2})));
        for (final SynthDataList list : List.of(drums, masters, mixing, multis)) {
            assertEquals(1, db.apply(null, new SynthTransfer(list, new int[] {0})));
        }
        db.close();

        db = open();
        int n = 0;
        for (int f = 0; f < 5; f++) {
            for (int i = 0; i < db.getFolder(f).size(); i++) {
                final DatabaseEntry e = (DatabaseEntry) db.getFolder(f).get(i);
                final SynthObject data = e.getPatchData();
                // The entry's description labels a failing comparison.
                assertEquals(stored.get(n), data, e.getDescription());
                assertEquals(stored.get(n).getName(), e.getName());
                n++;
            }
        }
        // Six in all, so nothing beyond the stored entries came back.
        assertEquals(stored.size(), n);
        db.close();
    }

    @Test
    void anArpeggioWhoseBlobArrivesInPiecesIsReadWhole() throws Exception {
        final ArpeggioSet arps = new ArpeggioSet(null, 2);
        fill(arps.get(0), "Pieces");
        final MotifDatabase db = open();
        db.store(arps.get(0));
        final ArpeggioEntry entry = new ArpeggioEntry(arps.get(1));
        try (ResultSet rs = db.getConnection().createStatement().executeQuery(
                "SELECT * FROM ARPEGGIOS")) {
            rs.next();
            // A proxy ResultSet passes every call to the real one except getBinaryStream, whose
            // stream gives at most 64 bytes per read and reports 0 available, so loadFromResultSet
            // must keep reading to the end to get the whole arpeggio.
            entry.loadFromResultSet((ResultSet) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[] {ResultSet.class},
                    (p, m, a) -> "getBinaryStream".equals(m.getName())
                            ? new FilterInputStream(rs.getBinaryStream(12)) {
                                @Override
                                public int read(final byte[] b, final int off, final int len)
                                        throws IOException {
                                    return super.read(b, off, Math.min(len, 64));
                                }

                                @Override
                                public int available() {
                                    return 0;
                                }
                            } : m.invoke(rs, a)));
        }
        assertEquals(arps.get(0), entry.getData());
        db.close();
    }

    @Test
    void dataIsReadOnFirstUseNotWhenListed() throws Exception {
        final ArpeggioSet arps = new ArpeggioSet(null, 2);
        fill(arps.get(0), "Listed");
        fill(arps.get(1), "Replaced");
        final MotifDatabase db = open();
        db.store(arps.get(0));
        final ArpeggioEntry listed = (ArpeggioEntry) db.getFolder(0).get(0);
        // The UPDATE has no WHERE, so it rewrites the one stored row with the second arpeggio's
        // bytes after the entry was already listed.
        try (PreparedStatement ps = db.getConnection().prepareStatement("UPDATE ARPEGGIOS SET DATA = ?")) {
            ps.setBytes(1, new ArpeggioEntry(arps.get(1)).toStream().readAllBytes());
            ps.executeUpdate();
        }
        // getData returning the replacement shows the blob is read on that call, not when the
        // folder was listed.
        assertEquals(arps.get(1), listed.getData());
        db.close();
    }

    @Test
    void passesOverKindsWithoutFolderAndLabelsMasters() throws Exception {
        final MotifDatabase db = open();
        final SynthDataList samples = new SynthDataList(null, 0);
        samples.add(new Sample(samples, 0));
        // A sample list has no folder, so apply stores 0 rows.
        assertEquals(0, db.apply(null, new SynthTransfer(samples, new int[] {0})));
        db.store(master(0, 25));
        db.store(master(3, 0));
        db.close();
        final MotifDatabase again = open();
        // Mode 0 with bank 25 reads back as User Plugin Voice and mode 3 as Song.
        assertEquals("User Plugin Voice", ((MasterEntry) again.getFolder(2).get(0)).getTypeName());
        assertEquals("Song", ((MasterEntry) again.getFolder(2).get(1)).getTypeName());
        // Only the masters folder holds anything, its two entries; the sample went nowhere.
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 2 ? 2 : 0, again.getFolder(i).size());
        }
        again.close();
    }

    @Test
    void aDataDirectoryThatCannotHoldTheDatabaseFailsToLoad() throws Exception {
        // A plain file where the directory should be makes load(null, true) fail.
        final Path file = Files.createFile(dir.resolve("not-a-directory"));
        assertFalse(new MotifDatabase(file.toFile()).load(null, true));
    }

    @Test
    void pastesALibraryArpeggioOntoAnArpeggioRowUndoably() throws Exception {
        final MotifData data = new MotifData(null, FileType.MOTIF_SYNTHESIZER);
        final ArpeggioSet arps = data.getArpeggios();
        fill(arps.get(0), "Library");
        final MotifDatabase db = open();
        db.store(arps.get(0));
        final ArpeggioEntry entry = (ArpeggioEntry) db.getFolder(0).get(0);
        final ArpeggioUnit target = fill(arps.get(1), "Target");
        // The clone taken before the paste is what undo must restore.
        final ArpeggioUnit before = (ArpeggioUnit) target.clone();

        final UndoManager undo = new UndoManager();
        final UndoableEditSupport support = new UndoableEditSupport();
        support.addUndoableEditListener(undo);
        // The entry goes on the clipboard as a copy before pasteArpeggio takes it; the edit
        // reaches the undo manager through the support's listener.
        Clipboard.setContents(entry, TransferHandler.COPY);
        ClipboardEdits.pasteArpeggio(data, 1, entry, target, support);
        // The target takes the library data yet keeps its own index 1, and undo and redo switch it
        // between the clone and that data.
        assertEquals(arps.get(0), target);
        assertEquals(1, target.getIndex());
        undo.undo();
        assertEquals(before, target);
        undo.redo();
        assertEquals(arps.get(0), target);
        assertNotEquals(before, target);
        db.close();
    }
}
