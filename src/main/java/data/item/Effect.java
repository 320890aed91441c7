package data.item;

import common.synth.SynthObject;

/**
 * The effect of a voice template.
 */
public class Effect extends SynthObject {
}
