package model.base;

import java.awt.datatransfer.DataFlavor;

/**
 * A reverb effect of any program (voice, drum voice, plugin voice, performance, multi part): its
 * type (MSB, LSB) then its parameters. A paste converts it to the voice form.
 */
public interface ReverbEffect {

    /** The flavor of a reverb of any origin. */
    DataFlavor FLAVOR = new DataFlavor(ReverbEffect.class, "Motif Reverb");
}
