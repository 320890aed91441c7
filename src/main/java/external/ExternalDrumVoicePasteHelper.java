package external;

import belroTia.MotifData;
import belroTia.selection.ExternalDrumVoiceSelection;

/**
 * Pastes drum voices in the external format onto the drum voice rows of a data.
 */
public final class ExternalDrumVoicePasteHelper {

    private ExternalDrumVoicePasteHelper() {
    }

    /**
     * Pastes the external drum voice on the clipboard or dragged, as a copy.
     *
     * @param data the data
     * @param row the row pasted onto
     * @param action 1 copy, 2 move (an external drum voice is always copied)
     * @return false when there is none
     */
    public static boolean pasteExternalDrumVoice(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getDrumVoices(), row, ExternalDrumVoice.FLAVOR);
    }

    /**
     * Pastes the external drum voices on the clipboard or dragged onto the rows from that row on.
     *
     * @param data the data
     * @param row the first row pasted onto
     * @param action 1 copy, 2 move (external drum voices are always copied)
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteExternalDrumVoiceSelection(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getDrumVoices(), row, ExternalDrumVoiceSelection.FLAVOR);
    }
}
