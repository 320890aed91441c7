package data.cell;

import common.synth.SynthObject;

/**
 * The column of a layout frame.
 */
public class Column extends SynthObject {
}
