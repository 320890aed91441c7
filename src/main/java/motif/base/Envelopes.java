package motif.base;

import common.synth.DataBlock;

/**
 * The envelope and LFO blocks of a program as the library keeps them: pitch, filter, amplitude
 * and LFO. Each is a block of the program; where it has no such block, a block of no bytes.
 */
public final class Envelopes {

    private final DataBlock pitch;
    private final DataBlock filter;
    private final DataBlock amplitude;
    private final DataBlock lfo;

    /**
     * @param pitch the pitch block
     * @param filter the filter block
     * @param amplitude the amplitude block
     * @param lfo the LFO block
     */
    public Envelopes(final DataBlock pitch, final DataBlock filter, final DataBlock amplitude,
            final DataBlock lfo) {
        this.pitch = pitch;
        this.filter = filter;
        this.amplitude = amplitude;
        this.lfo = lfo;
    }

    /** @return the pitch block */
    public DataBlock getPitch() {
        return pitch;
    }

    /** @return the filter block */
    public DataBlock getFilter() {
        return filter;
    }

    /** @return the amplitude block */
    public DataBlock getAmplitude() {
        return amplitude;
    }

    /** @return the LFO block */
    public DataBlock getLfo() {
        return lfo;
    }
}
