package data.part;

import common.synth.SynthObject;

/**
 * The row of a section frame.
 */
public class Row extends SynthObject {
}
