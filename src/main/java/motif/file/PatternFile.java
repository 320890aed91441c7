/*
 * Writes and reads a chunked pattern file: a fixed header, a 512-byte preamble with a tag/offset
 * directory, and then fourteen chunk bodies. save builds seven E-prefixed chunks and seven
 * D-prefixed chunks from the pattern list, mixer and waveforms, then lays them out with offsets
 * summed from their lengths. The descriptor chunk gives each pattern two 32-byte entries with
 * fixed index positions. load fills the data in a set order from a shared reader over the whole
 * file. checkHeader matches the file's first bytes against the header text.
 */
package motif.file;

import motif.pattern.PatternEntry;
import belroTia.MotifData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class PatternFile extends ChunkFileBase {

    private static String header = new String("A0745 PATTERN   Ver 01.00       ");
    private static int headerLength = header.length();

    /**
     * Reads the whole file, then runs names, motifs, chords, parts, mixer and waveforms in that
     * order, all sharing the one reader.
     */
    public final void load(File f, MotifData d) throws IOException {
        int length = (int) f.length();
        byte[] bytes = new byte[length];
        try (FileInputStream in = new FileInputStream(f)) {
        in.read(bytes);
        }
        reader = new ChunkReader(this,bytes);
        loadPatternNames(d);
        loadPatternMotifs(d);
        loadPatternChords(d);
        loadPatternParts(d);
        loadMixer(d.getMixer());
        loadWaveforms(d);
    }

    public final void save(File f, MotifData d) throws IOException {
        // A raw Vector whose items are cast to PatternEntry where they are used; its size drives
        // the descriptor entry count.
        Vector p = d.getPatterns().getItems();
        sequence = 0;
        byte[] IROT = null;
        byte[] EPTN = null;
        byte[] EPMT = null;
        byte[] EPCH = null;
        byte[] EPPT = null;
        byte[] EMXV = null;
        byte[] EWFM = null;
        byte[] DROT = null;
        byte[] DPTN = null;
        byte[] DPMT = null;
        byte[] DPCH = null;
        byte[] DPPT = null;
        byte[] DMXV = null;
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
        // Each builder gets the same pattern list, so entry order matches across chunks.
        EPTN = buildPatternNames(d);
        EPMT = buildPatternMotifs(p);
        EPCH = buildPatternChords(p);
        EPPT = buildPatternParts(p);
        EMXV = buildMixerChunk(d.getMixer().getItems());
        EWFM = buildWaveforms(d.getWaveforms().getItems());
        {
            // 64-byte header followed by two 32-byte entries per pattern
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int offset = 0;
            // Each pattern takes two entries (EPTN and EPPT). For 3 patterns, ptncount is 6 and
            // blocks is 6 × 32 + 64 = 256.
            int ptncount = p.size() << 1;
            offset += ptncount;
            int blocks = offset << 5;
            blocks += 64;
            writeTag(b, "DROT");
            writeInt(b, blocks);
            writeFill(b, 24, 0xff);
            writeInt(b, 0);
            writeInt(b, ptncount);
            writeInt(b, blocks);
            writeFill(b, 20, 0xff);
            for (int i = 0; i < p.size(); i++) {
                PatternEntry e = (PatternEntry) p.get(i);
                writeTag(b, "EPTN");
                // Indices advance by four per pattern, with the name entry at 1 + 4i and the part
                // entry at 4 + 4i; for example, i = 1 gives 5 and 8.
                writeInt(b, 1 + (i << 2));
                writeInt(b, e.getId());
                writeFill(b, 4, 0xff);
                // Tag, index, id, fill and a space-padded 16-character name make each entry 32
                // bytes, which the blocks size assumes.
                writeTag(b, e.getName());
                writeFill(b, 16 - e.getName().length(), 0x20);
            }
            for (int i = 0; i < p.size(); i++) {
                PatternEntry e = (PatternEntry) p.get(i);
                writeTag(b, "EPPT");
                writeInt(b, 4 + (i << 2));
                writeInt(b, e.getId());
                writeFill(b, 4, 0xff);
                writeFill(b, 16, 0x20);
            }
            DROT = b.toByteArray();
        }
        // This descriptor writes a literal 0 rather than the counter, and the data builders that
        // follow start counting at 1.
        sequence = 1;
        // Takes the already built EWFM bytes, so the waveform chunk must be built before this
        // call.
        DPTN = buildPatternNameData(d,EWFM);
        DPMT = buildPatternMotifData(p);
        DPCH = buildPatternChordData(p);
        DPPT = buildPatternPartData(p);
        DMXV = buildMixerRecords(d);
        DWFM = buildWaveformData(d.getWaveforms().getItems());
        try (FileOutputStream out = new FileOutputStream(f)) {
        // The header plus 16 + 4 + 76 bytes make the 128-byte preamble.
        out.write(header.getBytes());
        writeFill(out, 16, 0xff);
        writeTag(out, "YSFC");
        writeFill(out, 76, 0xff);
        // chunk directory: tag and absolute offset of each chunk
        int offset = 512;
        writeTag(out, "EROT");
        writeInt(out, offset);
        offset += IROT.length;
        writeTag(out, "EPTN");
        writeInt(out, offset);
        offset += EPTN.length;
        writeTag(out, "EPMT");
        writeInt(out, offset);
        offset += EPMT.length;
        writeTag(out, "EPCH");
        writeInt(out, offset);
        offset += EPCH.length;
        writeTag(out, "EPPT");
        writeInt(out, offset);
        offset += EPPT.length;
        writeTag(out, "EMXV");
        writeInt(out, offset);
        offset += EMXV.length;
        writeTag(out, "EWFM");
        writeInt(out, offset);
        offset += EWFM.length;
        writeTag(out, "DROT");
        writeInt(out, offset);
        offset += DROT.length;
        writeTag(out, "DPTN");
        writeInt(out, offset);
        offset += DPTN.length;
        writeTag(out, "DPMT");
        writeInt(out, offset);
        offset += DPMT.length;
        writeTag(out, "DPCH");
        writeInt(out, offset);
        offset += DPCH.length;
        writeTag(out, "DPPT");
        writeInt(out, offset);
        offset += DPPT.length;
        writeTag(out, "DMXV");
        writeInt(out, offset);
        offset += DMXV.length;
        writeTag(out, "DWFM");
        writeInt(out, offset);
        offset += DWFM.length;
        // Fourteen 8-byte directory entries are 112 bytes, and 128 + 112 + 272 = 512, which
        // matches the first offset.
        writeFill(out, 272, 0);
        // Body order must follow the directory order for the offsets to hold.
        out.write(IROT);
        out.write(EPTN);
        out.write(EPMT);
        out.write(EPCH);
        out.write(EPPT);
        out.write(EMXV);
        out.write(EWFM);
        out.write(DROT);
        out.write(DPTN);
        out.write(DPMT);
        out.write(DPCH);
        out.write(DPPT);
        out.write(DMXV);
        out.write(DWFM);
        }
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
