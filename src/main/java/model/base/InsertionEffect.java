package model.base;

import java.awt.datatransfer.DataFlavor;

/**
 * An insertion effect of any program: its type (MSB, LSB) then its parameters. A paste converts
 * it to the voice form; its index tells insertion A from B.
 */
public interface InsertionEffect {

    /** The flavor of an insertion of any origin. */
    DataFlavor FLAVOR = new DataFlavor(InsertionEffect.class, "Motif Insertion");
}
