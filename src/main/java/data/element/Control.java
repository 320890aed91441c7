package data.element;

import common.synth.SynthObject;

/**
 * A frame with controls (a section or a pattern frame). It holds, as children, its voice
 * group, level and header cell (see belroTia.edit.FrameDataLookup).
 */
public class Control extends SynthObject {
}
