/*
 * STAND-IN: offers the stand-in Motif (MotifStandIn, not a real synthesizer) to Java Sound as a
 * MIDI device.
 */
package standin;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.spi.MidiDeviceProvider;

/**
 * The provider of the one stand-in Motif.
 */
public final class MotifStandInProvider extends MidiDeviceProvider {

    private static final MotifStandIn DEVICE = new MotifStandIn();

    @Override
    public MidiDevice.Info[] getDeviceInfo() {
        return new MidiDevice.Info[] {MotifStandIn.INFO};
    }

    @Override
    public MidiDevice getDevice(final MidiDevice.Info info) {
        if (!MotifStandIn.INFO.equals(info)) {
            throw new IllegalArgumentException("Not the stand-in Motif: " + info);
        }
        return DEVICE;
    }
}
