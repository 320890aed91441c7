package motif.drum;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import common.synth.DataBlock;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import model.base.Entry;
import motif.base.Modulation;

/**
 * A drum voice: 1870 bytes, in the order of the VCE file. Name 10, common 16 (byte 0 the
 * category), effect 32, modulation 32 (LFO 1, LFO 2, filter, envelope), portamento 4,
 * controllers 24, then 73 keys (C0 to C6) of 24.
 */
public class DataEntry extends Entry {

    /** The number of keys. */
    public static final int KEY_COUNT = 73;

    /**
     * Creates an "Init Drum" drum voice.
     *
     * @param parent the drum voice list
     * @param index the drum voice number
     */
    public DataEntry(final SynthObject parent, final int index) {
        super(parent, index, "Init Drum");
        addChild(new DataBlock(this, 16));
        addChild(new DataBlock(this, 32));
        for (final int size : new int[] {8, 8, 8, 8, 4, 24}) {
            addChild(new DataBlock(this, size));
        }
        final SynthDataList keys = new SynthDataList(this, 0);
        for (int i = 0; i < KEY_COUNT; i++) {
            keys.add(new DrumKey(keys, i));
        }
        addChild(keys);
        reset();
    }

    /** @return the category, the directory byte */
    public int getCategory() {
        return block(0).get(0);
    }

    /** @return the directory type byte: the category */
    public int getType() {
        return getCategory();
    }

    /** @return the category as a one-character string */
    public String getKind() {
        return String.valueOf((char) getCategory());
    }

    /**
     * Writes the directory name: the 10 name bytes.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeDirectory(final OutputStream out) throws IOException {
        writeName(out);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeCommon(final OutputStream out) throws IOException {
        block(0).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readCommon(final InputStream in) throws IOException {
        block(0).read(in);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeEffect(final OutputStream out) throws IOException {
        block(1).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readEffect(final InputStream in) throws IOException {
        block(1).read(in);
    }

    /** @return the LFO, filter and envelope modulation blocks */
    public Modulation getModulation() {
        return new Modulation(block(2), block(3), block(4), block(5));
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writePortamento(final OutputStream out) throws IOException {
        block(6).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readPortamento(final InputStream in) throws IOException {
        block(6).read(in);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeControllers(final OutputStream out) throws IOException {
        block(7).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readControllers(final InputStream in) throws IOException {
        block(7).read(in);
    }

    /** @return the 73 keys */
    public Vector<DrumKey> getKeys() {
        return elements(8);
    }
}
