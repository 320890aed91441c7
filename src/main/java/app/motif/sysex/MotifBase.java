package app.motif.sysex;

import common.synth.midi.SynthBase;

/**
 * The Motif base sysex class.
 *
 */
public class MotifBase extends SynthBase {
    
}
