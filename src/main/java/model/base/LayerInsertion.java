package model.base;

import java.awt.datatransfer.DataFlavor;

/**
 * The insertion effect that the layers of a performance or the parts of a multi use, or an
 * insertion template. It is transferred only in its own flavor.
 */
public interface LayerInsertion extends InsertionEffect {

    /** The flavor of a layer insertion. */
    DataFlavor LAYER_FLAVOR = new DataFlavor(LayerInsertion.class, "Motif Layer Insertion");
}
