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
import model.base.PartContainer;
import model.voice.ControllerList;
import data.element.ToneParameter;
import data.frame.PartBlock;
import motif.voice.VoiceTypes;
import model.track.Group;

/**
 * A performance: 811 bytes, as the ALL file's DPFM slot holds them. Name 10, common 21 (byte 0
 * the category, byte 1 the sub category), head 16 (bytes 0-11 the arpeggio settings), body 32, extension 16, appendix 16, trailer 16, footer 32, parameters
 * 64, 4 parts of 16, 4 effects of 80, 6 controller sets of 34.
 * The effect types: bytes 0-1 (MSB, LSB) of the effect blocks (reverb, chorus, insertion 1,
 * insertion 2) and, for the master effect, of the body block. The 3 plugin parts: bytes 0-47 of
 * the parameters block (data.frame.PartBlock).
 */
public class Performance extends Entry implements PartContainer {

    /** The flavor of a performance on the clipboard or in a drag. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(Performance.class, "Motif Performance");

    /**
     * Creates an "Init Perf" performance.
     *
     * @param parent the performance list
     * @param index the performance number
     */
    public Performance(final SynthObject parent, final int index) {
        super(parent, index, "Init Perf");
        flavors[0] = FLAVOR;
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

    /** @param category the category: common byte 0 */
    @Override
    public void setCategory(final int category) {
        block(0).set(0, category);
    }

    /** @return the sub category: common byte 1 */
    @Override
    public int getSubCategory() {
        return block(0).get(1);
    }

    /** @param subCategory the sub category: common byte 1 */
    @Override
    public void setSubCategory(final int subCategory) {
        block(0).set(1, subCategory);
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

    /** @return the arpeggio settings: bytes 0 to 11 of the head block */
    public Group getState() {
        return Group.of(this, p -> ((Performance) p).getCommonBlocks().getHead(), 0);
    }

    /** @return the arpeggio settings (as getState) */
    public Group getRootGroup() {
        return getState();
    }

    /** @return the 4 parts; the same as getLayers */
    public ToneBlock getParts() {
        return getLayers();
    }

    /** @return the 3 plugin parts: views of bytes 0-47 of the parameters block */
    public PartBlock getPluginParts() {
        return new PartBlock(this, block(2));
    }

    /** @return the arpeggio settings (as getState) */
    public Group getPartList() {
        return getState();
    }

    /** @return the 4 parts (as getLayers) */
    public ToneBlock getToneBlock() {
        return getLayers();
    }

    /** @return the plugin parts (as getPluginParts) */
    public PartBlock getPartBlock() {
        return getPluginParts();
    }

    /**
     * @param part a part of this performance, or of another whose parts this one has: the part
     *        at the same position (among the parts or the plugin parts) is meant
     * @return that part of this performance
     */
    private ToneParameter own(final ToneParameter part) {
        return (part.getParent() instanceof PartBlock) ? getPluginParts().get(part.getIndex())
                : getLayers().get(part.getIndex());
    }

    /** @param part the part (see own) whose insert switch goes on */
    public void setInsertSwitch(final ToneParameter part) {
        own(part).setInsertSwitch();
    }

    /** @param part the part (see own) whose insert switch goes off */
    public void resetInsertSwitch(final ToneParameter part) {
        own(part).resetInsertSwitch();
    }

    /** The same as {@link #setInsertSwitch}. */
    public void addEvent(final ToneParameter part) {
        setInsertSwitch(part);
    }

    /** The same as {@link #resetInsertSwitch}. */
    public void removeEvent(final ToneParameter part) {
        resetInsertSwitch(part);
    }

    /** @return the position in the performance list (as getIndex) */
    public int getSlotKey() {
        return getIndex();
    }

    /** @return the label of the category */
    public String getCategoryLabel() {
        return VoiceTypes.format(getCategory());
    }

    /** @return the same as getCategoryLabel */
    public String getCategoryName() {
        return getCategoryLabel();
    }

    /** @return the same as getCategoryLabel */
    public String getLabel() {
        return getCategoryLabel();
    }

    /** @return true when the part's insert switch is on */
    @Override
    public boolean isInsert(final ToneParameter part) {
        return part.isInsertSwitchOn();
    }

    /** @return the 6 controller sets */
    public ControllerList getControllers() {
        return new ControllerList(this, getControls());
    }
}
