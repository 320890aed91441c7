package model.data;

import common.synth.SynthObject;

/**
 * The data of a part body.
 */
public class Data extends SynthObject {
}
