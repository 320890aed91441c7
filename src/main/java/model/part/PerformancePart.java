package model.part;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.CommonBlocks;
import model.base.Entry;

/**
 * A multi: 16 parts and their settings; also the mix of a pattern or song. 768 bytes: name 10,
 * common 22, head 16, body 32, middle 16, extension 16, trailer 16, footer 32, parameters 64,
 * 16 parts of 16, 4 effect blocks of 48, 4 controller sets of 24. The system settings and the 64
 * multis fill the ALL file's 52256-byte system entry.
 */
public class PerformancePart extends Entry {

    /**
     * Creates an "Init Multi" multi.
     *
     * @param parent the multi list or the owning pattern or song
     * @param index the multi number
     */
    public PerformancePart(final SynthObject parent, final int index) {
        super(parent, index, "Init Multi");
        addChild(new DataBlock(this, 22));
        addChild(new CommonBlocks(this, 16, 32, 16, 16, 0, 16, 32));
        addChild(new DataBlock(this, 64));
        addChild(new ToneList(this, 16));
        addChild(blocks(this, 4, 48));
        addChild(blocks(this, 4, 24));
        reset();
    }

    /** @return the head, body, middle, extension, trailer and footer blocks */
    public CommonBlocks getCommonBlocks() {
        return (CommonBlocks) getChild(1);
    }

    /**
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeParameters(final OutputStream out) throws IOException {
        block(2).write(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readParameters(final InputStream in) throws IOException {
        block(2).read(in);
    }

    /** @return the 16 parts */
    public ToneList getLayers() {
        return (ToneList) getChild(3);
    }

    /** @return the 4 effect blocks */
    public Vector<DataBlock> getEffects() {
        return elements(4);
    }

    /** @return the 4 controller sets */
    public Vector<DataBlock> getControls() {
        return elements(5);
    }
}
