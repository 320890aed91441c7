package motif.file;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chunks of a whole file image: the directory at 0x80 holds a 4-byte tag and the 4-byte
 * absolute offset of each chunk, up to the first zero byte or 0x200. A chunk is cut out when it
 * is asked for.
 */
public final class ChunkReader {

    private final ChunkFileBase root;

    private final byte[] bytes;

    /** The offset of each chunk, by tag, in directory order. */
    private final Map<String, Integer> offsets = new LinkedHashMap<>();

    /**
     * Reads the chunk directory of a file.
     *
     * @param root the file the chunks belong to
     * @param bytes the whole file
     */
    public ChunkReader(final ChunkFileBase root, final byte[] bytes) {
        this.root = root;
        this.bytes = bytes;
        for (int at = 0x80; at + 8 <= Math.min(0x200, bytes.length) && bytes[at] != 0; at += 8) {
            offsets.put(new String(bytes, at, 4), ChunkFileBase.readInt(bytes, at + 4));
        }
    }

    /**
     * @param tag a chunk tag, e.g. "DNVC"
     * @return true when the file has the chunk
     */
    public boolean hasChunk(final String tag) {
        return offsets.containsKey(tag);
    }

    /**
     * @param tag a chunk tag
     * @return the chunk, or null when the file has none with the tag
     */
    public Chunk getChunk(final String tag) {
        final Integer at = offsets.get(tag);
        return (at == null) ? null : new Chunk(root, bytes, at);
    }

    /** @return true when the file has the performance data chunk */
    public boolean hasDpfmChunk() {
        return hasChunk("DPFM");
    }

    /** @return the performance data chunk */
    public Chunk getDpfmChunk() {
        return getChunk("DPFM");
    }

    /** @return true when the file has the master data chunk */
    public boolean hasDmstChunk() {
        return hasChunk("DMST");
    }

    /** @return the master data chunk */
    public Chunk getDmstChunk() {
        return getChunk("DMST");
    }

    /** @return true when the file has the system data chunk */
    public boolean hasDsysChunk() {
        return hasChunk("DSYS");
    }

    /** @return the system data chunk */
    public Chunk getDsysChunk() {
        return getChunk("DSYS");
    }
}
