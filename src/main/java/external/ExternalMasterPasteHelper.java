package external;

import belroTia.MotifData;
import belroTia.selection.ExternalMasterSelection;
import motif.master.Pattern;

/**
 * Pastes masters in the external format onto the master rows of a data.
 */
public final class ExternalMasterPasteHelper {

    private ExternalMasterPasteHelper() {
    }

    /**
     * Pastes the external master on the clipboard or dragged, as a copy.
     *
     * @param data the data
     * @param master the master pasted onto
     * @param action 1 copy, 2 move (an external master is always copied)
     * @return false when there is none
     */
    public static boolean pasteExternalMaster(final MotifData data, final Pattern master, final int action) {
        return ExternalData.paste(data, data.getMasters(), master.getIndex(), ExternalMaster.FLAVOR);
    }

    /**
     * Pastes the external masters on the clipboard or dragged onto the rows from that row on.
     *
     * @param data the data
     * @param master the first master pasted onto
     * @param action 1 copy, 2 move (external masters are always copied)
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteExternalMasterSelection(final MotifData data, final Pattern master, final int action) {
        return ExternalData.paste(data, data.getMasters(), master.getIndex(), ExternalMasterSelection.FLAVOR);
    }
}
