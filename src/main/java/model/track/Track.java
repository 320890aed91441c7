package model.track;

import java.awt.datatransfer.DataFlavor;

import common.synth.SynthObject;
import preset.ArpeggioNames;

/**
 * An arpeggio slot of a program: the arpeggio of one sub function button (SF 1 to SF 5), a child
 * of the program's arpeggio settings (model.track.Group) and a view of its two bytes there.
 */
public class Track extends SynthObject {

    /**
     * @param group the arpeggio settings
     * @param slot the slot, 1 for SF 1
     */
    public Track(final Group group, final int slot) {
        super(group, slot);
        flavors[0] = FLAVOR;
    }

    /** The flavor of a slot on the clipboard or in a drag. */
    public static final DataFlavor FLAVOR = new DataFlavor(Track.class, "Motif Arpeggio Track");

    /** @param reference the slot's new arpeggio reference, as Group.setReference takes it */
    public void setArpeggioIndex(final int reference) {
        ((Group) getParent()).setReference(getIndex() + 1, reference);
    }

    /** @return the slot's arpeggio reference, as Group.getReference gives it */
    public int getArpeggioIndex() {
        return ((Group) getParent()).getReference(getIndex() + 1);
    }

    /** @return the slot's arpeggio reference; the same as getArpeggioIndex */
    public int getId() {
        return getArpeggioIndex();
    }

    /** @return the name of the slot's arpeggio */
    @Override
    public String toString() {
        return ArpeggioNames.getName(getArpeggioIndex());
    }
}
