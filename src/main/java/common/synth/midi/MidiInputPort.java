package common.synth.midi;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;

/**
 * A MIDI input port: the named device that messages from the synthesizer arrive on.
 */
public class MidiInputPort {

    private final MidiDevice device;

    private final List<Transmitter> transmitters = new ArrayList<>();

    /**
     * Finds the named device that can transmit.
     *
     * @param name the name of the port
     * @throws MidiUnavailableException when no such port exists
     */
    public MidiInputPort(final String name) throws MidiUnavailableException {
        device = findDevice(name, true);
    }

    /**
     * Finds a device by name that can transmit (input) or receive (output).
     *
     * @param name the name of the device
     * @param input true for an input port
     * @return the device
     * @throws MidiUnavailableException when no such device exists
     */
    static MidiDevice findDevice(final String name, final boolean input)
            throws MidiUnavailableException {
        for (final MidiDevice.Info info : MidiSystem.getMidiDeviceInfo()) {
            if (info.getName().equals(name)) {
                final MidiDevice device = MidiSystem.getMidiDevice(info);
                if ((input ? device.getMaxTransmitters() : device.getMaxReceivers()) != 0) {
                    return device;
                }
            }
        }
        throw new MidiUnavailableException("No MIDI " + (input ? "input" : "output")
                + " port named \"" + name + "\"");
    }

    /**
     * Opens the port.
     *
     * @throws MidiUnavailableException when the device cannot be opened
     */
    public void open() throws MidiUnavailableException {
        device.open();
    }

    /**
     * Passes every message that arrives from now on to the listener.
     *
     * @param listener the listener
     * @throws MidiUnavailableException when the device has no free transmitter
     */
    public void addListener(final Receiver listener) throws MidiUnavailableException {
        final Transmitter transmitter = device.getTransmitter();
        transmitter.setReceiver(listener);
        transmitters.add(transmitter);
    }

    /**
     * Stops the listeners and closes the port.
     */
    public void close() {
        for (final Transmitter transmitter : transmitters) {
            transmitter.close();
        }
        transmitters.clear();
        device.close();
    }
}
