package common.synth.midi;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;

/**
 * A MIDI output port: the named device that messages to the synthesizer leave by.
 */
public class MidiOutputPort {

    private final MidiDevice device;

    private Receiver receiver;

    /**
     * Finds the named device that can receive.
     *
     * @param name the name of the port
     * @throws MidiUnavailableException when no such port exists
     */
    public MidiOutputPort(final String name) throws MidiUnavailableException {
        device = MidiInputPort.findDevice(name, false);
    }

    /**
     * Opens the port.
     *
     * @throws MidiUnavailableException when the device cannot be opened
     */
    public void open() throws MidiUnavailableException {
        device.open();
        receiver = device.getReceiver();
    }

    /**
     * Sends a system exclusive message.
     *
     * @param message the message, F0 to F7
     * @throws InvalidMidiDataException when the bytes are no system exclusive message
     */
    public void send(final SynthMessage message) throws InvalidMidiDataException {
        final byte[] bytes = message.getMessage();
        receiver.send(new SysexMessage(bytes, bytes.length), -1);
    }

    /**
     * Closes the port.
     */
    public void close() {
        if (receiver != null) {
            receiver.close();
        }
        device.close();
    }
}
