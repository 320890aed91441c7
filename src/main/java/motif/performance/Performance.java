package motif.performance;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import common.synth.DataBlock;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import data.frame.ToneBlock;
import model.base.CommonBlocks;
import model.base.Entry;

/**
 * A performance: 811 bytes, as the ALL file's DPFM slot holds them. Name 10, common 21 (byte 0
 * the category), head 16, body 32, extension 16, appendix 16, trailer 16, footer 32, parameters
 * 64, 4 parts of 16, 4 effects of 80, 6 controller sets of 34.
 */
public class Performance extends Entry {

    /**
     * Creates an "Init Perf" performance.
     *
     * @param parent the performance list
     * @param index the performance number
     */
    public Performance(final SynthObject parent, final int index) {
        super(parent, index, "Init Perf");
        addChild(new DataBlock(this, 21));
        addChild(new CommonBlocks(this, 16, 32, 0, 16, 16, 16, 32));
        addChild(new DataBlock(this, 64));
        addChild(new ToneBlock(this, 4));
        final SynthDataList effects = new SynthDataList(this, 0);
        for (int i = 0; i < 4; i++) {
            effects.add(new PerformanceEffect(effects, i));
        }
        addChild(effects);
        final SynthDataList controls = new SynthDataList(this, 0);
        for (int i = 0; i < 6; i++) {
            controls.add(new PerformanceControl(controls, i));
        }
        addChild(controls);
        reset();
    }

    /** @return the category, the directory byte */
    public int getCategory() {
        return block(0).get(0);
    }

    /** @return the category as a one-character string */
    public String getKind() {
        return String.valueOf((char) getCategory());
    }

    /** @return the head, body, extension, appendix, trailer and footer blocks */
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

    /** @return the 4 parts */
    public ToneBlock getLayers() {
        return (ToneBlock) getChild(3);
    }

    /** @return the 4 effect blocks */
    public Vector<PerformanceEffect> getEffects() {
        return elements(4);
    }

    /** @return the 6 controller sets */
    public Vector<PerformanceControl> getControls() {
        return elements(5);
    }
}
