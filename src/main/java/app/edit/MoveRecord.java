package app.edit;

import model.performance.TonePart;
import model.timbre.TimbreEntry;

/**
 * A move record for moving the voice of a part.
 */

final class MoveRecord {
    /**
     * index is the voice index before the move and newIndex the index after it.
     */
    TonePart part;
    TimbreEntry voice;
    int index;
    int newIndex;
}
