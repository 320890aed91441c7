package data.clip;

import common.synth.SynthObject;

/**
 * The clip of a track frame.
 */
public class Clip extends SynthObject {
}
