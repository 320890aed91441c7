package data.item;

import common.synth.SynthObject;

/**
 * The patch of a patch template.
 */
public class Patch extends SynthObject {
}
