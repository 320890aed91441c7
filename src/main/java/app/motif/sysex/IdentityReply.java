package app.motif.sysex;

import common.synth.midi.SynthMessage;

/**
 * The universal identity reply of a Yamaha instrument: F0 7E 0n 06 02 43, the family code 00 41,
 * the member code (model id, model version), four version bytes, F7.
 */
public class IdentityReply extends SynthMessage {

    /**
     * Takes the bytes of a received reply.
     *
     * @param message the reply
     */
    public void copyFrom(final SynthMessage message) {
        data = message.getMessage();
        length = data.length;
    }

    /**
     * @return the model id, the low byte of the member code
     */
    public int getModelId() {
        return getByte(8);
    }

    /**
     * @return the model version, the high byte of the member code
     */
    public int getModelVersion() {
        return getByte(9);
    }
}
