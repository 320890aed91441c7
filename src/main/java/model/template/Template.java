package model.template;

import common.synth.SynthObject;
import model.base.EffectBlock;
import model.base.LayerInsertion;

/**
 * An insertion effect template: a named insertion setting kept apart from any program, 20
 * bytes, type MSB, type LSB, 18 parameters. A paste converts it to a voice insertion.
 */
public class Template extends EffectBlock implements LayerInsertion {

    /** The number of bytes. */
    public static final int SIZE = 20;

    /**
     * @param parent the node that holds the template, or null
     * @param label the name of the template
     */
    public Template(final SynthObject parent, final String label) {
        super(parent, label, LAYER_FLAVOR, SIZE);
    }
}
