package model.base;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.part.PerformancePart;

/**
 * A pattern or song entry, the owner of a mix. Its blocks, in file order: name 10, common 22
 * (tempo, length and the like; byte 5 the default link slot, bytes 6-21 the program table of the
 * linked parts), motifs 128, a block of the kind (chords or pattern steps), then
 * the mix, a multi of 768 bytes.
 */
public abstract class Program extends Entry {

    /**
     * @param parent the entry list
     * @param index the entry number
     * @param initName the name that reset gives
     * @param kindSize the bytes of the block of the kind
     */
    protected Program(final SynthObject parent, final int index, final String initName,
            final int kindSize) {
        super(parent, index, initName);
        addChild(new DataBlock(this, 22));
        addChild(new DataBlock(this, 128));
        addChild(new DataBlock(this, kindSize));
        addChild(new PerformancePart(this, 0));
    }

    /** @return the entry's id: its number */
    public int getId() {
        return getIndex();
    }

    /** @return the motif block */
    public DataBlock getMotifs() {
        return block(1);
    }

    /** @return the mix: the multi of the entry */
    public PerformancePart getPart() {
        return (PerformancePart) getChild(3);
    }

    /** @return the mix (as getPart) */
    public PerformancePart getPattern() {
        return getPart();
    }

    /** @return the mix (as getPart) */
    public PerformancePart getMulti() {
        return getPart();
    }

    /** @return the mix (as getPart) */
    public PerformancePart getPerformancePart() {
        return getPart();
    }

    /** @return the kind of owner its mixing voices name: 0 for a song, 1 for a pattern */
    public int getBank() {
        return (this instanceof motif.pattern.PatternEntry) ? 1 : 0;
    }

    /** @return the kind of owner (as getBank) */
    public int getBankIndex() {
        return getBank();
    }

    /**
     * @param slot a slot of the program table, 0 to 15: common bytes 6 to 21, one per linked part
     *        voice number
     * @return the program the slot sends, -1 for none
     */
    public int getProgram(final int slot) {
        return (byte) block(0).get(6 + slot);
    }

    /**
     * @param slot a slot of the program table, 0 to 15
     * @param program the program the slot sends, -1 for none
     */
    public void setProgram(final int slot, final int program) {
        block(0).set(6 + slot, program);
    }

    /** The same as {@link #getProgram(int)}. */
    public int getOffset(final int slot) {
        return getProgram(slot);
    }

    /** The same as {@link #setProgram(int, int)}. */
    public void setOffset(final int slot, final int program) {
        setProgram(slot, program);
    }

    /** @return the slot a part takes when it is linked without a slot of its own: common byte 5 */
    public int getLevel() {
        return block(0).get(5);
    }
}
