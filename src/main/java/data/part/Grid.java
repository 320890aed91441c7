package data.part;

import common.synth.SynthObject;

/**
 * The grid of a track frame.
 */
public class Grid extends SynthObject {
}
