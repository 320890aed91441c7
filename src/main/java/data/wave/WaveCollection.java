package data.wave;

import common.synth.SynthDataList;
import common.synth.SynthObject;
import motif.waveform.Waveform;

/**
 * The waveforms.
 */
public class WaveCollection extends SynthDataList {

    /**
     * Creates the list, holding the given number of initial waveforms.
     *
     * @param parent the data
     * @param size the number of waveforms
     */
    public WaveCollection(final SynthObject parent, final int size) {
        super(parent, 0);
        setSize(size);
    }

    /**
     * Makes the list hold the given number of waveforms, dropping the last ones or adding new ones.
     *
     * @param n the number of waveforms
     */
    public void setSize(final int n) {
        while (size() > n) {
            remove(size() - 1);
        }
        while (size() < n) {
            add(new Waveform(this, size()));
        }
    }

    @Override
    public Waveform get(final int index) {
        return (Waveform) super.get(index);
    }
}
