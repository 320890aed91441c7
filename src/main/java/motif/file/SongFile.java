/*
 * Writes and reads a chunked song file with the same 512-byte preamble and directory layout as the
 * other chunk files, holding fourteen chunks. save builds the E-prefixed entry chunks and
 * D-prefixed data chunks from the songs, mixer, song channels and waveforms, then records each
 * chunk's offset as the running sum of the earlier lengths. The descriptor chunk holds two entries
 * per song plus one channel entry, with positions computed from song and mixer counts. load runs
 * its loaders in a fixed order over one shared reader, and checkHeader matches the header text.
 */
package motif.file;

import data.song.Song;
import motif.song.SongEntry;
import belroTia.MotifData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class SongFile extends ChunkFileBase {

    private static String header = new String("A0745 SONG      Ver 01.00       ");
    private static int headerLength = header.length();

    public final void save(File f, MotifData d) throws IOException {
        Song songs = d.getSongs();
        sequence = 0;
        byte[] IROT = null;
        byte[] ESNG = null;
        byte[] ESMT = null;
        byte[] EPST = null;
        byte[] EMXV = null;
        byte[] ESCH = null;
        byte[] EWFM = null;
        byte[] DROT = null;
        byte[] DSNG = null;
        byte[] DSMT = null;
        byte[] DPST = null;
        byte[] DMXV = null;
        byte[] DSCH = null;
        byte[] DWFM = null;
        {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            writeTag(b, "EROT");
            writeInt(b, 0x40);
            writeFill(b, 24, 0xff);
            writeTag(b, "root");
            writeFill(b, 12, 0x20);
            writeFill(b, 8, 0);
            writeInt(b, 0x20);
            writeInt(b, sequence++);
            IROT = b.toByteArray();
        }
        // Every song builder gets the same item list, so entries line up across chunks.
        ESNG = buildSongNames(d);
        ESMT = buildSongMotifs(songs.getItems());
        EPST = buildSongPatternSteps(songs.getItems());
        EMXV = buildMixerChunk(d.getMixer().getItems());
        ESCH = buildSongChannels(d);
        EWFM = buildWaveforms(d.getWaveforms().getItems());
        {
            // 64-byte header followed by two 32-byte entries per song and one ESCH entry
            Vector s = d.getSongs().getItems();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int offset = 0;
            // Two entries per song plus one ESCH entry. With 2 songs, the count is 5 and blocks is
            // 5 × 32 + 64 = 224.
            int sngcount = s.size() << 1;
            offset += sngcount;
            offset++;
            int blocks = offset << 5;
            blocks += 64;
            writeTag(b, "DROT");
            writeInt(b, blocks);
            writeFill(b, 24, 0xff);
            writeInt(b, 0);
            // The entry count written here includes the ESCH entry, unlike the pattern format's
            // count of two per item.
            writeInt(b, offset);
            writeInt(b, blocks);
            writeFill(b, 20, 0xff);
            for (int i = 0; i < s.size(); i++) {
                SongEntry e = (SongEntry) s.get(i);
                writeTag(b, "ESNG");
                // Song entries step by three: the name entry sits at 1 + 3i and the pattern-step
                // entry at 3 + 3i; for example, i = 1 gives 4 and 6.
                writeInt(b, 1 + 3 * i);
                writeInt(b, e.getId());
                writeFill(b, 4, 0xff);
                writeTag(b, e.getName());
                writeFill(b, 16 - e.getName().length(), 0x20);
            }
            for (int i = 0; i < s.size(); i++) {
                SongEntry e = (SongEntry) s.get(i);
                writeTag(b, "EPST");
                writeInt(b, 3 + 3 * i);
                writeInt(b, e.getId());
                writeFill(b, 4, 0xff);
                writeFill(b, 16, 0x20);
            }
            // The channel entry index depends on both the mixer size and the song count. With 2
            // mixer items and 2 songs, schBase is 5 and schIndex is 5 + (3 + 1) = 9.
            int schBase = 3 + d.getMixer().getItems().size();
            int schIndex = schBase + (3 * (s.size() - 1) + 1);
            writeTag(b, "ESCH");
            writeInt(b, schIndex);
            writeInt(b, 0);
            writeFill(b, 4, 0xff);
            // The ESCH entry is also 32 bytes: tag, index, 0, fill, the channel value and 12 zero
            // bytes.
            writeInt(b, d.getSongChannels().getValue());
            writeFill(b, 12, 0);
            DROT = b.toByteArray();
        }
        // The data builders start their counter at 1, after the descriptor's literal 0.
        sequence = 1;
        // Takes the built EWFM bytes, so the waveform chunk must exist before this call.
        DSNG = buildSongNameData(d, EWFM);
        DSMT = buildSongMotifData(songs.getItems());
        DPST = buildSongPatternStepData(songs.getItems());
        DMXV = buildMixerRecords(d);
        DSCH = buildSongChannelData(d);
        DWFM = buildWaveformData(d.getWaveforms().getItems());
        try (FileOutputStream out = new FileOutputStream(f)) {
        out.write(header.getBytes());
        writeFill(out, 16, 0xff);
        writeTag(out, "YSFC");
        writeFill(out, 76, 0xff);
        // chunk directory: tag and absolute offset of each chunk
        int offset = 512;
        writeTag(out, "EROT");
        writeInt(out, offset);
        offset += IROT.length;
        writeTag(out, "ESNG");
        writeInt(out, offset);
        offset += ESNG.length;
        writeTag(out, "ESMT");
        writeInt(out, offset);
        offset += ESMT.length;
        writeTag(out, "EPST");
        writeInt(out, offset);
        offset += EPST.length;
        writeTag(out, "EMXV");
        writeInt(out, offset);
        offset += EMXV.length;
        writeTag(out, "ESCH");
        writeInt(out, offset);
        offset += ESCH.length;
        writeTag(out, "EWFM");
        writeInt(out, offset);
        offset += EWFM.length;
        writeTag(out, "DROT");
        writeInt(out, offset);
        offset += DROT.length;
        writeTag(out, "DSNG");
        writeInt(out, offset);
        offset += DSNG.length;
        writeTag(out, "DSMT");
        writeInt(out, offset);
        offset += DSMT.length;
        writeTag(out, "DPST");
        writeInt(out, offset);
        offset += DPST.length;
        writeTag(out, "DMXV");
        writeInt(out, offset);
        offset += DMXV.length;
        writeTag(out, "DSCH");
        writeInt(out, offset);
        offset += DSCH.length;
        writeTag(out, "DWFM");
        writeInt(out, offset);
        offset += DWFM.length;
        // Fourteen directory entries (112 bytes) after the 128-byte preamble plus 272 bytes of
        // zero fill reach offset 512.
        writeFill(out, 272, 0);
        // Bodies follow directory order so each recorded offset lands on its chunk.
        out.write(IROT);
        out.write(ESNG);
        out.write(ESMT);
        out.write(EPST);
        out.write(EMXV);
        out.write(ESCH);
        out.write(EWFM);
        out.write(DROT);
        out.write(DSNG);
        out.write(DSMT);
        out.write(DPST);
        out.write(DMXV);
        out.write(DSCH);
        out.write(DWFM);
        }
    }

    public final void load(File f, MotifData d) throws IOException {
        int length = (int) f.length();
        byte[] bytes = new byte[length];
        try (FileInputStream in = new FileInputStream(f)) {
        in.read(bytes);
        }
        
        reader = new ChunkReader(this,bytes);
        // Song names, motifs and patterns load first; song-specific mixer data is loaded before
        // the general mixer and the waveforms.
        loadSongNames(d);
        loadSongMotifs(d);
        loadSongPatterns(d);
        loadSongMixer(d);
        loadMixer(d.getMixer());
        loadWaveforms(d);
    }

    public static boolean checkHeader(File f) throws IOException {
        byte[] bytes = new byte[headerLength];
        try (FileInputStream in = new FileInputStream(f)) {
        in.read(bytes, 0, headerLength);
        }
        String fileheader = new String(bytes, 0, headerLength);
        if (fileheader.compareTo(header) == 0)
            return true;
        else
            return false;
    }

}
