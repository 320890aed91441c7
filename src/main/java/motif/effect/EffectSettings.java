package motif.effect;

import common.synth.SynthObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The settings of one effect: its type (MSB &lt;&lt; 8 | LSB) and 18 parameters, all 0 after
 * initialize. As a block, 20 bytes: type MSB, type LSB, then parameters 1 to 18.
 */
public class EffectSettings extends SynthObject {

    /** The effect type, MSB &lt;&lt; 8 | LSB. */
    protected int effectType;

    /** The parameters. */
    protected int parameter1, parameter2, parameter3, parameter4, parameter5, parameter6,
        parameter7, parameter8, parameter9, parameter10, parameter11, parameter12, parameter13,
        parameter14, parameter15, parameter16, parameter17, parameter18;

    /**
     * Creates the settings, all 0.
     *
     * @param parent the node that holds them
     * @param index their index in it
     */
    public EffectSettings(final SynthObject parent, final int index) {
        super(parent, index);
    }

    /**
     * Sets the type and the parameters to 0; subclasses set their defaults after calling this.
     */
    @Override
    public void initialize() {
        super.initialize();
        effectType = 0;
        setParameters(new int[18]);
    }

    /**
     * Sets the settings back to their defaults; the same as initialize.
     */
    @Override
    public void reset() {
        initialize();
    }

    /**
     * @return the effect type, MSB &lt;&lt; 8 | LSB
     */
    public int getValue() {
        return effectType;
    }

    /**
     * Copies the type and the parameters into other settings.
     *
     * @param target the settings to copy into
     */
    public void copyValuesTo(final EffectSettings target) {
        target.effectType = effectType;
        target.setParameters(getParameters());
    }

    /**
     * Reads the 20-byte block.
     *
     * @param in the stream
     * @throws IOException when the stream ends first
     */
    public void read(final InputStream in) throws IOException {
        final byte[] b = in.readNBytes(20);
        if (b.length < 20) {
            throw new IOException("The data ends inside an effect");
        }
        effectType = ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
        final int[] values = new int[18];
        for (int i = 0; i < 18; i++) {
            values[i] = b[i + 2] & 0xFF;
        }
        setParameters(values);
    }

    /**
     * Writes the 20-byte block.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void write(final OutputStream out) throws IOException {
        out.write(effectType >> 8);
        out.write(effectType);
        for (final int value : getParameters()) {
            out.write(value);
        }
    }

    private int[] getParameters() {
        return new int[] {parameter1, parameter2, parameter3, parameter4, parameter5, parameter6,
            parameter7, parameter8, parameter9, parameter10, parameter11, parameter12, parameter13,
            parameter14, parameter15, parameter16, parameter17, parameter18};
    }

    private void setParameters(final int[] p) {
        parameter1 = p[0];
        parameter2 = p[1];
        parameter3 = p[2];
        parameter4 = p[3];
        parameter5 = p[4];
        parameter6 = p[5];
        parameter7 = p[6];
        parameter8 = p[7];
        parameter9 = p[8];
        parameter10 = p[9];
        parameter11 = p[10];
        parameter12 = p[11];
        parameter13 = p[12];
        parameter14 = p[13];
        parameter15 = p[14];
        parameter16 = p[15];
        parameter17 = p[16];
        parameter18 = p[17];
    }

    /**
     * @return true for settings of the same class with the same type and parameters
     */
    @Override
    public boolean equals(final Object other) {
        return other != null && other.getClass() == getClass()
                && effectType == ((EffectSettings) other).effectType
                && Arrays.equals(getParameters(), ((EffectSettings) other).getParameters());
    }

    @Override
    public int hashCode() {
        return effectType * 31 + Arrays.hashCode(getParameters());
    }
}
