package data.clip;

import common.synth.SynthObject;

/**
 * The template data of a section or a pattern frame.
 */
public class Template extends SynthObject {
}
