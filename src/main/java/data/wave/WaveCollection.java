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
        for (int i = 0; i < size; i++) {
            add(new Waveform(this, i));
        }
    }

    @Override
    public Waveform get(final int index) {
        return (Waveform) super.get(index);
    }
}
