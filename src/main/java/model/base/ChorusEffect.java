package model.base;

import java.awt.datatransfer.DataFlavor;

/**
 * A chorus effect of any program: its type (MSB, LSB) then its parameters. A paste converts it to
 * the voice form.
 */
public interface ChorusEffect {

    /** The flavor of a chorus of any origin. */
    DataFlavor FLAVOR = new DataFlavor(ChorusEffect.class, "Motif Chorus");
}
