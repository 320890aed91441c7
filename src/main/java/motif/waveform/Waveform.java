package motif.waveform;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.Entry;

/**
 * A waveform: name 10, common 22 (byte 0 the type), 32 bytes; its samples, children after the
 * common block, are kept in SAMPLE files.
 */
public class Waveform extends Entry {

    /** The flavor of a waveform on the clipboard or in a drag. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(Waveform.class, "Motif Waveform");

    /**
     * Creates an "Init Wave" waveform with no samples.
     *
     * @param parent the waveform list
     * @param index the waveform number
     */
    public Waveform(final SynthObject parent, final int index) {
        super(parent, index, "Init Wave");
        flavors[0] = FLAVOR;
        addChild(new DataBlock(this, 22));
        reset();
    }

    /** @return the category of the waveform: its type */
    @Override
    public int getCategory() {
        return getType();
    }

    /** @param category the type, the directory byte */
    @Override
    public void setCategory(final int category) {
        block(0).set(0, category);
    }

    /** @return the type, the directory byte */
    public int getType() {
        return block(0).get(0);
    }

    /** @return the number of samples */
    public int size() {
        return getChildCount() - 1;
    }

    /**
     * @param index a sample number
     * @return the sample
     */
    public Sample getSample(final int index) {
        return (Sample) getChild(index + 1);
    }

    /** @return true when the waveform has no samples */
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public void writeTo(final OutputStream out) throws IOException {
        writeName(out);
        block(0).write(out);
    }

    @Override
    public void readFrom(final InputStream in) throws IOException {
        readName(in);
        block(0).read(in);
        children.setSize(1);
    }

    /**
     * Gives the initial values: no samples, the common block zero, the name "Init Wave".
     */
    @Override
    public void reset() {
        children.setSize(1);
        super.reset();
    }
}
