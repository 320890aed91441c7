package external;

import belroTia.MotifData;
import belroTia.selection.ExternalPatternSelection;

/**
 * Pastes pattern entries in the external format onto the pattern entry rows of a data.
 */
public final class ExternalPatternPasteHelper {

    private ExternalPatternPasteHelper() {
    }

    /**
     * Pastes the external pattern entry on the clipboard or dragged, as a copy.
     *
     * @param data the data
     * @param row the row pasted onto
     * @param action 1 copy, 2 move (an external pattern entry is always copied)
     * @return false when there is none
     */
    public static boolean pasteExternalPattern(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getPatterns(), row, ExternalPattern.FLAVOR);
    }

    /**
     * Pastes the external pattern entries on the clipboard or dragged onto the rows from that row on.
     *
     * @param data the data
     * @param row the first row pasted onto
     * @param action 1 copy, 2 move (external pattern entries are always copied)
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteExternalPatternSelection(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getPatterns(), row, ExternalPatternSelection.FLAVOR);
    }
}
