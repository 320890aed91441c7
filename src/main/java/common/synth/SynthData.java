package common.synth;

import common.FileType;

import java.io.File;

/**
 * The root of a document of synthesizer data: the file it is kept in and the type of that file.
 */
public abstract class SynthData extends SynthObject {

    /** The file the data is kept in. */
    protected File file;

    /** The type of the file. */
    protected FileType type;

    /**
     * Creates a document of the given type.
     *
     * @param file the file, or null
     * @param type the type
     */
    protected SynthData(final File file, final FileType type) {
        this.file = file;
        this.type = type;
    }

    /**
     * @return the file the data is kept in
     */
    public File getFile() {
        return file;
    }

    /**
     * @param file the file to keep the data in
     */
    public void setFile(final File file) {
        this.file = file;
    }

    /**
     * @return the type of the file
     */
    public FileType getType() {
        return type;
    }
}
