/*
 * Writes and reads a chunked voice-editor file holding normal voices, drum voices and performances
 * behind the common 512-byte preamble and directory. save builds entry and data chunks for each
 * group, passing a format flag to the voice builders. The descriptor chunk lists every voice, drum
 * entry and performance with an index, bank-like bytes and a name. load wraps the whole file in
 * the shared reader and runs the three group loaders in order. checkHeader matches the header
 * text.
 */
package motif.file;

import common.Constants;
import motif.drum.DataEntry;
import motif.performance.Performance;
import motif.voice.MotifVoice;
import belroTia.MotifData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class VoiceEditorFile extends ChunkFileBase {

    private static String header = new String("A0745 VCE EDITORVer 01.00       ");
    private static int headerLength = header.length();

    /**
     * Loads normal voices, then drum voices, then performances. The whole file is read into memory,
     * so its length must fit in an int.
     */
    public final void load(File f, MotifData d) throws IOException {
        int length = (int) f.length();
        byte[] bytes = new byte[length];
        try (FileInputStream in = new FileInputStream(f)) {
        in.read(bytes);
        }
        reader = new ChunkReader(this, bytes);
        loadNormalVoices(d.getVoices());
        loadDrumVoices(d.getDataEntries());
        loadPerformances(d.getPerformances());
    }

    public final void save(File f, MotifData d) throws IOException {
        sequence = 0;
        byte[] IROT = null;
        byte[] ENVC = null;
        byte[] EDVC = null;
        byte[] EPVC = null;
        byte[] EWFM = null;
        byte[] DROT = null;
        byte[] DNVC = null;
        byte[] DDVC = null;
        byte[] DPVC = null;
        byte[] DWFM = null;
        // The same format flag goes to both the normal and drum builders for entries and for data.
        boolean format = Constants.W7E;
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
        ENVC = createNormalVoiceEntries(d, format);
        EDVC = createDrumVoiceEntries(d, format);
        EPVC = buildPerformanceChunk(d);
        // Waveform chunks here are built from null instead of the data's waveform list.
        EWFM = buildWaveforms(null);
        {
            // 64-byte header followed by 480 entries of 32 bytes each
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            writeTag(b, "DROT");
            // The size 0x3c40 (15424) equals 64 + 480 × 32, and the count of 480 below is fixed
            // rather than taken from the list sizes.
            writeInt(b, 0x3c40);
            writeFill(b, 24, 0xff);
            writeInt(b, 0);
            writeInt(b, 480);
            writeInt(b, 0x3c40);
            writeFill(b, 20, 0xff);
            for (int i = 0; i < d.getVoices().size(); i++) {
                MotifVoice e = d.getVoices().get(i);
                writeTag(b, "ENVC");
                // Normal voice indices start at 1, drum entries at 257 and performances at 289.
                writeInt(b, i + 1);
                writeTag(b, e.getKind());
                // The first byte steps up every 128 voices and the third byte is the position
                // within that block; for example, i = 130 gives 9 and 2.
                writeByte(b, 8 + (i / 128));
                writeByte(b, 0x00);
                writeByte(b, i % 128);
                writeInt(b, 0xffffffff);
                e.writeName(b);
                writeFill(b, 6, 0);
            }
            for (int i = 0; i < d.getDataEntries().size(); i++) {
                DataEntry e = d.getDataEntries().get(i);
                writeTag(b, "EDVC");
                writeInt(b, 257 + i);
                writeTag(b, e.getKind());
                // Drum entries all use 0x28 and store their list position directly.
                writeByte(b, 0x28);
                writeByte(b, 0x00);
                writeByte(b, i);
                writeInt(b, 0xffffffff);
                e.writeName(b);
                writeFill(b, 6, 0);
            }
            for (int i = 0; i < d.getPerformances().size(); i++) {
                Performance e = d.getPerformances().get(i);
                writeTag(b, "EPVC");
                writeInt(b, 289 + i);
                writeTag(b, e.getKind());
                // Performances step every 64 entries from 0x18; for example, i = 70 gives 0x19 and
                // 6.
                writeByte(b, 0x18 + (i / 64));
                writeByte(b, 0x00);
                writeByte(b, i % 64);
                writeInt(b, 0xffffffff);
                e.writeName(b);
                writeFill(b, 6, 0);
            }
            DROT = b.toByteArray();
        }
        // The voice data builders receive the built EWFM bytes and the same format flag, so EWFM
        // must be built first.
        DNVC = createNormalVoiceData(d, EWFM, format);
        DDVC = createDrumVoiceData(d, EWFM, format);
        DPVC = buildPerformanceData(d);
        DWFM = buildWaveformData(null);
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
        writeTag(out, "ENVC");
        writeInt(out, offset);
        offset += ENVC.length;
        writeTag(out, "EDVC");
        writeInt(out, offset);
        offset += EDVC.length;
        writeTag(out, "EPVC");
        writeInt(out, offset);
        offset += EPVC.length;
        writeTag(out, "EWFM");
        writeInt(out, offset);
        offset += EWFM.length;
        writeTag(out, "DROT");
        writeInt(out, offset);
        offset += DROT.length;
        writeTag(out, "DNVC");
        writeInt(out, offset);
        offset += DNVC.length;
        writeTag(out, "DDVC");
        writeInt(out, offset);
        offset += DDVC.length;
        writeTag(out, "DPVC");
        writeInt(out, offset);
        offset += DPVC.length;
        writeTag(out, "DWFM");
        writeInt(out, offset);
        offset += DWFM.length;
        // Ten directory entries take 80 bytes, and 128 + 80 + 304 = 512, the first chunk offset.
        writeFill(out, 304, 0);
        // Bodies are written in directory order so the recorded offsets stay correct.
        out.write(IROT);
        out.write(ENVC);
        out.write(EDVC);
        out.write(EPVC);
        out.write(EWFM);
        out.write(DROT);
        out.write(DNVC);
        out.write(DDVC);
        out.write(DPVC);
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
