package model.part;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import common.synth.DataBlock;

/**
 * The settings of a multi as the library keeps them, each a block of the multi: general (the
 * head block), reverb and chorus (effect blocks 0 and 1), master EQ (the middle block), arpeggio
 * (the extension block) and the controls (the 4 controller sets).
 */
public final class MultiSettings {

    private final PerformancePart multi;

    /**
     * @param multi the multi
     */
    public MultiSettings(final PerformancePart multi) {
        this.multi = multi;
    }

    /** @return the general block: the head */
    public DataBlock getGeneral() {
        return multi.getCommonBlocks().getHead();
    }

    /** @return the reverb block: effect block 0 */
    public DataBlock getReverb() {
        return multi.getEffects().get(0);
    }

    /** @return the chorus block: effect block 1 */
    public DataBlock getChorus() {
        return multi.getEffects().get(1);
    }

    /** @return the master EQ block: the middle block */
    public DataBlock getMasterEq() {
        return multi.getCommonBlocks().getMiddle();
    }

    /** @return the arpeggio block: the extension block */
    public DataBlock getArpeggio() {
        return multi.getCommonBlocks().getExtension();
    }

    /** @return the controls: the 4 controller sets */
    public Controls getControls() {
        return new Controls();
    }

    /**
     * The 4 controller sets of the multi, read and written together.
     */
    public final class Controls {

        /**
         * @param out the stream
         * @throws IOException when the stream fails
         */
        public void writeValues(final OutputStream out) throws IOException {
            for (final DataBlock set : multi.getControls()) {
                set.write(out);
            }
        }

        /**
         * @param in the stream
         * @throws IOException when the stream ends first
         */
        public void readValues(final InputStream in) throws IOException {
            for (final DataBlock set : multi.getControls()) {
                set.read(in);
            }
        }
    }
}
