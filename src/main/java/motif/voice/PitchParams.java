package motif.voice;

import common.synth.DataBlock;
import common.synth.SynthObject;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The four pitch steps of a normal voice: one byte each, 0 after reset; each travels in a SysEx
 * message of its own.
 */
public class PitchParams extends DataBlock {

    /**
     * Creates the steps.
     *
     * @param voice the voice
     * @param index not used: a voice has one
     */
    public PitchParams(final SynthObject voice, final int index) {
        super(voice, 4);
    }

    /** @return the first step */
    public Step step1() {
        return new Step(0);
    }

    /** @return the second step */
    public Step step2() {
        return new Step(1);
    }

    /** @return the third step */
    public Step step3() {
        return new Step(2);
    }

    /** @return the fourth step */
    public Step step4() {
        return new Step(3);
    }

    /**
     * One step: a byte of the block.
     */
    public final class Step {

        private final int offset;

        private Step(final int offset) {
            this.offset = offset;
        }

        /** @return the step value, named by motif.base.StepNames */
        public int getValue() {
            return get(offset);
        }

        /**
         * @param in the stream to read the step value from
         * @throws IOException when the stream has ended
         */
        public void readFrom(final InputStream in) throws IOException {
            final int value = in.read();
            if (value < 0) {
                throw new EOFException();
            }
            set(offset, value);
        }

        /**
         * @param out the stream to write the step value to
         * @throws IOException when the stream fails
         */
        public void writeTo(final OutputStream out) throws IOException {
            out.write(get(offset));
        }
    }
}
