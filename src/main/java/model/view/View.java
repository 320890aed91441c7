package model.view;

import common.synth.SynthObject;

/**
 * The view of a part body.
 */
public class View extends SynthObject {
}
