package model.handle;

import common.synth.SynthObject;

/**
 * The handle of a part body.
 */
public class Handle extends SynthObject {
}
