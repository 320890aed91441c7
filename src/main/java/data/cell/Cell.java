package data.cell;

import common.synth.SynthObject;

/**
 * The header cell of a section frame.
 */
public class Cell extends SynthObject {
}
