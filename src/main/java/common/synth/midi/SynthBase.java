package common.synth.midi;

/**
 * The base of a synthesizer's MIDI definitions.
 */
public class SynthBase {
}
