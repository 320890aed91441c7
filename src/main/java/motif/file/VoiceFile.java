/*
 * Saves and loads a voice file made of tagged chunks. saveVoice first builds every chunk in
 * memory: a root chunk, entry chunks for normal, drum and plugin voices and waveforms, a data root
 * listing every voice, and the matching data chunks, so that all their lengths are known. It then
 * writes a 128-byte header, a table of ten tag and offset pairs, fill up to byte 512, and the
 * chunks in table order. loadVoice reads the whole file into a ChunkReader held in the inherited
 * reader field and loads voices and waveforms through inherited methods.
 */
package motif.file;

import common.Constants;
import motif.drum.DataEntry;
import motif.voice.MotifVoice;
import belroTia.MotifData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class VoiceFile extends ChunkFileBase {
	private static String header = new String("A0745 VOICE     Ver 01.00       ");
	private static int headerLength = header.length(); 

	public final void saveVoice(File file, MotifData data) throws IOException {
		// save root chunk
		sequence = 0;
		ByteArrayOutputStream rootStream = new ByteArrayOutputStream();
		// The root chunk is 4 + 4 + 24 + 4 + 12 + 8 + 4 + 4 = 64 bytes, matching the size written
		// into it.
		writeTag(rootStream, "EROT");
		writeInt(rootStream, 64); // size
		fill(rootStream, 24, 0xFF);
		writeTag(rootStream, "root");
		fill(rootStream, 12, 0x20);
		fill(rootStream, 8, 0);
		writeInt(rootStream, 32);
		writeInt(rootStream, sequence++); // id
		byte[] root = rootStream.toByteArray();
		
		// entry chunks
		byte[] envc = createNormalVoiceEntries(data, Constants.W7V);
		byte[] edvc = createDrumVoiceEntries(data, Constants.W7V);
		byte[] epvc = createPluginVoiceEntries(data);
		byte[] ewfm = createWaveformEntries(data.getWaveformBank().getList());

		// data root chunk, one entry per voice
		ByteArrayOutputStream dataRootStream = new ByteArrayOutputStream();
		writeTag(dataRootStream, "DROT");
		writeInt(dataRootStream, 15424);
		fill(dataRootStream, 24, 0xFF);
		writeInt(dataRootStream, 0);
		writeInt(dataRootStream, 480);
		writeInt(dataRootStream, 15424);
		fill(dataRootStream, 20, 0xFF);
		// Example: normal voice i = 130 gets id 131 and the bytes 9 (8 + 130 / 128) and 2 (130 %
		// 128). Drum ids start at 257 and plugin ids at 289, and plugin voice i = 70 gets the
		// bytes 25 (24 + 70 / 64) and 6 (70 % 64).
		for (int i = 0; i < data.getNormalVoices().size(); i++) {
			MotifVoice voice = data.getNormalVoices().get(i);
			writeTag(dataRootStream, "ENVC");
			writeInt(dataRootStream, i + 1);
			writeByte(dataRootStream, voice.getType());
			writeByte(dataRootStream, 8 + i / 128);
			writeByte(dataRootStream, 0);
			writeByte(dataRootStream, i % 128);
			writeInt(dataRootStream, -1);
			voice.writeDirectory(dataRootStream);
			fill(dataRootStream, 6, 0);
		}
		for (int i = 0; i < data.getDrumVoices().size(); i++) {
			DataEntry voice = data.getDrumVoices().get(i);
			writeTag(dataRootStream, "EDVC");
			writeInt(dataRootStream, i + 256 + 1);
			writeByte(dataRootStream, voice.getType());
			writeByte(dataRootStream, 40);
			writeByte(dataRootStream, 0);
			writeByte(dataRootStream, i);
			writeInt(dataRootStream, -1);
			voice.writeDirectory(dataRootStream);
			fill(dataRootStream, 6, 0);
		}
		for (int i = 0; i < data.getPluginVoices().size(); i++) {
			app.motif.voice.MotifVoice voice = data.getPluginVoices().get(i);
			writeTag(dataRootStream, "EPVC");
			writeInt(dataRootStream, i + 288 + 1);
			writeByte(dataRootStream, voice.getType());
			writeByte(dataRootStream, 24 + i / 64);
			writeByte(dataRootStream, 0);
			writeByte(dataRootStream, i % 64);
			writeInt(dataRootStream, -1);
			voice.writeDirectory(dataRootStream);
			fill(dataRootStream, 6, 0);
		}
		byte[] drot = dataRootStream.toByteArray();

		// data chunks
		byte[] dnvc = createNormalVoiceData(data, ewfm, Constants.W7V);
		byte[] ddvc = createDrumVoiceData(data, ewfm, Constants.W7V);
		byte[] dpvc = createPluginVoiceData(data);
		byte[] dwfm = createWaveformData(data.getWaveformBank().getList());

		// write out file
		try (FileOutputStream out = new FileOutputStream(file)) {
		out.write(header.getBytes());
		fill(out, 16, 0xFF);
		writeTag(out, "YSFC");
		fill(out, 76, 0xFF);

		// Header text 32 + 16 fill + 4 tag + 76 fill = 128 bytes. The ten 8-byte pairs bring this
		// to 208, and the 304 fill bytes bring it to 512, the first chunk's offset. Each offset is
		// the sum of the lengths of the chunks before it, so the writes below must follow the same
		// order.
		int offset = 512;
		writeTag(out, "EROT");
		writeInt(out, offset);
		offset += root.length;
		writeTag(out, "ENVC");
		writeInt(out, offset);
		offset += envc.length;
		writeTag(out, "EDVC");
		writeInt(out, offset);
		offset += edvc.length;
		writeTag(out, "EPVC");
		writeInt(out, offset);
		offset += epvc.length;
		writeTag(out, "EWFM");
		writeInt(out, offset);
		offset += ewfm.length;
		writeTag(out, "DROT");
		writeInt(out, offset);
		offset += drot.length;
		writeTag(out, "DNVC");
		writeInt(out, offset);
		offset += dnvc.length;
		writeTag(out, "DDVC");
		writeInt(out, offset);
		offset += ddvc.length;
		writeTag(out, "DPVC");
		writeInt(out, offset);
		offset += dpvc.length;
		writeTag(out, "DWFM");
		writeInt(out, offset);
		offset += dwfm.length;
		
		fill(out, 304, 0);
		out.write(root);
		out.write(envc);
		out.write(edvc);
		out.write(epvc);
		out.write(ewfm);
		out.write(drot);
		out.write(dnvc);
		out.write(ddvc);
		out.write(dpvc);
		out.write(dwfm);
		}
	}

	public final void loadVoice(File file, MotifData data) throws IOException {
		// The buffer is sized from file.length() and filled by a single read. reader must be set
		// before the load calls, because they read through it.
		byte[] input = new byte[(int) file.length()];
		try (FileInputStream in = new FileInputStream(file)) {
		in.read(input);
		}
		reader = new ChunkReader(this, input);
		
		loadNormalVoices(data.getNormalVoices()); 
		loadDrumVoices(data.getDrumVoices());
		loadPluginVoices(data.getPluginVoices());
		loadWaveforms(data); 
	}

	public static boolean isVoiceFile(File file) throws IOException {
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
