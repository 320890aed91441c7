package motif.master;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import common.synth.DataBlock;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import model.base.Entry;

/**
 * A master: 83 bytes, as the ALL file's DMST slot holds them. Name 10; common 9: mode (0 voice,
 * 1 performance, 2 pattern, 3 song), zone switch, bank, number and 5 more; 4 zones of 16.
 */
public class Pattern extends Entry {

    /** The flavor of a master on the clipboard or in a drag. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(Pattern.class, "Motif Master");

    /**
     * Creates an "Init Mstr" master.
     *
     * @param parent the master list
     * @param index the master number
     */
    public Pattern(final SynthObject parent, final int index) {
        super(parent, index, "Init Mstr");
        flavors[0] = FLAVOR;
        addChild(new DataBlock(this, 9));
        final SynthDataList steps = new SynthDataList(this, 0);
        for (int i = 0; i < 4; i++) {
            steps.add(new PatternStep(steps, i));
        }
        addChild(steps);
        reset();
    }

    /** @return the number of zones */
    public int size() {
        return getChild(1).getChildCount();
    }

    /**
     * @param index a zone number
     * @return the zone
     */
    public PatternStep get(final int index) {
        return (PatternStep) getChild(1).getChild(index);
    }

    /** @return the number of zones (as size) */
    public int getStepCount() {
        return size();
    }

    /**
     * @param index a zone number
     * @return the zone (as get)
     */
    public PatternStep getStep(final int index) {
        return get(index);
    }

    /** @return the mode: common byte 0 (0 voice, 1 performance, 2 pattern, 3 song) */
    public int getType() {
        return block(0).get(0);
    }

    /**
     * The kind of program the master calls up: 0 user voice, 1 user drum voice, 2 plugin voice,
     * 3 preset voice, 4 preset drum voice (5 and 6, the GM banks, are not told apart from the
     * preset banks by the bank byte), 7 performance, 8 pattern, 9 song. For a voice it follows
     * the bank, common byte 2: 8-10 user, 24-26 plugin, 32 preset drum, 40 user drum, others
     * preset.
     *
     * @return the kind, 0 to 9
     */
    public int getSubType() {
        if (getType() != 0) {
            return 6 + getType();
        }
        final int bank = block(0).get(2);
        if (bank >= 8 && bank <= 10) {
            return 0;
        }
        if (bank == 40) {
            return 1;
        }
        if (bank >= 24 && bank <= 26) {
            return 2;
        }
        return (bank == 32) ? 4 : 3;
    }

    /**
     * @param index a zone number
     * @return the zone (as get)
     */
    public PatternStep getZone(final int index) {
        return get(index);
    }

    /** @return the label of the mode, common byte 0: Voice, Performance, Pattern or Song */
    public String getMode() {
        final int mode = block(0).get(0);
        return mode < 4 ? new String[] {"Voice", "Performance", "Pattern", "Song"}[mode]
                : "Mode " + mode;
    }

    /**
     * @return what the master calls up: mode, bank (common byte 2), number (byte 3, from 1) and
     *         whether its zones are on (byte 1), such as "Voice, bank 8, number 1, zones off"
     */
    public String getSummary() {
        return getMode() + ", bank " + block(0).get(2) + ", number " + (block(0).get(3) + 1)
                + ", zones " + (block(0).get(1) != 0 ? "on" : "off");
    }

    /** @return common byte 0: the mode (0 voice, 1 performance, 2 pattern, 3 song) */
    public byte getModeNumber() {
        return (byte) block(0).get(0);
    }

    /** @return common byte 1: the zone switch */
    public byte getZoneSwitch() {
        return (byte) block(0).get(1);
    }

    /** @return common byte 2: the bank of a voice (8-10 user, 24-26 plugin, 40 user drum ...) */
    public byte getBank() {
        return (byte) block(0).get(2);
    }

    /** @return common byte 3: the number of the voice, performance, pattern or song */
    public byte getProgramNumber() {
        return (byte) block(0).get(3);
    }

    /** @param value the new mode */
    public void setModeNumber(final int value) {
        block(0).set(0, value);
    }

    /** @param value the new zone switch */
    public void setZoneSwitch(final int value) {
        block(0).set(1, value);
    }

    /** @param value the new bank */
    public void setBank(final int value) {
        block(0).set(2, value);
    }

    /** @param value the new number */
    public void setProgramNumber(final int value) {
        block(0).set(3, value);
    }

    /** @return the document, which puts the master back in its slot; null when it is in none */
    public common.synth.SynthData getWriter() {
        final SynthObject root = getOwner();
        return (root instanceof common.synth.SynthData) ? (common.synth.SynthData) root : null;
    }
}
