package app.motif.sysex;

import common.synth.midi.MidiOutputPort;
import common.synth.midi.SynthMessage;

import javax.sound.midi.InvalidMidiDataException;

/**
 * The universal identity request: F0 7E 0n 06 01 F7.
 */
public class DeviceInquiry extends SynthMessage {

    /**
     * @param deviceNumber the device number the request is addressed to (7F for all)
     */
    public DeviceInquiry(final int deviceNumber) {
        super(new byte[] {(byte) 0xF0, 0x7E, (byte) deviceNumber, 0x06, 0x01, (byte) 0xF7});
    }

    /**
     * Sends the request.
     *
     * @param out the port to send it by
     * @throws InvalidMidiDataException when the port refuses the message
     */
    public void send(final MidiOutputPort out) throws InvalidMidiDataException {
        out.send(this);
    }
}
