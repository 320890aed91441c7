package app.edit;

import data.element.ToneParameter;
import model.timbre.TimbreEntry;

/**
 * A move record for moving the voice of a part.
 */

final class MoveRecord {
    /**
     * index is the voice index before the move and newIndex the index after it.
     */
    ToneParameter part;
    TimbreEntry voice;
    int index;
    int newIndex;
}
