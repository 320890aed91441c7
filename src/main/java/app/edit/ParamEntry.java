package app.edit;

import motif.voice.Operator;

/**
 * A parameter record for remapping voice parameters.
 */

final class ParamEntry {
    /**
     * index holds the operator value before the edit, and newIndex the mapped value, or -1 to keep
     * it.
     */
    Operator parameter;
    short index;
    short newIndex;
}
