package external;

import belroTia.MotifData;
import belroTia.selection.ExternalMixingVoiceSelection;

/**
 * Pastes mixing voices in the external format onto the mixing voice rows of a data.
 */
public final class ExternalMixingVoicePasteHelper {

    private ExternalMixingVoicePasteHelper() {
    }

    /**
     * Pastes the external mixing voice on the clipboard or dragged, as a copy.
     *
     * @param data the data
     * @param row the row pasted onto
     * @param action 1 copy, 2 move (an external mixing voice is always copied)
     * @return false when there is none
     */
    public static boolean pasteExternalMixingVoice(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getMixingVoices(), row, ExternalMixingVoice.FLAVOR);
    }

    /**
     * Pastes the external mixing voices on the clipboard or dragged onto the rows from that row on.
     *
     * @param data the data
     * @param row the first row pasted onto
     * @param action 1 copy, 2 move (external mixing voices are always copied)
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteExternalMixingVoiceSelection(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getMixingVoices(), row, ExternalMixingVoiceSelection.FLAVOR);
    }
}
