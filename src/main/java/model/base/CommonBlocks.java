package model.base;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import common.synth.DataBlock;
import common.synth.SynthObject;

/**
 * The common blocks of a performance, a multi or the system settings, in the order the files
 * write them: head, body, middle, extension, appendix, trailer, footer. A kind that has no such
 * block gives it the size 0, so it reads and writes nothing.
 */
public class CommonBlocks extends SynthObject {

    /**
     * Creates the blocks.
     *
     * @param parent the entry
     * @param sizes the sizes of head, body, middle, extension, appendix, trailer and footer
     */
    public CommonBlocks(final SynthObject parent, final int... sizes) {
        super(parent, 0);
        for (int i = 0; i < 6; i++) {
            addChild(new DataBlock(this, sizes[i]));
        }
        addChild(new Footer(this, sizes[6]));
    }

    /** @return the head block */
    public DataBlock getHead() {
        return (DataBlock) getChild(0);
    }

    /** @return the body block */
    public DataBlock getBody() {
        return (DataBlock) getChild(1);
    }

    /** @return the middle block (multis) */
    public DataBlock getMiddle() {
        return (DataBlock) getChild(2);
    }

    /** @return the extension block */
    public DataBlock getExtension() {
        return (DataBlock) getChild(3);
    }

    /** @return the appendix block (performances) */
    public DataBlock getAppendix() {
        return (DataBlock) getChild(4);
    }

    /** @return the trailer block */
    public DataBlock getTrailer() {
        return (DataBlock) getChild(5);
    }

    /** @return the footer block */
    public Footer getFooter() {
        return (Footer) getChild(6);
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof CommonBlocks && children.equals(((CommonBlocks) other).children);
    }

    @Override
    public int hashCode() {
        return children.hashCode();
    }

    /**
     * The footer block, which the files read and write whole.
     */
    public static class Footer extends DataBlock {

        /**
         * @param parent the common blocks
         * @param size the number of bytes
         */
        public Footer(final SynthObject parent, final int size) {
            super(parent, size);
        }

        /**
         * Writes the whole footer.
         *
         * @param out the stream
         * @throws IOException when the stream fails
         */
        public void writeFull(final OutputStream out) throws IOException {
            write(out);
        }

        /**
         * Reads the whole footer.
         *
         * @param in the stream
         * @throws IOException when the stream ends first
         */
        public void readFull(final InputStream in) throws IOException {
            read(in);
        }
    }
}
