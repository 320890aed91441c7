package data.mode;

import common.synth.SynthObject;

/**
 * The level of a section or a pattern frame.
 */
public class Level extends SynthObject {
}
