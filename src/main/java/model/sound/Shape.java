package model.sound;

import common.synth.SynthObject;

/**
 * The shape of a part body.
 */
public class Shape extends SynthObject {
}
