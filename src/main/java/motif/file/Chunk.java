package motif.file;

/**
 * A tagged chunk read from a byte buffer.
 */
public final class Chunk {
//Attributes
	/** label */
	private String tag;

	/** chunk body */
	private ChunkBody body;
	
	/** chunk length read from the header */
	private int length;

//Construction
	public Chunk(ChunkFileBase root, byte[] input, int offset) {
		// get tag (first four bytes)
		tag = new String(input, offset, 4);

		// get length (next four bytes)
		length = (input[offset + 4] & 0xFF) << 24;
		length |= (input[offset + 5] & 0xFF) << 16;
		length |= (input[offset + 6] & 0xFF) << 8;
		length |= input[offset + 7] & 0xFF;

		// read body
		body = new ChunkBody(input, offset);
	}
	
	public final String getTag() {
		return tag;
	}

	public final ChunkBody getBody() {
		return body;
	}

	/**
	 * @return the chunk body, the same as getBody()
	 */
	public final ChunkBody getContent() {
		return getBody();
	}
}
