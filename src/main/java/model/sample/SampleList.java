package model.sample;

import common.synth.SynthDataList;
import motif.waveform.Waveform;

/**
 * The samples of a waveform as a list (motif.waveform.Sample), as they are copied together; the
 * samples stay children of the waveform.
 */
public class SampleList extends SynthDataList {

    /**
     * @param wave the waveform
     */
    public SampleList(final Waveform wave) {
        super(wave, 0);
        for (int i = 0; i < wave.size(); i++) {
            children.add(wave.getSample(i));
        }
    }
}
