package external;

import belroTia.MotifData;
import belroTia.selection.ExternalSongSelection;

/**
 * Pastes song entries in the external format onto the song entry rows of a data.
 */
public final class ExternalSongPasteHelper {

    private ExternalSongPasteHelper() {
    }

    /**
     * Pastes the external song entry on the clipboard or dragged, as a copy.
     *
     * @param data the data
     * @param row the row pasted onto
     * @param action 1 copy, 2 move (an external song entry is always copied)
     * @return false when there is none
     */
    public static boolean pasteExternalSong(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getSongs(), row, ExternalSong.FLAVOR);
    }

    /**
     * Pastes the external song entries on the clipboard or dragged onto the rows from that row on.
     *
     * @param data the data
     * @param row the first row pasted onto
     * @param action 1 copy, 2 move (external song entries are always copied)
     * @return false when there are none, or they do not fit
     */
    public static boolean pasteExternalSongSelection(final MotifData data, final int row, final int action) {
        return ExternalData.paste(data, data.getSongs(), row, ExternalSongSelection.FLAVOR);
    }
}
