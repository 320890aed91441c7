/*
 * Writes and reads a chunked arpeggio file made of a 32-character text header, a "YSFC" tag, a
 * directory of tag/offset pairs, and then the chunk bodies, starting at byte 512. save builds all
 * six chunk bodies in memory first, because each directory offset is the running sum of the
 * earlier chunk lengths. load reads the whole file into one array and wraps it in the inherited
 * reader, which the arpeggio-table and waveform loaders then use in turn. checkHeader tells this
 * format apart by comparing the file's opening bytes with the header string.
 */
package motif.file;

import belroTia.MotifData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ArpeggioFile extends ChunkFileBase {

    /**
     * Written at the start of every saved file, and its length sets how many bytes checkHeader
     * reads back for comparison.
     */
    private static String header = new String("A0745 ARPEGGIO  Ver 01.00       ");
    private static int headerLength = header.length();

    public final void save(File f, MotifData d) throws IOException {
        // The inherited counter starts at zero so the root entry below records 0.
        sequence = 0;
        byte[] IROT = null;
        byte[] EARP = null;
        byte[] EWFM = null;
        byte[] DROT = null;
        byte[] DARP = null;
        byte[] DWFM = null;
        {
            // Root entry: tag, size 0x40, 24 bytes of 0xff, the "root" tag, space and zero
            // padding, 0x20, then the counter value.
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
        {
            EARP = buildArpeggioChunk();
        }
        {
	        EWFM = buildWaveforms(d.getWaveforms().getItems());
        }
        // The counter is reset so that the descriptor chunk below again records 0 for its own
        // entry.
        sequence = 0;
        {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            writeTag(b, "DROT");
            // The declared size 0x60 is 96 bytes: a 64-byte header (tag, size and fill; then
            // counter, entry count, size and fill) plus one 32-byte EARP entry.
            writeInt(b, 0x60);
            writeFill(b, 24, 0xff);
            writeInt(b, sequence++);
            writeInt(b, 1);
            writeInt(b, 0x60);
            writeFill(b, 20, 0xff);
            writeTag(b, "EARP");
            writeInt(b, 1);
	        // Mode 0 stores the marker 0xfe in place of an arpeggio number; any other mode stores
	        // the selected arpeggio's value.
	        if(d.getArpeggioMode() == 0) {
		        writeByte(b, 0xfe);
	        } else {
		        writeByte(b, d.getArpeggio().getValue());
	        }
            writeByte(b, 0);
            writeByte(b, 0);
            writeByte(b, 0);
            writeInt(b, 0xffffffff);
            writeTag(b, "UserARP ");
            writeFill(b,8,0);
            DROT = b.toByteArray();
        }
        DARP = buildArpeggioData(d.getArpeggio());
        DWFM = buildWaveformData(d.getWaveforms().getItems());
        try (FileOutputStream out = new FileOutputStream(f)) {
        // The ASCII header gives 32 bytes, and 16 + 4 + 76 more bytes bring the preamble to 128
        // bytes before the directory.
        out.write(header.getBytes());
        writeFill(out, 16, 0xff);
        writeTag(out, "YSFC");
        writeFill(out, 76, 0xff);
        // chunk directory: tag and absolute offset of each chunk
        int offset = 512;
        writeTag(out, "EROT");
        writeInt(out, offset);
        offset += IROT.length;
        writeTag(out, "EARP");
        writeInt(out, offset);
        offset += EARP.length;
        writeTag(out, "EWFM");
        writeInt(out, offset);
        offset += EWFM.length;
        writeTag(out, "DROT");
        writeInt(out, offset);
        offset += DROT.length;
        writeTag(out, "DARP");
        writeInt(out, offset);
        offset += DARP.length;
        writeTag(out, "DWFM");
        writeInt(out, offset);
        offset += DWFM.length;
        // Six directory entries of 8 bytes each are 48 bytes, so 128 + 48 + 336 = 512, which is
        // the first chunk offset written above.
        writeFill(out, 336, 0);
        // Bodies must be written in the same order as the directory entries, or the recorded
        // offsets would point into the wrong chunk.
        out.write(IROT);
        out.write(EARP);
        out.write(EWFM);
        out.write(DROT);
        out.write(DARP);
        out.write(DWFM);
        }
    }

    /**
     * The whole file is read into memory before the arpeggio table and the waveforms are parsed, so
     * its length must fit in an int.
     */
    public final void load(File f, MotifData d) throws IOException {
        int length = (int) f.length();
        byte[] bytes = new byte[length];
        try (FileInputStream in = new FileInputStream(f)) {
        in.read(bytes);
        }
        // The reader field must be set before the loaders run, since they take their data from it.
        reader = new ChunkReader(this,bytes);
        loadArpeggioTable(d);
        loadWaveforms(d);
    }

    public static boolean checkHeader(File f) throws IOException {
        byte[] bytes = new byte[headerLength];
        try (FileInputStream in = new FileInputStream(f)) {
        in.read(bytes, 0, headerLength);
        }
        String fileheader = new String(bytes, 0, headerLength);
        // A file shorter than the header leaves zero bytes in the buffer, so it does not match.
        if (fileheader.compareTo(header) == 0)
            return true;
        else
            return false;
    }

}
