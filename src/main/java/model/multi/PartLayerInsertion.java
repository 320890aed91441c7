package model.multi;

import common.synth.DataBlock;
import common.synth.SynthObject;
import model.base.EffectBlock;
import model.base.LayerInsertion;

/**
 * An insertion of a multi as its parts use it: its third or fourth 48-byte effect block.
 */
public class PartLayerInsertion extends EffectBlock implements LayerInsertion {

    /**
     * @param effects the multi's effects
     * @param block the effect block
     */
    public PartLayerInsertion(final SynthObject effects, final DataBlock block) {
        super(effects, "Part Insertion", LAYER_FLAVOR, block.getLength(), new Piece(block, 0, block.getLength()));
    }
}
