package model.view;

import common.synth.SynthObject;

/**
 * The item view of a part body.
 */
public class Item extends SynthObject {
}
