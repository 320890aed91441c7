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

    /**
     * Creates an "Init Mstr" master.
     *
     * @param parent the master list
     * @param index the master number
     */
    public Pattern(final SynthObject parent, final int index) {
        super(parent, index, "Init Mstr");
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
}
