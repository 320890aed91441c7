package data.voice;

import common.synth.SynthObject;

/**
 * The voice group of a section or a pattern frame.
 */
public class VoiceGroup extends SynthObject {
}
