package model.arpeggio;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.Entry;

/**
 * A user arpeggio: 1056 bytes. Name 10, common 22 (category, sub category, length, ...), then 4
 * tracks of 256 bytes of event data.
 */
public class ArpeggioUnit extends Entry {

    /**
     * Creates an "Init Arp" arpeggio.
     *
     * @param parent the arpeggio set
     * @param index the arpeggio number
     */
    public ArpeggioUnit(final SynthObject parent, final int index) {
        super(parent, index, "Init Arp");
        addChild(new DataBlock(this, 22));
        addChild(blocks(this, 4, 256));
        reset();
        flavors[0] = FLAVOR;
    }

    /** The flavor of a user arpeggio on the clipboard or in a drag. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(ArpeggioUnit.class, "Motif User Arpeggio");

    /** @return the contents (all the bytes), so that equal arpeggios of two data sets match */
    @Override
    public Object getKey() {
        return java.nio.ByteBuffer.wrap(toBytes());
    }

    /** @return the category: common byte 0 */
    @Override
    public int getCategory() {
        return block(0).get(0);
    }

    /** @param category the category: common byte 0 */
    @Override
    public void setCategory(final int category) {
        block(0).set(0, category);
    }

    /** @return the category: common byte 0 */
    public int getType() {
        return block(0).get(0);
    }

    /** @return the sub category: common byte 1 */
    public int getSubType() {
        return block(0).get(1);
    }

    /**
     * @param index a track, 0 to 3
     * @return the track's event data
     */
    public ArpeggioTrack getTrack(final int index) {
        return new ArpeggioTrack((DataBlock) getChild(1).getChild(index));
    }

    /**
     * @param index a track, 0 to 3
     * @return the bytes of its events
     */
    public int getTrackLength(final int index) {
        return getTrack(index).getLength();
    }

    /** @return the bytes of the events of the 4 tracks */
    public int getDataLength() {
        int length = 0;
        for (int i = 0; i < 4; i++) {
            length += getTrackLength(i);
        }
        return length;
    }
}
