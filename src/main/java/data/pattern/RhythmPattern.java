package data.pattern;

import common.synth.SynthObject;

/**
 * The rhythm pattern of a voice template.
 */
public class RhythmPattern extends SynthObject {
}
