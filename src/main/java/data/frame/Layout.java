package data.frame;

import common.synth.SynthObject;

/**
 * A layout frame. It holds, as children, the nodes derived from it: its column, tone source,
 * tempo mode and effects units with its master effect settings (see
 * belroTia.edit.FrameDataLookup).
 */
public class Layout extends SynthObject {
}
