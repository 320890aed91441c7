package model.part;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.CommonBlocks;
import model.base.Entry;
import model.base.PartContainer;
import model.voice.ControllerList;
import data.element.ToneParameter;
import data.frame.PartBlock;
import model.track.Group;

/**
 * A multi: 16 parts and their settings; also the mix of a pattern or song. 768 bytes: name 10,
 * common 22, head 16 (bytes 0-11 the arpeggio settings), body 32, middle 16, extension 16, trailer 16, footer 32, parameters 64,
 * 16 parts of 16, 4 effect blocks of 48, 4 controller sets of 24. The system settings and the 64
 * multis fill the ALL file's 52256-byte system entry.
 * The effect types: bytes 0-1 (MSB, LSB) of the effect blocks (reverb, chorus, insertion 1,
 * insertion 2) and, for the master effect, of the body block. The 3 plugin parts: bytes 0-47 of
 * the parameters block (data.frame.PartBlock).
 */
public class PerformancePart extends Entry implements PartContainer {

    /** The flavor of a multi on the clipboard or in a drag. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(PerformancePart.class, "Motif Multi");

    /**
     * Creates an "Init Multi" multi.
     *
     * @param parent the multi list or the owning pattern or song
     * @param index the multi number
     */
    public PerformancePart(final SynthObject parent, final int index) {
        super(parent, index, "Init Multi");
        flavors[0] = FLAVOR;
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

    /*
     * The library keeps a multi as: name and common, the settings (MultiSettings), the master
     * (body and parameters), the parts, 3 insertions (effect blocks 2 and 3; a multi has no
     * third, so a block of no bytes), then the audio inputs (trailer and footer).
     */

    /** @return 0: a multi has no category */
    public int getType() {
        return 0;
    }

    /** @return 0: a multi has no sub category */
    public int getSubType() {
        return 0;
    }

    /** @return the 16 parts (as getLayers) */
    public ToneList getParts() {
        return getLayers();
    }

    /** @return the general, effect, EQ, arpeggio and control settings */
    public MultiSettings getSettings() {
        return new MultiSettings(this);
    }

    /**
     * Writes the master settings: the body block, then the parameters.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeMaster(final OutputStream out) throws IOException {
        getCommonBlocks().getBody().write(out);
        writeParameters(out);
    }

    /**
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void readMaster(final InputStream in) throws IOException {
        getCommonBlocks().getBody().read(in);
        readParameters(in);
    }

    /** @return the 3 insertion effects: effect blocks 2 and 3, and a block of no bytes */
    public Vector<DataBlock> getInsertions() {
        final Vector<DataBlock> insertions = new Vector<>(getEffects().subList(2, 4));
        insertions.add(new DataBlock(this, 0));
        return insertions;
    }

    /** @return the audio inputs: the trailer and footer blocks */
    public Vector<DataBlock> getAudioInputs() {
        final Vector<DataBlock> inputs = new Vector<>();
        inputs.add(getCommonBlocks().getTrailer());
        inputs.add(getCommonBlocks().getFooter());
        return inputs;
    }

    /** @return the arpeggio settings: bytes 0 to 11 of the head block */
    public Group getState() {
        return Group.of(this, p -> ((PerformancePart) p).getCommonBlocks().getHead(), 0);
    }

    /** @return the arpeggio settings (as getState) */
    public Group getRootGroup() {
        return getState();
    }

    /** @return the 3 plugin parts: views of bytes 0-47 of the parameters block */
    public PartBlock getPluginParts() {
        return new PartBlock(this, block(2));
    }

    /** @return the 16 parts (as getLayers) */
    public ToneList getToneList() {
        return getLayers();
    }

    /** @return the 16 parts (as getLayers) */
    public ToneList getTones() {
        return getLayers();
    }

    /** @return the plugin parts (as getPluginParts) */
    public PartBlock getControlList() {
        return getPluginParts();
    }

    /** @return the arpeggio settings (as getState) */
    public Group getToneBanks() {
        return getState();
    }

    /** @return the document the multi is in, or null when it is in none */
    public common.synth.SynthData getDocument() {
        final SynthObject root = getOwner();
        return (root instanceof common.synth.SynthData) ? (common.synth.SynthData) root : null;
    }

    /** @return true when the part's insert switch is on */
    @Override
    public boolean isInsert(final ToneParameter part) {
        return part.isInsertSwitchOn();
    }

    /** @return the 4 controller sets */
    public ControllerList getControllers() {
        return new ControllerList(this, getControls());
    }
}
