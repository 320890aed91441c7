package data.rhythm;

import common.synth.SynthObject;

/**
 * The rhythm settings of a voice template.
 */
public class RhythmSettings extends SynthObject {
}
