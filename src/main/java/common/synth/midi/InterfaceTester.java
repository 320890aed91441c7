package common.synth.midi;

import javax.sound.midi.MidiUnavailableException;

import common.Log;
import common.synth.SynthSettings;

/**
 * The base of a synthesizer's MIDI interface test, and the MIDI ports that transfers to and from
 * the synthesizer use between begin() and end().
 */
public class InterfaceTester {

    private static MidiInputPort input;

    private static MidiOutputPort output;

    /**
     * Lists the MIDI devices that the system offers.
     */
    public static void initialize() {
        for (final javax.sound.midi.MidiDevice.Info info
                : javax.sound.midi.MidiSystem.getMidiDeviceInfo()) {
            Log.debug("MIDI device: " + info.getName());
        }
    }

    /**
     * @return the index of the configured synthesizer type
     */
    public static int getDeviceTypeIndex() {
        return SynthSettings.modelNumber;
    }

    /**
     * Opens the configured MIDI ports for a transfer.
     *
     * @throws MidiUnavailableException when a port cannot be opened
     */
    public static void begin() throws MidiUnavailableException {
        end();
        input = new MidiInputPort(SynthSettings.midiInput);
        input.open();
        output = new MidiOutputPort(SynthSettings.midiOutput);
        output.open();
    }

    /**
     * @return the input port of the transfer in progress
     * @throws MidiUnavailableException when no transfer is in progress
     */
    public static MidiInputPort getInput() throws MidiUnavailableException {
        if (input == null) {
            throw new MidiUnavailableException("No transfer with the synthesizer is in progress");
        }
        return input;
    }

    /**
     * @return the output port of the transfer in progress
     * @throws MidiUnavailableException when no transfer is in progress
     */
    public static MidiOutputPort getOutput() throws MidiUnavailableException {
        getInput();
        return output;
    }

    /**
     * Closes the ports of a transfer.
     */
    public static void end() {
        if (input != null) {
            input.close();
            input = null;
        }
        if (output != null) {
            output.close();
            output = null;
        }
    }
}
