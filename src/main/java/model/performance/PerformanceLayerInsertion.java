package model.performance;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.EffectBlock;
import model.base.LayerInsertion;

/**
 * An insertion of a performance as its layers use it (the layers whose insert switch is on): its
 * third or fourth 80-byte effect block.
 */
public class PerformanceLayerInsertion extends EffectBlock implements LayerInsertion {

    /**
     * @param effects the performance's effects
     * @param block the effect block
     */
    public PerformanceLayerInsertion(final SynthObject effects, final DataBlock block) {
        super(effects, "Layer Insertion", LAYER_FLAVOR, block.getLength(), new Piece(block, 0, block.getLength()));
    }
}
