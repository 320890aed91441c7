package data.part;

import common.synth.SynthObject;

/**
 * The tone source (beat) of a layout frame.
 */
public class ToneSource extends SynthObject {
}
