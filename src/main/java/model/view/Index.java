package model.view;

import common.synth.SynthObject;

/**
 * The index view of a drum-kit part body.
 */
public class Index extends SynthObject {
}
