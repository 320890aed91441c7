package external;

import belroTia.MotifData;
import belroTia.selection.ExternalPerformanceSelection;

/**
 * Pastes performances in the external format onto the performance rows of a data.
 */
public final class ExternalPerformancePasteHelper {

    private ExternalPerformancePasteHelper() {
    }

    /**
     * Pastes the external performance on the clipboard or dragged, as a copy.
     *
     * @param data the data
     * @param row the row pasted onto
     * @param action 1 copy, 2 move (an external performance is always copied)
     * @return false when there is none
     */
    public static boolean pasteExternalPerformance(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getPerformances(), row, ExternalPerformance.FLAVOR);
    }

    /**
     * Pastes the external performances on the clipboard or dragged onto the rows from that row on.
     *
     * @param data the data
     * @param row the first row pasted onto
     * @param action 1 copy, 2 move (external performances are always copied)
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteExternalPerformanceSelection(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getPerformances(), row, ExternalPerformanceSelection.FLAVOR);
    }
}
