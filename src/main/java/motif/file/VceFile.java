/*
 * Saves and loads voice data in a fixed layout: a 15-character header written twice, each copy
 * padded with zeros to 64 bytes, a directory with one entry per normal, drum and plugin voice, 448
 * zero bytes, then the data of all voices in the same order, and 64 trailing zero bytes. Each
 * voice, drum entry and operator writes and reads its own parts, so the order of calls in saveVce
 * is the byte order of the file, and loadVce repeats that order exactly. A bank of exactly 256
 * normal voices is padded to 384 with blank voices in both the directory and the data.
 */
package motif.file;

import motif.drum.DrumKey;
import motif.drum.DataEntry;
import motif.voice.MotifVoice;
import motif.voice.Operator;
import belroTia.MotifData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class VceFile extends ChunkFileBase {
	private static String header = new String("A0793 VCE V1.00");
	private static int headerLength = header.length(); 
	private static int padding = 64 - headerLength;

	public final void saveVce(File file, MotifData data) throws IOException {
		// write out file
		try (FileOutputStream out = new FileOutputStream(file)) {

		//header
		out.write(header.getBytes());
		// padding is 64 - 15 = 49, so each header copy fills 64 bytes and the two copies together
		// fill 128.
		fill(out, padding, 0);
		out.write(header.getBytes());
		fill(out, padding, 0);

		// directory entries
		for (int i = 0; i < data.getNormalVoices().size(); i++) {
			MotifVoice voice = data.getNormalVoices().get(i);
			
			// A directory entry is the voice's own directory bytes, two zero bytes, then type and
			// category.
			voice.writeDirectory(out);
			out.write(0);
			out.write(0);

			out.write(voice.getType());
			out.write(voice.getCategory());

		}
		// Only a bank of exactly 256 normal voices gets 128 blank entries, all written from one
		// new MotifVoice. The data section repeats this check so that the directory and the data
		// stay aligned.
		if (data.getNormalVoices().size() == 256) { // pad with 128 empty voices
			MotifVoice voice = new MotifVoice(null, 0);
			
			for (int i = 0; i < 128; i++) {
				voice.writeDirectory(out);
				out.write(0);
				out.write(0);

				out.write(voice.getType());
				out.write(voice.getCategory());
			}
		}
				
		for (int i = 0; i < data.getDrumVoices().size(); i++) {
			DataEntry entry = data.getDrumVoices().get(i);
			
			entry.writeDirectory(out);
			out.write(0);
			out.write(0);

			out.write(entry.getType());
			out.write(entry.getCategory());
		}

		// The plugin directory holds 128 entries taken from indices 0 to 127; plugin voices use
		// the app.motif.voice class rather than the imported one.
		for (int i = 0; i < 128; i++) {
			app.motif.voice.MotifVoice voice = data.getPluginVoices().get(i);
			
			voice.writeDirectory(out);
			out.write(0);
			out.write(0);

			out.write(voice.getType());
			out.write(voice.getCategory());
		}

		fill(out, 448, 0);
		
		// normal voice data
		for (int i = 0; i < data.getNormalVoices().size(); i++) {
			// Each normal voice writes name, common, effect, the four modulation blocks,
			// portamento, assign and controllers, then seven blocks per operator. loadVce reads
			// the same blocks in the same sequence.
			MotifVoice voice = data.getNormalVoices().get(i);
			
			voice.writeName(out);
			voice.writeCommon(out);
			voice.writeEffect(out);

			voice.getModulation().getLfo1().write(out);
			voice.getModulation().getLfo2().write(out);
			voice.getModulation().getFilter().write(out);
			voice.getModulation().getEnvelope().write(out);

			voice.writePortamento(out);
			voice.writeAssign(out);
			voice.writeControllers(out);

			// ops
			for (int j = 0; j < voice.getOperators().size(); j++) {
				Operator op = voice.getOperators().get(j);
				op.writeOscillator(out);
				op.writePitch(out);
				op.writePitchEnvelope(out);
				op.writeFilter(out);
				op.writeFilterEnvelope(out);
				op.writeAmplitude(out);
				op.writeAmplitudeEnvelope(out);
			}
		}
		if (data.getNormalVoices().size() == 256) { // pad with 128 empty voices
			MotifVoice voice = new MotifVoice(null, 0);
			
			for (int i = 0; i < 128; i++) {
				voice.writeName(out);
				voice.writeCommon(out);
				voice.writeEffect(out);

				voice.getModulation().getLfo1().write(out);
				voice.getModulation().getLfo2().write(out);
				voice.getModulation().getFilter().write(out);
				voice.getModulation().getEnvelope().write(out);

				voice.writePortamento(out);
				voice.writeAssign(out);
				voice.writeControllers(out);

				// ops
				for (int j = 0; j < voice.getOperators().size(); j++) {
					Operator op = voice.getOperators().get(j);
					op.writeOscillator(out);
					op.writePitch(out);
					op.writePitchEnvelope(out);
					op.writeFilter(out);
					op.writeFilterEnvelope(out);
					op.writeAmplitude(out);
					op.writeAmplitudeEnvelope(out);
				}
			}
		}
		
		// drum voice data
		for (int i = 0; i < data.getDrumVoices().size(); i++) {
			DataEntry entry = data.getDrumVoices().get(i);
			
			entry.writeName(out);
			entry.writeCommon(out);
			entry.writeEffect(out);
			
			entry.getModulation().getLfo1().write(out);
			entry.getModulation().getLfo2().write(out);
			entry.getModulation().getFilter().write(out);
			entry.getModulation().getEnvelope().write(out);
			
			entry.writePortamento(out);
			entry.writeControllers(out);
			
			// keys
			for (int j = 0; j < entry.getKeys().size(); j++) {
				DrumKey op = entry.getKeys().get(j);
				op.writeOscillator(out);
				op.writePitch(out);
				op.writeFilter(out);
				op.writeAmplitude(out);
				op.writeOutput(out);
			}
			// 240 + 18 - (9 + 3 * 10) = 219 zero bytes close each drum entry, and loadVce skips
			// exactly 219 to stay in step.
			fill(out, 240 + 18 - (9 + 3 * 10), 0);
		}

		// plugin voice data
		for (int i = 0; i < 128; i++) {
			// Plugin voices have no operators, and their effect block comes last, after the
			// controllers, unlike normal voices; the loader reads it in that same position.
			app.motif.voice.MotifVoice voice = data.getPluginVoices().get(i);

			voice.writeName(out);
			voice.writeCommon(out);

			voice.getModulation().getLfo1().write(out);
			voice.getModulation().getLfo2().write(out);
			voice.getModulation().getFilter().write(out);
			voice.getModulation().getEnvelope().write(out);
			
			voice.writePortamento(out);
			voice.writeAssign(out);
			voice.writeControllers(out);
			voice.writeEffect(out);
		}
		

		// 16 + 48 = 64 zero bytes end the file.
		fill(out, 16 + 48, 0);
		}
	}

	/**
	 * Loads voice data from a VCE file.
	 */
	public static void loadVce(File file, MotifData data) throws IOException {
		// read in file
		try (FileInputStream in = new FileInputStream(file)) {
		// The reader jumps straight to the first voice's data at byte 8192, so this expects the
		// two headers, the directory and the 448 fill bytes to span exactly that.
		in.skip(8192);

		// normal voice data, then the 128 empty voices that saveVce pads 256 voices with, read
		// into a spare voice
		int count = data.getNormalVoices().size() == 256 ? 384 : data.getNormalVoices().size();
		MotifVoice pad = new MotifVoice(null, 0);
		for (int i = 0; i < count; i++) {
			// Indices past the bank's size read into pad, whose values are discarded; this only
			// consumes the bytes of the 128 blank voices so the drum data lines up.
			MotifVoice voice = i < data.getNormalVoices().size() ? data.getNormalVoices().get(i) : pad;
			
			voice.readName(in);
			voice.readCommon(in);
			voice.readEffect(in);

			voice.getModulation().getLfo1().read(in);
			voice.getModulation().getLfo2().read(in);
			voice.getModulation().getFilter().read(in);
			voice.getModulation().getEnvelope().read(in);

			voice.readPortamento(in);
			voice.readAssign(in);
			voice.readControllers(in);

			// ops
			for (int j = 0; j < voice.getOperators().size(); j++) {
				Operator op = voice.getOperators().get(j);
				op.readOscillator(in);
				op.readPitch(in);
				op.readPitchEnvelope(in);
				op.readFilter(in);
				op.readFilterEnvelope(in);
				op.readAmplitude(in);
				op.readAmplitudeEnvelope(in);
			}
		}
		
		// drum voice data
		for (int i = 0; i < data.getDrumVoices().size(); i++) {
			DataEntry entry = data.getDrumVoices().get(i);
			
			entry.readName(in);
			entry.readCommon(in);
			entry.readEffect(in);

			entry.getModulation().getLfo1().read(in);
			entry.getModulation().getLfo2().read(in);
			entry.getModulation().getFilter().read(in);
			entry.getModulation().getEnvelope().read(in);
			
			entry.readPortamento(in);
			entry.readControllers(in);
			
			// keys
			for (int j = 0; j < entry.getKeys().size(); j++) {
				DrumKey op = entry.getKeys().get(j);
				op.readOscillator(in);
				op.readPitch(in);
				op.readFilter(in);
				op.readAmplitude(in);
				op.readOutput(in);
			}
			in.skip(219);
		}

		// plugin voice data
		for (int i = 0; i < data.getPluginVoices().size(); i++) {
			// Reads as many plugin voices as the list holds, in the written order with the effect
			// block last.
			app.motif.voice.MotifVoice voice = data.getPluginVoices().get(i);

			voice.readName(in);
			voice.readCommon(in);

			voice.getModulation().getLfo1().read(in);
			voice.getModulation().getLfo2().read(in);
			voice.getModulation().getFilter().read(in);
			voice.getModulation().getEnvelope().read(in);
			
			voice.readPortamento(in);
			voice.readAssign(in);
			voice.readControllers(in);
			voice.readEffect(in);
		}
		}
	}

	public static boolean isVceFile(File file) throws IOException {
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
