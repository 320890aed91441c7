package external;

import belroTia.MotifData;
import belroTia.selection.ExternalArpeggioSelection;

/**
 * Pastes user arpeggios in the external format onto the user arpeggio rows of a data.
 */
public final class ExternalArpeggioPasteHelper {

    private ExternalArpeggioPasteHelper() {
    }

    /**
     * Pastes the external user arpeggio on the clipboard or dragged, as a copy.
     *
     * @param data the data
     * @param row the row pasted onto
     * @param action 1 copy, 2 move (an external user arpeggio is always copied)
     * @return false when there is none
     */
    public static boolean pasteExternalArpeggio(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getArpeggios(), row, ExternalArpeggio.FLAVOR);
    }

    /**
     * Pastes the external user arpeggios on the clipboard or dragged onto the rows from that row on.
     *
     * @param data the data
     * @param row the first row pasted onto
     * @param action 1 copy, 2 move (external user arpeggios are always copied)
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteExternalArpeggioSelection(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getArpeggios(), row, ExternalArpeggioSelection.FLAVOR);
    }
}
