/*
 * Writes and reads a sample bank file laid out as a 512-byte header, then one 16-byte entry per
 * waveform giving its data offset and sample count, then fill up to byte 16896, then each sample's
 * header and data padded to a multiple of 16. saveSample works out the offsets in a first pass
 * over the waveforms and writes everything in a second pass in the same order. readSamples skips
 * the header, reads the entries and reads samples as children of the bank's existing waveform
 * objects. isSampleFile tests a file only by its 32-character text header.
 */
package motif.file;

import common.synth.SynthObject;
import motif.waveform.Sample;
import motif.waveform.Waveform;
import data.wave.WaveCollection;
import belroTia.MotifData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class SampleFile extends ChunkFileBase {
	private static String header = new String("A0745 SAMPLE    Ver 01.00       ");
	private static int headerLength = header.length(); 

	public final void saveSample(File file, MotifData data) throws IOException {
		// save headers
		Vector<Waveform> samples = data.getWaveformBank().getList();
		try (FileOutputStream out = new FileOutputStream(file)) {
		// The 32-byte header text, 16 fill bytes, 4-byte tag, 76 fill bytes, one int and 380 fill
		// bytes add up to 512, where the entry table starts and where readSamples begins reading.
		out.write(header.getBytes());
		fill(out, 16, 0xFF);
		writeTag(out, "YSFC");
		fill(out, 76, 0xFF);
		writeInt(out, 61);
		fill(out, 380, 0xFF);

		// calculate sample area offsets		
		int[] offsets = new int[data.getWaveformBank().size()];
		// 0x4200 is 16896, the point the fill after the entry table reaches, so the first
		// waveform's samples start here. Example: a sample of length 100 takes Sample.HEADER_SIZE
		// + 100 + 12 bytes, since 100 % 16 = 4.
		int offset = 0x4200;
		for (int i = 0; i < samples.size(); i++) {
			offsets[i] = offset;
			Waveform part = samples.get(i);
			for (int j = 0; j < part.size(); j++) {
				int length = part.getSample(j).getLength();
				offset += Sample.HEADER_SIZE;
				offset += length;
				if (length % 16 != 0) {
					offset += 16 - (length % 16); // padding
				}
			}
		}
		
		// sample entries: offset and sample count per waveform
		for (int i = 0; i < samples.size(); i++) {
			writeInt(out, offsets[i]);
			writeInt(out, samples.get(i).size());
			fill(out, 8, 0xFF); 
		}

		// fill up to the sample data area
		fill(out, 16896 - (512 + 16 * samples.size()), 0xFF);
		
		// sample data
		for (int i = 0; i < samples.size(); i++) {
			Waveform part = samples.get(i);
			for (int j = 0; j < part.size(); j++) {
				Sample sample = part.getSample(j);
				sample.write(out);
				if ((sample.getLength() % 16) != 0) { // pad to a multiple of 16
					fill(out, 16 - (sample.getLength() % 16), 0xFF);
				}
			}
		}
		}
	}

	public static void readSamples(InputStream in, MotifData data) throws IOException {
		WaveCollection samps = data.getWaveformBank();
		in.skipNBytes(512);
		
		// sample entries: offset and sample count per waveform
		int[] addr = new int[samps.size()];
		int[] len = new int[samps.size()];
		for (int j = 0; j < samps.size(); j++) {
			// Each entry holds four big-endian bytes of offset and four of sample count, followed
			// by 8 skipped bytes; len then sets how many samples each waveform reads below.
			addr[j] = in.read() << 24;
			addr[j] |= in.read() << 16;
			addr[j] |= in.read() << 8;
			addr[j] |= in.read();
			len[j] = in.read() << 24;
			len[j] |= in.read() << 16;
			len[j] |= in.read() << 8;
			len[j] |= in.read();
			in.skipNBytes(8);
		}
		
		in.skipNBytes(16896 - (512 + 16 * samps.size()));
		
		// sample data
		for (int i = 0; i < samps.size(); i++) {
			SynthObject part = samps.get(i);
			
			// Each sample is attached to its waveform before its bytes are read, and its padding
			// is skipped so that the next sample header starts on a 16-byte boundary.
			for (int j = 0; j < len[i]; j++) {
				Sample sample = new Sample(part, j);
				part.addChild(sample);
				sample.read(in);
				if ((sample.getLength() % 16) != 0) { // padding
					in.skipNBytes(16 - (sample.getLength() % 16));
				}
			}
		}
	}

	public static boolean isSampleFile(File file) throws IOException {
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
