package external;

import belroTia.MotifData;
import belroTia.selection.ExternalWaveSelection;

/**
 * Pastes waveforms in the external format onto the waveform rows of a data.
 */
public final class ExternalWavePasteHelper {

    private ExternalWavePasteHelper() {
    }

    /**
     * Pastes the external waveform on the clipboard or dragged, as a copy.
     *
     * @param data the data
     * @param row the row pasted onto
     * @param action 1 copy, 2 move (an external waveform is always copied)
     * @return false when there is none
     */
    public static boolean pasteExternalWave(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getWaves(), row, ExternalWave.FLAVOR);
    }

    /**
     * Pastes the external waveforms on the clipboard or dragged onto the rows from that row on.
     *
     * @param data the data
     * @param row the first row pasted onto
     * @param action 1 copy, 2 move (external waveforms are always copied)
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteExternalWaveSelection(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getWaves(), row, ExternalWaveSelection.FLAVOR);
    }
}
