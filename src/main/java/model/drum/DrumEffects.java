package model.drum;

import java.awt.datatransfer.DataFlavor;

import common.synth.DataBlock;
import model.base.EffectBlock;
import motif.drum.DataEntry;

/**
 * The effects of a drum voice: its 32-byte effect block, the types (MSB, LSB) of reverb, chorus,
 * insertion 1 and 2 in bytes 0-7, then 6 parameters of each in bytes 8-31. Children: reverb,
 * chorus, insertion A (index 2), insertion B (index 3), each 8 bytes: type MSB, LSB, parameters.
 */
public class DrumEffects extends EffectBlock {

    /** The flavor of a drum voice's effects on the clipboard. */
    public static final DataFlavor FLAVOR = new DataFlavor(DrumEffects.class, "Motif Drum Voice Effects");

    /**
     * @param drum the drum voice, which is the parent
     */
    public DrumEffects(final DataEntry drum) {
        super(drum, "Drum Effects", FLAVOR, 32, new Piece((DataBlock) drum.getChild(1), 0, 32));
        addChild(new DrumReverb(this, this, 0));
        addChild(new DrumChorus(this, this, 1));
        addChild(new DrumInsertion(this, this, 2, "Insertion A"));
        addChild(new DrumInsertion(this, this, 3, "Insertion B"));
    }

    /**
     * @param block the effect block
     * @param effect 0 reverb, 1 chorus, 2 insertion 1, 3 insertion 2
     * @return where the effect's type and parameters lie
     */
    static Piece[] pieces(final DataBlock block, final int effect) {
        return new Piece[] {new Piece(block, 2 * effect, 2), new Piece(block, 8 + 6 * effect, 6)};
    }

    /** @return the reverb */
    public DrumReverb getReverb() {
        return (DrumReverb) getChild(0);
    }

    /** @return the chorus */
    public DrumChorus getChorus() {
        return (DrumChorus) getChild(1);
    }

    /** @return insertion A */
    public DrumInsertion getInsertionA() {
        return (DrumInsertion) getChild(2);
    }

    /** @return insertion B */
    public DrumInsertion getInsertionB() {
        return (DrumInsertion) getChild(3);
    }
}
