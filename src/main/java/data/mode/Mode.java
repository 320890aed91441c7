package data.mode;

import common.synth.SynthObject;

/**
 * The tempo mode of a layout frame.
 */
public class Mode extends SynthObject {
}
