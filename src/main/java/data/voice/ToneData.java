package data.voice;

import common.synth.SynthObject;

/**
 * The tone data of a tone template.
 */
public class ToneData extends SynthObject {
}
