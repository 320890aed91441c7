package external;

import belroTia.MotifData;
import belroTia.selection.ExternalVoiceSelection;

/**
 * Pastes normal voices in the external format onto the normal voice rows of a data.
 */
public final class ExternalVoicePasteHelper {

    private ExternalVoicePasteHelper() {
    }

    /**
     * Pastes the external normal voice on the clipboard or dragged, as a copy.
     *
     * @param data the data
     * @param row the row pasted onto
     * @param action 1 copy, 2 move (an external normal voice is always copied)
     * @return false when there is none
     */
    public static boolean pasteExternalVoice(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getVoiceBank(), row, ExternalVoice.FLAVOR);
    }

    /**
     * Pastes the external normal voices on the clipboard or dragged onto the rows from that row on.
     *
     * @param data the data
     * @param row the first row pasted onto
     * @param action 1 copy, 2 move (external normal voices are always copied)
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteExternalVoiceSelection(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getVoiceBank(), row, ExternalVoiceSelection.FLAVOR);
    }
}
