/*
 * Writes a whole MotifData to a single chunked file and reads one back into an existing MotifData.
 * save first builds every chunk as a byte array in memory: E-chunks that list entries, a DROT
 * directory of 32-byte entries, and D-chunks that hold the record bodies. Only then does it write
 * a header, a table of tag/address pairs, and the chunks in the same order as the table. Chunk
 * numbering runs through the inherited sequence field, which save resets and sets at fixed points.
 * load parses the bytes into a ChunkReader kept in reader and fills data's existing lists in
 * place, reading fields in the same order that save writes them.
 */
package motif.file;

import common.Constants;
import motif.drum.DataEntry;
import motif.master.Pattern;
import motif.master.PatternList;
import motif.master.PatternStep;
import model.part.PerformancePart;
import motif.pattern.PatternEntry;
import data.element.ToneParameter;
import motif.performance.Performance;
import motif.performance.PerformanceControl;
import motif.performance.PerformanceEffect;
import data.frame.PerformanceList;
import motif.song.SongEntry;
import motif.system.SystemSettings;
import motif.voice.MotifVoice;
import belroTia.MotifData;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class MotifFileWriter extends ChunkFileBase
{	
	/**
	 * The first bytes of every saved file; isValidHeader compares exactly headerLength (32) bytes
	 * against it.
	 */
	private static String header = new String("A0745 ALL       Ver 01.00       ");
	private static int headerLength = header.length();
	
	/**
	 * Every chunk is built before the FileOutputStream is opened, so an exception while building
	 * leaves an existing file untouched. The finished byte lengths are then summed to produce the
	 * address table.
	 */
	public final void save(File file, belroTia.MotifData data) throws IOException
	{
		// sequence is a shared field. Resetting it here makes every save number its chunks from
		// zero.
		sequence = 0;
		
		// The root entry adds up to the 64 declared: 4 tag + 4 size + 24 fill + 16 name ("root"
		// plus 12 spaces) + 8 zeros + 4 + 4.
		byte[] rootChunk;
		{
			ByteArrayOutputStream rootOutputStream = new ByteArrayOutputStream();
			writeString(rootOutputStream, "EROT");
			writeInt(rootOutputStream, 64);
			writeFill(rootOutputStream, 24, 255);
			writeString(rootOutputStream, "root");
			writeFill(rootOutputStream, 12, ' ');
			writeFill(rootOutputStream, 8, 0);
			writeInt(rootOutputStream, 32);
			writeInt(rootOutputStream, sequence++);
			rootChunk = rootOutputStream.toByteArray();
		}
		
		byte[] envChunk = createEnvcChunk(data, Constants.W7A);
		byte[] dvcChunk = createEdvcChunk(data, Constants.W7A);
		byte[] pvcChunk = createEpvcChunk(data);
		
		// 4128 equals 32 + 128 × 32, a fixed size that does not change with the number of
		// performances listed.
		byte[] pfmChunk;
		{
			ByteArrayOutputStream pfmOutputStream = new ByteArrayOutputStream();
			writeString(pfmOutputStream, "EPFM");
			writeInt(pfmOutputStream, 4128);
			writeFill(pfmOutputStream, 24, 255);
			
			for(int i = 0; i < data.getPerformances().size(); i++)
			{
				Performance performance = data.getPerformances().get(i);
				
				performance.writeName(pfmOutputStream);
				
				writeFill(pfmOutputStream, 6, 0);
				writeInt(pfmOutputStream, i);
				writeInt(pfmOutputStream, 811);
				// (i + 1) << 5 steps in 32s after the 32-byte chunk header, so i = 0 gives 32 and
				// i = 2 gives 96.
				writeInt(pfmOutputStream, (i + 1) << 5);
				writeInt(pfmOutputStream, sequence++);
			}
			
			pfmChunk = pfmOutputStream.toByteArray();
		}
		
		byte[] mstChunk;
		{
			ByteArrayOutputStream mstOutputStream = new ByteArrayOutputStream();
			writeString(mstOutputStream, "EMST");
			writeInt(mstOutputStream, 4128);
			writeFill(mstOutputStream, 24, 255);
			
			for(int i = 0; i < data.getMasters().size(); i++)
			{
				Pattern pattern = data.getMasters().get(i);
				
				pattern.writeName(mstOutputStream);
				
				writeFill(mstOutputStream, 6, 0);
				writeInt(mstOutputStream, i);
				writeInt(mstOutputStream, 83);
				writeInt(mstOutputStream, (i + 1) << 5);
				writeInt(mstOutputStream, sequence++);
			}
			
			mstChunk = mstOutputStream.toByteArray();
		}
		
		byte[] arpChunk = createEarpChunk();
		byte[] schChunk = createEschChunk(data);
		byte[] sngChunk = createEsngChunk(data);
		byte[] smtChunk = createEsmtChunk(data.getSongs().getEntries());
		byte[] pstChunk = createEpstChunk(data.getSongs().getEntries());
		byte[] ptnChunk = createEptnChunk(data);
		byte[] pmtChunk = createEpmtChunk(data.getPatternEntries().getEntries());
		byte[] pchChunk = createEpchChunk(data.getPatternEntries().getEntries());
		byte[] pptChunk = createEpptChunk(data.getPatternEntries().getEntries());
		byte[] mxvChunk = createEmxvChunk(data.getMixingVoices().getEntries());
		byte[] wfmChunk = createEwfmChunk(data.getWaveforms().getEntries());
		
		// This uses the same 64-byte layout as the root entry: a 16-byte padded name followed by
		// four ints.
		byte[] sysChunk;
		{
			ByteArrayOutputStream sysOutputStream = new ByteArrayOutputStream();
			writeString(sysOutputStream, "ESYS");
			writeInt(sysOutputStream, 64);
			writeFill(sysOutputStream, 24, 255);
			writeString(sysOutputStream, "system");
			writeFill(sysOutputStream, 10, ' ');
			writeInt(sysOutputStream, 0);
			writeInt(sysOutputStream, 52256);
			writeInt(sysOutputStream, 32);
			writeInt(sysOutputStream, sequence++);
			sysChunk = sysOutputStream.toByteArray();
		}
		
		byte[] drotChunk;
		{
			// The directory block below never reads sequence; it numbers its entries with
			// childCount. This reset only affects the D-chunk builders called after it.
			sequence = 1;
			
			ByteArrayOutputStream d = new ByteArrayOutputStream();
			
			// This is the running child index written into each entry. The DROT header takes index
			// 0, so the first voice gets 1.
			int childCount = 0;
			int chunkSize = 0;
			// chunkSize must equal the number of 32-byte entries written below: each voice,
			// performance and master, one each for EARP and ESCH, two per song, two per pattern
			// entry, and one for ESYS. Adding an entry kind without updating this breaks the
			// declared size.
			chunkSize += data.getNormalVoiceCount();
			chunkSize += data.getDrumVoiceCount();
			chunkSize += data.getPluginVoiceCount();
			chunkSize += data.getPerformanceCount();
			chunkSize += data.getMasterCount();
			chunkSize++;
			chunkSize++;
			chunkSize += data.getSongCount() << 1;
			chunkSize += data.getPatternEntryCount() << 1;
			chunkSize++;
			
			// every directory entry takes 32 bytes
			int chunkSize2 = (chunkSize << 5) + 64;
			
			writeString(d, "DROT");
			writeInt(d, chunkSize2);
			writeFill(d, 24, 255);
			childCount++;
			
			// This second 32-byte header holds 0, the entry count and the total size. For example,
			// one song and nothing else gives count 5 and size 5 × 32 + 64 = 224.
			writeInt(d, 0);
			writeInt(d, chunkSize);
			writeInt(d, chunkSize2);
			writeFill(d, 20, 255);
			
			for(int i = 0; i < data.getNormalVoices().size(); i++)
			{
				MotifVoice voice = data.getNormalVoices().get(i);
				
				writeString(d, "ENVC");
				writeInt(d, childCount++);
				writeByte(d, voice.getCategory());
				// The bank byte rises every 128 voices: i = 130 writes bank 9 and number 2.
				writeByte(d, 8 + (i / 128));
				writeByte(d, 0);
				writeByte(d, i % 128);
				writeInt(d, -1);
				
				voice.writeName(d);
				
				writeFill(d, 6, 0);
			}
			
			for(int i = 0; i < data.getDrumVoices().size(); i++)
			{
				DataEntry entry = data.getDrumVoices().get(i);
				
				writeString(d, "EDVC");
				writeInt(d, childCount++);
				writeByte(d, entry.getCategory());
				writeByte(d, 40);
				writeByte(d, 0);
				// Drum entries use a single bank byte, 40, with i as the number byte.
				writeByte(d, i);
				writeInt(d, -1);
				
				entry.writeName(d);
				
				writeFill(d, 6, 0);
			}
			
			for(int i = 0; i < data.getPluginVoices().size(); i++)
			{
				app.motif.voice.MotifVoice voice = data.getPluginVoices().get(i);
				
				writeString(d, "EPVC");
				writeInt(d, childCount++);
				writeByte(d, voice.getCategory());
				// Plugin voices roll over every 64: i = 70 writes bank 25 and number 6.
				writeByte(d, 24 + (i / 64));
				writeByte(d, 0);
				writeByte(d, i % 64);
				writeInt(d, -1);
				
				voice.writeName(d);
				
				writeFill(d, 6, 0);
			}
			
			for(int i = 0; i < data.getPerformances().size(); i++)
			{
				Performance performance = data.getPerformances().get(i);
				
				writeString(d, "EPFM");
				writeInt(d, childCount++);
				writeByte(d, performance.getCategory());
				writeByte(d, 64);
				writeByte(d, 0);
				writeByte(d, i);
				writeInt(d, -1);
				
				performance.writeName(d);
				
				writeFill(d, 6, 0);
			}
			
			for(int i = 0; i < data.getMasters().size(); i++)
			{
				Pattern pattern = data.getMasters().get(i);
				
				writeString(d, "EMST");
				writeInt(d, childCount++);
				writeByte(d, 0);
				writeByte(d, 0);
				writeByte(d, 0);
				writeByte(d, i);
				writeInt(d, -1);
				
				pattern.writeName(d);
				
				writeFill(d, 6, 0);
			}
			
			writeString(d, "EARP");
			writeInt(d, childCount++);
			// 254 is written when no arpeggio exists; otherwise the arpeggio's own value is used.
			if(data.getArpeggioCount() == 0)
			{
				writeByte(d, 254);
			}
			else
			{
				writeByte(d, data.getArpeggio().getValue());
			}
			writeByte(d, 0);
			writeByte(d, 0);
			writeByte(d, 0);
			writeInt(d, -1);
			
			// The 8-character label plus 8 zero bytes fills the 16-byte name slot.
			writeString(d, "UserARP ");
			writeFill(d, 8, 0);
		
			writeString(d, "ESCH");
			writeInt(d, childCount++);
			writeInt(d, 0);
			writeFill(d, 4, 255);
			// This ESCH entry is 32 bytes: tag, index, 0, four 255 bytes, the settings value and
			// 12 zeros.
			writeInt(d, data.getSchSettings().getValue());
			writeFill(d, 12, (byte)0);
			
			Vector songs = data.getSongs().getEntries();
			
			for(int i = 0; i < songs.size(); i++)
			{
				SongEntry song = (SongEntry)songs.get(i);
				
				writeString(d, "ESNG");
				// Song i takes index childCount + 3i here, and its EPST takes childCount + 2 + 3i
				// below. With childCount 10 and two songs, ESNG gets 10 and 13 and EPST gets 12
				// and 15.
				writeInt(d, childCount + (3 * i));
				writeInt(d, song.getId());
				writeFill(d, 4, 255);
				writeString(d, song.getName());
				// The name is padded with spaces to 16 bytes, assuming one byte per character.
				writeFill(d, 16 - song.getName().length(), (byte)32);
			}
			
			// Together with the adjustment after the EPST loop, this advances childCount by
			// exactly 3 per song. With no songs, +2 and then -2 leave it unchanged.
			childCount += 2;
			
			for(int i = 0; i < songs.size(); i++)
			{
				
				writeString(d, "EPST");
				writeInt(d, childCount + (3 * i));
				writeInt(d, ((SongEntry)songs.get(i)).getId());
				writeFill(d, 4, 255);
				writeFill(d, 16, (byte)32);
			}
			
			// Continuing the example: 12 + (3 × 1 + 1) = 16, which is 10 + 3 × 2.
			childCount += (3 * (songs.size() - 1) + 1);
			
			Vector patternEntries = data.getPatternEntries().getEntries();
			
			for(int i = 0; i < patternEntries.size(); i++)
			{
				PatternEntry patternEntry = (PatternEntry)patternEntries.get(i);
				
				writeString(d, "EPTN");
				// Pattern entry i takes childCount + 4i, and its EPPT takes childCount + 3 + 4i.
				writeInt(d, childCount + (4 * i));
				writeInt(d, patternEntry.getId());
				writeFill(d, 4, 255);
				writeString(d, patternEntry.getName());
				writeFill(d, 16 - patternEntry.getName().length(), (byte)32);
			}
			
			childCount += 3;

			for(int i = 0; i < patternEntries.size(); i++)
			{
				writeString(d, "EPPT");
				writeInt(d, childCount + (4 * i));
				writeInt(d, ((PatternEntry)patternEntries.get(i)).getId());
				writeFill(d, 4, 255);
				writeFill(d, 16, (byte)32);
			}

			// The net advance is 4 per pattern entry; with none, +3 then -3 cancel out.
			childCount += (4 * (patternEntries.size() - 1) + 1);
			
			// Mixing voices and waveforms have no directory entries here, but they still consume
			// indices. ESYS takes the next one without incrementing.
			childCount += data.getMixingVoiceCount();
			childCount += data.getWaveformCount();
			
			writeString(d, "ESYS");
			writeInt(d, childCount);
			writeInt(d, 0);
			writeInt(d, -1);
			writeString(d, "system");
			writeFill(d, 10, ' ');
			
			drotChunk = d.toByteArray();
		}
		
		// DNVC
		byte[] dnvcChunk = createDnvcChunk(data, wfmChunk, Constants.W7A);
		byte[] ddvcChunk = createDdvcChunk(data, wfmChunk, Constants.W7A);
		byte[] dpvcChunk = createDpvcChunk(data);
		byte[] dpfmChunk;
		{
			PerformanceList perfList = data.getPerformances();
			
			ByteArrayOutputStream d = new ByteArrayOutputStream();
			
			writeString(d, "DPFM");
			// 0x1a820 (108576) equals 4128 + 128 × 816, that is, a 4128-byte table followed by 128
			// records of 816 bytes each.
			writeInt(d, 0x1a820);
			writeFill(d, 24, 255);
			
			for(int i = 0; i < perfList.size(); i++)
			{
				// Performance children are numbered from 481 in a fixed run of 128 (481..608).
				// Patterns continue at 609, and sequence is later set to 737 to follow them.
				writeInt(d, i + 481); // child index
				writeInt(d, 0); // unused
				// The address assumes 816-byte records starting at 0x1020, so i = 1 points to
				// 4944. load reads the first entry's address back from bytes 40..43.
				writeInt(d, 0x1020 + (i * 816)); // child start address
				writeFill(d, 20, 255); // unused
			}
			
			for(int i = 0; i < perfList.size(); i++)
			{
				Performance perf = perfList.get(i);
				
				// This write order must match the read order in load field for field, or every
				// later performance is read from the wrong offset.
				perf.writeCommon(d);
				perf.getCommonBlocks().getHead().write(d);
				perf.getCommonBlocks().getBody().write(d);
				perf.getCommonBlocks().getExtension().write(d);
				perf.getCommonBlocks().getAppendix().write(d);
				perf.getCommonBlocks().getTrailer().write(d);
				perf.getCommonBlocks().getFooter().writeFull(d);
				perf.writeParameters(d);
				
				for(int j = 0; j < perf.getLayers().size(); j++)
				{
					ToneParameter layer = perf.getLayers().get(j);
					
					layer.write(d);
				}
				
				for(int j = 0; j < perf.getEffects().size(); j++)
				{
					PerformanceEffect effect = perf.getEffects().get(j);
					
					effect.write(d);
				}
				
				for(int j = 0; j < perf.getControls().size(); j++)
				{
					PerformanceControl control = perf.getControls().get(j);
					
					control.write(d);
				}
				
				// These 5 trailing bytes are skipped by in2.skip(5) in load.
				writeFill(d, 5, 255);
			}
			
			dpfmChunk = d.toByteArray();
		}

		byte[] dmstChunk;
		{
			PatternList patternList = data.getMasters();
			
			ByteArrayOutputStream d = new ByteArrayOutputStream();
			
			writeString(d, "DMST");
			// 16416 equals 4128 + 128 × 96, with the same 4128-byte table as DPFM followed by
			// 96-byte records.
			writeInt(d, 16416); // size
			writeFill(d, 24, 255);
			
			for(int i = 0; i < patternList.size(); i++)
			{
				writeInt(d, i + 609); // child index
				writeInt(d, 0); // unused
				// Pattern i starts at 4128 + 96i, so i = 2 is at 4320.
				writeInt(d, 4128 + (i * 96)); // child start address
				writeFill(d, 20, 255); // unused
			}
			
			for(int i = 0; i < patternList.size(); i++)
			{
				Pattern pattern = patternList.get(i);
				
				pattern.writeCommon(d);
				
				for(int j = 0; j < pattern.size(); j++)
				{
					PatternStep step = pattern.get(j);
					
					step.write(d);
				}
				
				// These 13 trailing bytes are skipped by in2.skip(13) in load.
				writeFill(d, 13, 255);
			}
			
			dmstChunk = d.toByteArray(); 
		}
		
		// 737 is 609 + 128, the first index after the fixed run of 128 pattern children.
		sequence = 737;
		byte[] darpChunk = createDarpChunk(data.getArpeggio());
		byte[] dschChunk = createDschChunk(data);

		// 739 is two past 737, set before the song and pattern data chunks are built.
		sequence = 739;
		byte[] dsngChunk = createDsngChunk(data, wfmChunk);
		byte[] dsmtChunk = createDsmtChunk(data.getSongs().getEntries());
		byte[] dpstChunk = createDpstChunk(data.getSongs().getEntries());
		byte[] dptnChunk = createDptnChunk(data, wfmChunk);
		byte[] dpmtChunk = createDpmtChunk(data.getPatternEntries().getEntries());
		byte[] dpchChunk = createDpchChunk(data.getPatternEntries().getEntries());
		byte[] dpptChunk = createDpptChunk(data.getPatternEntries().getEntries());
		byte[] dmxvChunk = createDmxvChunk(data);
	
		byte[] dwfmChunk = createDwfmChunk(data.getWaveforms().getEntries());

		byte[] dsysChunk;
		{			
			SystemSettings entry = data.getSystemSettings();
			
			ByteArrayOutputStream d = new ByteArrayOutputStream();
			
			writeString(d, "DSYS");
			writeInt(d, 52320);
			writeFill(d, 24, 255);
			// This writes whatever sequence the data-chunk builders called above have left, so
			// reordering those calls changes the value.
			writeInt(d, sequence);
			writeInt(d, 0);
			
			writeInt(d, 64);
			writeFill(d, 24, 255);
			
			writeByte(d, 1);
			writeFill(d, 27, 255);
			writeInt(d, 65535);
			writeInt(d, -1);
			writeInt(d, 0);
			writeFill(d, 52, 255);
			
			// The bytes written so far in this chunk total 160 (32 + 8 + 28 + 28 + 12 + 52). load
			// skips exactly 0xa0 before calling readCommon.
			entry.writeCommon(d);
			entry.writeSettings(d);
			
			// Only the trailer and footer of the common blocks are written here, matching the
			// reads in load.
			entry.getCommonBlocks().getTrailer().write(d);
			entry.getCommonBlocks().getFooter().writeFull(d);
			
			entry.writeParameters(d);
			
			model.part.Performance parts = data.getPerformanceParts();
			
			// writeExtra comes after writeParameters and before the parts, which is the same order
			// load reads them in.
			entry.writeExtra(d);
			
			for(int i = 0; i < parts.size(); i++)
			{
				PerformancePart part = parts.get(i);
				
				// Parts write head, body, middle, extension, trailer and footer. Unlike
				// performances, they have a middle block and no appendix; load mirrors this order.
				part.writeCommon(d);
				part.getCommonBlocks().getHead().write(d);
				part.getCommonBlocks().getBody().write(d);
				part.getCommonBlocks().getMiddle().write(d);
				part.getCommonBlocks().getExtension().write(d);
				part.getCommonBlocks().getTrailer().write(d);
				part.getCommonBlocks().getFooter().writeFull(d);
				part.writeParameters(d);
				
				for(int j = 0; j < part.getLayers().size(); j++)
				{
					part.getLayers().get(j).write(d);
				}
				
				for(int j = 0; j < part.getEffects().size(); j++)
				{
					part.getEffects().get(j).write(d);
				}
				
				for(int j = 0; j < part.getControls().size(); j++)
				{
					part.getControls().get(j).write(d);
				}
			}

			// load never reads this trailing fill.
			writeFill(d, 937, 255);
			
			dsysChunk = d.toByteArray();
		}

		// The try-with-resources closes the stream even if a write fails partway.
		try (FileOutputStream fileOutputStream = new FileOutputStream(file))
		{
		// The 32 header bytes, 16 fill, 4 tag and 76 fill take the preamble to 128 bytes.
		fileOutputStream.write(header.getBytes());
		writeFill(fileOutputStream, 16, 255);
		
		writeString(fileOutputStream, "YSFC");
		writeFill(fileOutputStream, 76, 255);

		// table of chunk start addresses
		writeString(fileOutputStream, "EROT");
		// 0x200 is 512, which is 128 preamble bytes + 36 table pairs × 8 bytes + 96 zero bytes, so
		// the first chunk starts right after the table padding.
		writeInt(fileOutputStream, 0x200);
		
		// Each tag's address is 0x200 plus the lengths of all chunks listed before it. A root
		// chunk of 64 bytes therefore puts ENVC at 0x240.
		int currentAddress = 0x200;
			
		currentAddress += rootChunk.length;
		writeString(fileOutputStream, "ENVC");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += envChunk.length;
		writeString(fileOutputStream, "EDVC");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += dvcChunk.length;
		writeString(fileOutputStream, "EPVC");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += pvcChunk.length;
		writeString(fileOutputStream, "EPFM");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += pfmChunk.length;
		writeString(fileOutputStream, "EMST");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += mstChunk.length;
		writeString(fileOutputStream, "EARP");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += arpChunk.length;
		writeString(fileOutputStream, "ESCH");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += schChunk.length;
		writeString(fileOutputStream, "ESNG");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += sngChunk.length;
		writeString(fileOutputStream, "ESMT");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += smtChunk.length;
		writeString(fileOutputStream, "EPST");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += pstChunk.length;
		writeString(fileOutputStream, "EPTN");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += ptnChunk.length;
		writeString(fileOutputStream, "EPMT");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += pmtChunk.length;
		writeString(fileOutputStream, "EPCH");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += pchChunk.length;
		writeString(fileOutputStream, "EPPT");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += pptChunk.length;
		writeString(fileOutputStream, "EMXV");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += mxvChunk.length;
		writeString(fileOutputStream, "EWFM");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += wfmChunk.length;
		writeString(fileOutputStream, "ESYS");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += sysChunk.length;
		writeString(fileOutputStream, "DROT");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += drotChunk.length;
		writeString(fileOutputStream, "DNVC");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += dnvcChunk.length;
		writeString(fileOutputStream, "DDVC");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += ddvcChunk.length;
		writeString(fileOutputStream, "DPVC");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += dpvcChunk.length;
		writeString(fileOutputStream, "DPFM");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += dpfmChunk.length;
		writeString(fileOutputStream, "DMST");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += dmstChunk.length;
		writeString(fileOutputStream, "DARP");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += darpChunk.length;
		writeString(fileOutputStream, "DSCH");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += dschChunk.length;
		writeString(fileOutputStream, "DSNG");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += dsngChunk.length;
		writeString(fileOutputStream, "DSMT");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += dsmtChunk.length;
		writeString(fileOutputStream, "DPST");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += dpstChunk.length;
		writeString(fileOutputStream, "DPTN");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += dptnChunk.length;
		writeString(fileOutputStream, "DPMT");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += dpmtChunk.length;
		writeString(fileOutputStream, "DPCH");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += dpchChunk.length;
		writeString(fileOutputStream, "DPPT");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += dpptChunk.length;
		writeString(fileOutputStream, "DMXV");
		writeInt(fileOutputStream, currentAddress);
		
		currentAddress += dmxvChunk.length;
		writeString(fileOutputStream, "DWFM");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += dwfmChunk.length;
		writeString(fileOutputStream, "DSYS");
		writeInt(fileOutputStream, currentAddress);

		currentAddress += dsysChunk.length;
		// This padding completes the 512 bytes before the first chunk.
		writeFill(fileOutputStream, 96, (byte)0);

		// The chunks must be written in exactly the order the table was built in, since each
		// address was computed from the preceding lengths.
		fileOutputStream.write(rootChunk);
		fileOutputStream.write(envChunk);
		fileOutputStream.write(dvcChunk);
		fileOutputStream.write(pvcChunk);
		fileOutputStream.write(pfmChunk);
		fileOutputStream.write(mstChunk);
		fileOutputStream.write(arpChunk);
		fileOutputStream.write(schChunk);
		fileOutputStream.write(sngChunk);
		fileOutputStream.write(smtChunk);
		fileOutputStream.write(pstChunk);
		fileOutputStream.write(ptnChunk);
		fileOutputStream.write(pmtChunk);
		fileOutputStream.write(pchChunk);
		fileOutputStream.write(pptChunk);
		fileOutputStream.write(mxvChunk);
		fileOutputStream.write(wfmChunk);
		fileOutputStream.write(sysChunk);
		
		fileOutputStream.write(drotChunk);
		fileOutputStream.write(dnvcChunk);
		fileOutputStream.write(ddvcChunk);
		fileOutputStream.write(dpvcChunk);
		fileOutputStream.write(dpfmChunk);
		fileOutputStream.write(dmstChunk);
		fileOutputStream.write(darpChunk);
		fileOutputStream.write(dschChunk);
		fileOutputStream.write(dsngChunk);
		fileOutputStream.write(dsmtChunk);
		fileOutputStream.write(dpstChunk);
		fileOutputStream.write(dptnChunk);
		fileOutputStream.write(dpmtChunk);
		fileOutputStream.write(dpchChunk);
		fileOutputStream.write(dpptChunk);
		fileOutputStream.write(dmxvChunk);
		fileOutputStream.write(dwfmChunk);
		fileOutputStream.write(dsysChunk);
		
		}
	}
	
	/**
	 * This fills the lists already held by data instead of creating new ones. How many
	 * performances, masters and parts are read is taken from those lists' sizes, not from the
	 * file.
	 */
	public final void load(Component sourceComponent, File file, belroTia.MotifData data) throws IOException
	{
		byte[] bytes = new byte[(int)file.length()];
		
		try (FileInputStream in = new FileInputStream(file))
		{
		
		in.read(bytes);
		
		}
		
		// reader is assigned before any chunk is read; the has*Chunk and get*Chunk calls below
		// query it.
		reader = new ChunkReader(this, bytes);
		
		readNvcChunk(data.getNormalVoices());
		readDvcChunk(data.getDrumVoices());
		readPvcChunk(data.getPluginVoices());
		
		// Each optional D-chunk is read only when the reader reports it present; otherwise the
		// matching data keeps its current values.
		if(reader.hasDpfmChunk())
		{
			byte[] buffer = reader.getDpfmChunk().getContent().getBytes();
			
			// start address of the first child entry
			int firstTemporaryListOffset =
				((buffer[40] & 0xff) << 24) |
				((buffer[41] & 0xff) << 16) |
				((buffer[42] & 0xff) << 8) |
				(buffer[43] & 0xff);
			
			ByteArrayInputStream in2 = new ByteArrayInputStream(buffer);

			in2.skip(firstTemporaryListOffset);
			
			// The fields are read back in the same sequence that save wrote them in.
			for(int i = 0; i < data.getPerformances().size(); i++)
			{
				Performance entry = data.getPerformances().get(i);
				
				entry.readCommon(in2);
				entry.getCommonBlocks().getHead().read(in2);
				entry.getCommonBlocks().getBody().read(in2);
				entry.getCommonBlocks().getExtension().read(in2);
				entry.getCommonBlocks().getAppendix().read(in2);
				entry.getCommonBlocks().getTrailer().read(in2);
				entry.getCommonBlocks().getFooter().readFull(in2);
				
				entry.readParameters(in2);
				
				for(int j = 0; j < entry.getLayers().size(); j++)
				{
					ToneParameter layer = entry.getLayers().get(j);
					
					layer.read(in2);
				}
				
				for(int j = 0; j < entry.getEffects().size(); j++)
				{
					PerformanceEffect effect = entry.getEffects().get(j);
					
					effect.read(in2);
				}
				
				for(int j = 0; j < entry.getControls().size(); j++)
				{
					PerformanceControl control = entry.getControls().get(j);
					
					control.read(in2);
				}
				
				in2.skip(5);
			}
		}

		if(reader.hasDmstChunk())
		{
			byte[] buffer = reader.getDmstChunk().getContent().getBytes();
			
			// start address of the first child entry
			int firstTemporaryPatternOffset =
				((buffer[40] & 0xff) << 24) |
				((buffer[41] & 0xff) << 16) |
				((buffer[42] & 0xff) << 8) |
				(buffer[43] & 0xff);
			
			ByteArrayInputStream in2 = new ByteArrayInputStream(buffer);
			
			in2.skip(firstTemporaryPatternOffset);
			
			for(int i = 0; i < data.getMasters().size(); i++)
			{
				Pattern pattern = data.getMasters().get(i);
				
				pattern.readCommon(in2);
				
				// Exactly four steps are read per pattern, however many the pattern holds.
				for(int j = 0; j < 4; j++)
				{
					PatternStep beat = pattern.get(j);
					
					beat.read(in2);
				}
				
				in2.skip(13);
			}
		}
		
		// These helpers run after DPFM and DMST and before DSYS; mixing voices are read last,
		// after the system data.
		readArpChunk(data);
		readSchChunk(data);
		readSngChunk(data);
		readSmtChunk(data);
		readPstChunk(data);
		readPtnChunk(data);
		readPmtChunk(data);
		readPchChunk(data);
		readPptChunk(data);
		readWfmChunk(data);

		if(reader.hasDsysChunk())
		{
			byte[] buffer = reader.getDsysChunk().getContent().getBytes();
			
			ByteArrayInputStream in2 = new ByteArrayInputStream(buffer);

			// This skips the 160 bytes save writes before writeCommon.
			in2.skip(0xa0);
			
			data.getSystemSettings().readCommon(in2);
			data.getSystemSettings().readSettings(in2);
			data.getSystemSettings().getCommonBlocks().getTrailer().read(in2);
			data.getSystemSettings().getCommonBlocks().getFooter().readFull(in2);
			data.getSystemSettings().readParameters(in2);
			data.getSystemSettings().readExtra(in2);
			
			model.part.Performance parts = data.getPerformanceParts();
			
			// Parts are read in the same block order save writes them: head, body, middle,
			// extension, trailer, footer.
			for(int i = 0; i < parts.size(); i++)
			{
				PerformancePart part = parts.get(i);
				
				part.readCommon(in2);
				part.getCommonBlocks().getHead().read(in2);
				part.getCommonBlocks().getBody().read(in2);
				part.getCommonBlocks().getMiddle().read(in2);
				part.getCommonBlocks().getExtension().read(in2);
				part.getCommonBlocks().getTrailer().read(in2);
				part.getCommonBlocks().getFooter().readFull(in2);
				
				part.readParameters(in2);
				
				for(int j = 0; j < part.getLayers().size(); j++)
				{
					part.getLayers().get(j).read(in2);
				}
				
				for(int j = 0; j < part.getEffects().size(); j++)
				{
					part.getEffects().get(j).read(in2);
				}
				
				for(int j = 0; j < part.getControls().size(); j++)
				{
					part.getControls().get(j).read(in2);
				}
			}
		}
		
		readMxvChunk(data.getMixingVoices());
	}
	
	/**
	 * This returns true only when the first headerLength bytes exactly match header. A shorter
	 * file leaves zero bytes in the buffer, so the comparison fails.
	 */
	public static boolean isValidHeader(File file) throws IOException
	{
		byte[] buffer = new byte[headerLength];
		
		try (FileInputStream in = new FileInputStream(file))
		{
		in.read(buffer, 0, headerLength);
		}
		
		// The bytes are decoded with the platform default charset, the same one save uses for
		// header.getBytes().
		String bufferAsString = new String(buffer, 0, headerLength);
		
		return
			bufferAsString.compareTo(header) == 0;
	}
}
