package app.motif.db;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What a library entry holds besides its data: the names of the programs it contains. Column 13
 * of the drum voice, mixing voice and multi tables keeps it as a serialized list of strings.
 */
public class EntryContents {

    /** The names, in order. */
    private final List<String> names = new ArrayList<>();

    /** @return the names, in order; the list can be changed */
    public List<String> getNames() {
        return names;
    }

    /**
     * Takes the names from a stream that writeTo wrote.
     *
     * @param in the stream
     * @throws IOException when the stream cannot be read
     * @throws ClassNotFoundException when it holds no list
     */
    @SuppressWarnings("unchecked")
    public void readFrom(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        names.clear();
        names.addAll((List<String>) in.readObject());
    }

    /**
     * Writes the names as one serialized list.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeTo(final ObjectOutputStream out) throws IOException {
        out.writeObject(new ArrayList<>(names));
    }

    /**
     * @return the bytes of column 13
     * @throws IOException when the names cannot be written
     */
    public byte[] toBytes() throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            writeTo(out);
        }
        return bytes.toByteArray();
    }
}
