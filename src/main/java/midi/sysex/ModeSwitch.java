package midi.sysex;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiUnavailableException;

import common.synth.SynthSettings;
import common.synth.midi.InterfaceTester;
import common.synth.midi.SynthMessage;
import motif.mode.Mode;

/**
 * The parameter change that puts the Motif in a play mode: F0 43 1n 7F 00 0A 00 01 mode F7, sent
 * on the ports of the transfer in progress (between MotifTester.begin and end).
 */
public class ModeSwitch extends SynthMessage {

    /**
     * @param mode the mode to select
     */
    public ModeSwitch(final Mode mode) {
        super(new byte[] {(byte) 0xF0, 0x43, (byte) (0x10 + SynthSettings.sysexId), 0x7F, 0x00,
            0x0A, 0x00, 0x01, (byte) mode.getValue(), (byte) 0xF7});
    }

    /**
     * Sends the switch.
     *
     * @throws MidiUnavailableException when no transfer is in progress
     */
    public void send() throws MidiUnavailableException {
        try {
            InterfaceTester.getOutput().send(this);
        } catch (final InvalidMidiDataException e) {
            throw new MidiUnavailableException(e.getMessage());
        }
    }
}
