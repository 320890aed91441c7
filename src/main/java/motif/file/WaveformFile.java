/*
 * Saves and loads a file that holds only the waveform bank, using the same chunk scheme as the
 * voice file with four chunks: root, waveform entries, a data root listing each waveform, and
 * waveform data. The chunks are built in memory first. Then a 128-byte header, four tag and offset
 * pairs and fill bring the file to byte 512, and the chunks follow in table order. Loading puts
 * the whole file into the inherited reader and calls loadWaveforms.
 */
package motif.file;

import motif.waveform.Waveform;
import belroTia.MotifData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class WaveformFile extends ChunkFileBase {
	private static String header = new String("A0745 WAVEFORM  Ver 01.00       ");
	private static int headerLength = header.length(); 

	public final void saveWaveform(File file, MotifData data) throws IOException {
		// save root chunk
		sequence = 0;
		ByteArrayOutputStream rootStream = new ByteArrayOutputStream();
		writeTag(rootStream, "EROT");
		writeInt(rootStream, 64); // size
		fill(rootStream, 24, 0xFF);
		writeTag(rootStream, "root");
		fill(rootStream, 12, 0x20);
		fill(rootStream, 8, 0);
		writeInt(rootStream, 32);
		writeInt(rootStream, sequence++); // id
		byte[] root = rootStream.toByteArray();
		
		// waveform entries
		byte[] ewfm = createWaveformEntries(data.getWaveformBank().getList());

		// data root chunk, one 32 byte entry per waveform
		sequence = 0;
		Vector<Waveform> waveforms = data.getWaveformBank().getList();
		ByteArrayOutputStream dataRootStream = new ByteArrayOutputStream();
		writeTag(dataRootStream, "DROT");
		// The size is 64 header bytes plus 32 per waveform (size << 5); with 3 waveforms that is
		// 64 + 96 = 160. The same value is written again two fields later.
		writeInt(dataRootStream, 64 + (waveforms.size() << 5));
		fill(dataRootStream, 24, 0xFF);
		// sequence was reset just before, so this field is always 0.
		writeInt(dataRootStream, sequence++);
		writeInt(dataRootStream, waveforms.size());
		writeInt(dataRootStream, 64 + (waveforms.size() << 5));
		fill(dataRootStream, 20, 0xFF);
		for (int i = 0; i < waveforms.size(); i++) {
			Waveform waveform = waveforms.get(i);
			writeTag(dataRootStream, "EWFM");
			writeInt(dataRootStream, i + 1);
			writeByte(dataRootStream, waveform.getType());
			writeByte(dataRootStream, 0);
			writeShort(dataRootStream, i);
			fill(dataRootStream, 4, 0xFF);
			waveform.writeName(dataRootStream);
			writeByte(dataRootStream, 0);
			writeByte(dataRootStream, 0);
			fill(dataRootStream, 4, 0x20);
		}
		byte[] drot = dataRootStream.toByteArray();
		byte[] dwfm = createWaveformData(data.getWaveformBank().getList());

		// write out file
		try (FileOutputStream out = new FileOutputStream(file)) {
		out.write(header.getBytes());
		fill(out, 16, 0xFF);
		writeTag(out, "YSFC");
		fill(out, 76, 0xFF);

		// 128 header bytes plus four 8-byte pairs make 160, and the 352 fill bytes bring the first
		// chunk to offset 512. The chunks must then be written in the same order their offsets
		// were summed.
		int offset = 512;
		writeTag(out, "EROT");
		writeInt(out, offset);
		offset += root.length;
		writeTag(out, "EWFM");
		writeInt(out, offset);
		offset += ewfm.length;
		writeTag(out, "DROT");
		writeInt(out, offset);
		offset += drot.length;
		writeTag(out, "DWFM");
		writeInt(out, offset);
		offset += dwfm.length;
		
		fill(out, 352, 0);
		out.write(root);
		out.write(ewfm);
		out.write(drot);
		out.write(dwfm);
		}
	}

	public final void loadWaveform(File file, MotifData data) throws IOException {
		// The whole file is read into memory, and reader must be set before loadWaveforms, which
		// reads through it.
		byte[] input = new byte[(int) file.length()];
		try (FileInputStream in = new FileInputStream(file)) {
		in.read(input);
		}
		reader = new ChunkReader(this, input);
		
		loadWaveforms(data); 
	}

	public static boolean isWaveformFile(File file) throws IOException {
		byte[] headerTest = new byte[headerLength];
		try (FileInputStream in = new FileInputStream(file)) {
		in.read(headerTest, 0, headerLength);
		}
		// A file shorter than the header leaves zero bytes at the end of headerTest, so the
		// comparison fails.
		if (new String(headerTest, 0, headerLength).compareTo(header) == 0) {
			return true;
		}
		return false;
	}
}
