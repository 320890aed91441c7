package data.frame;

import common.synth.SynthObject;

/**
 * A track frame. It holds, as children, its clip and grid (see belroTia.edit.FrameDataLookup).
 */
public class Track extends SynthObject {
}
