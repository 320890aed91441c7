package model.filter;

import common.synth.SynthObject;

/**
 * The filter of a part body.
 */
public class Filter extends SynthObject {
}
