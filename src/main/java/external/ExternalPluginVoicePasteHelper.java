package external;

import belroTia.MotifData;
import belroTia.selection.ExternalPluginVoiceSelection;

/**
 * Pastes plugin voices in the external format onto the plugin voice rows of a data.
 */
public final class ExternalPluginVoicePasteHelper {

    private ExternalPluginVoicePasteHelper() {
    }

    /**
     * Pastes the external plugin voice on the clipboard or dragged, as a copy.
     *
     * @param data the data
     * @param row the row pasted onto
     * @param action 1 copy, 2 move (an external plugin voice is always copied)
     * @return false when there is none
     */
    public static boolean pasteExternalPluginVoice(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getPluginVoices(), row, ExternalPluginVoice.FLAVOR);
    }

    /**
     * Pastes the external plugin voices on the clipboard or dragged onto the rows from that row on.
     *
     * @param data the data
     * @param row the first row pasted onto
     * @param action 1 copy, 2 move (external plugin voices are always copied)
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteExternalPluginVoiceSelection(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getPluginVoices(), row, ExternalPluginVoiceSelection.FLAVOR);
    }
}
