package model.base;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.part.PerformancePart;

/**
 * A pattern or song entry, the owner of a mix. Its blocks, in file order: name 10, common 22
 * (tempo, length and the like), motifs 128, a block of the kind (chords or pattern steps), then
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

    /** @return the entry's id; the same as getId */
    public int u() {
        return getId();
    }

    /** @return the name; the same as getName */
    public String s() {
        return getName();
    }

    /** @return the motif block */
    public DataBlock getMotifs() {
        return block(1);
    }

    /** @return the mix: the multi of the entry */
    public PerformancePart getPart() {
        return (PerformancePart) getChild(3);
    }
}
