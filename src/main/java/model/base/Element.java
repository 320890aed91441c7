package model.base;

import common.synth.SynthObject;

/**
 * A part element. It holds, as children, the sub-objects that belroTia.edit.PartFactory
 * extracts from it.
 */
public class Element extends SynthObject {
}
