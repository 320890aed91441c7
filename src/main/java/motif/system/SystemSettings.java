package motif.system;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.CommonBlocks;
import model.base.Entry;

/**
 * The system settings: 2071 bytes, no name. Common 23, settings 1024, trailer 16, footer 64,
 * parameters 512, extra 432. In the ALL file's 52256-byte system entry they follow 96 bytes of
 * prefix and come before the 64 multis of 768 bytes and 937 bytes of fill.
 */
public class SystemSettings extends Entry {

    /**
     * @param parent the data
     * @param index 0
     */
    public SystemSettings(final SynthObject parent, final int index) {
        super(parent, index, "System");
        addChild(new DataBlock(this, 23));
        addChild(new DataBlock(this, 1024));
        addChild(new CommonBlocks(this, 0, 0, 0, 0, 0, 16, 64));
        addChild(new DataBlock(this, 512));
        addChild(new DataBlock(this, 432));
        reset();
    }

    /**
     * Writes the blocks, without a name.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    @Override
    public void writeTo(final OutputStream out) throws IOException {
        writeNode(this, out);
    }

    /**
     * Reads the blocks, without a name.
     *
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    @Override
    public void readFrom(final InputStream in) throws IOException {
        readNode(this, in);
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
    public void writeSettings(final OutputStream out) throws IOException {
        block(1).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readSettings(final InputStream in) throws IOException {
        block(1).read(in);
    }

    /** @return the trailer and footer blocks */
    public CommonBlocks getCommonBlocks() {
        return (CommonBlocks) getChild(2);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeParameters(final OutputStream out) throws IOException {
        block(3).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readParameters(final InputStream in) throws IOException {
        block(3).read(in);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeExtra(final OutputStream out) throws IOException {
        block(4).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readExtra(final InputStream in) throws IOException {
        block(4).read(in);
    }
}
