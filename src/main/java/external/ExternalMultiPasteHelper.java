package external;

import belroTia.MotifData;
import belroTia.selection.ExternalMultiSelection;

/**
 * Pastes multis in the external format onto the multi rows of a data.
 */
public final class ExternalMultiPasteHelper {

    private ExternalMultiPasteHelper() {
    }

    /**
     * Pastes the external multi on the clipboard or dragged, as a copy.
     *
     * @param data the data
     * @param row the row pasted onto
     * @param action 1 copy, 2 move (an external multi is always copied)
     * @return false when there is none
     */
    public static boolean pasteExternalMulti(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getMultis(), row, ExternalMulti.FLAVOR);
    }

    /**
     * Pastes the external multis on the clipboard or dragged onto the rows from that row on.
     *
     * @param data the data
     * @param row the first row pasted onto
     * @param action 1 copy, 2 move (external multis are always copied)
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteExternalMultiSelection(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getMultis(), row, ExternalMultiSelection.FLAVOR);
    }
}
