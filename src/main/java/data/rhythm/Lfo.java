package data.rhythm;

import common.synth.SynthObject;

/**
 * The lfo of a patch template.
 */
public class Lfo extends SynthObject {
}
