package model.data;

import common.synth.SynthObject;

/**
 * The event data of a drum-kit part body.
 */
public class EventData extends SynthObject {
}
