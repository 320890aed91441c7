package data.timbre;

import common.synth.SynthObject;

/**
 * The timbre of a voice template.
 */
public class Timbre extends SynthObject {
}
