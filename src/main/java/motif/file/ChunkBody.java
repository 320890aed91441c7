package motif.file;

import common.ErrorReporter;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Holds a copy of the bytes of a chunk.
 */
public final class ChunkBody {
//Attributes
	/** length read from the chunk header */
	private int length;

	/** array containing data in binary format */
	private byte[] data;

	public ChunkBody(byte[] input, int offset) {
		if (offset < 0 || offset > input.length - 8) {
			throw new IllegalArgumentException("Chunk offset out of range: " + offset);
		}

		// get length (bytes four to seven)
		length = (input[offset + 4] & 0xFF) << 24;
		length |= (input[offset + 5] & 0xFF) << 16;
		length |= (input[offset + 6] & 0xFF) << 8;
		length |= input[offset + 7] & 0xFF;
		if (length < 0 || length > input.length - offset) {
			throw new IllegalArgumentException("Chunk length out of range: " + length);
		}

		// read data
		data = new byte[length];
		ByteArrayInputStream in = new ByteArrayInputStream(input, offset, length);
		
		try {
			in.read(data);
		} catch (IOException e) {
			ErrorReporter.report("Application Error", e);
		}
	}

	public final byte[] getData() {
		return data;
	}

	/**
	 * @return the whole chunk, header included; the same as getData()
	 */
	public final byte[] getBytes() {
		return getData();
	}
	
	public final int getLength() {
		return length;
	}
}
