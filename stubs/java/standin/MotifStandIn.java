/*
 * STAND-IN: this is not a Motif. It is a Java Sound MIDI device that takes the Motif's place for
 * the program and its tests, since the synthesizer itself (a device) cannot be had here. It answers
 * a universal identity request addressed to its SysEx device number (or to 7F) with the Yamaha
 * identity reply of the model id and version it is set to, or stays silent when set so.
 *
 * It is set by system properties read when it is first used, or by the static setters:
 *   motif.standin.model    model id   (default 105, with version 5: a Motif ES6)
 *   motif.standin.version  model version
 *   motif.standin.id       SysEx device number (default 0)
 *   motif.standin.silent   true: answer nothing
 */
package standin;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Transmitter;

/**
 * The stand-in Motif: one device that receives from the program and transmits its answers back.
 */
public final class MotifStandIn implements MidiDevice {

    /** The name of its MIDI ports. */
    public static final String NAME = "Motif Stand-in";

    private static int modelId = Integer.getInteger("motif.standin.model", 105);

    private static int modelVersion = Integer.getInteger("motif.standin.version", 5);

    private static int deviceNumber = Integer.getInteger("motif.standin.id", 0);

    private static boolean silent = Boolean.getBoolean("motif.standin.silent");

    static final Info INFO = new Info(NAME, "belroTia stubs", "Stand-in for a Motif", "1.0") {
    };

    private final List<Transmitter> transmitters = new ArrayList<>();

    private final List<Receiver> receivers = new ArrayList<>();

    private boolean open;

    /**
     * Sets the model the stand-in answers as.
     *
     * @param id the model id
     * @param version the model version
     */
    public static void setModel(final int id, final int version) {
        modelId = id;
        modelVersion = version;
    }

    /**
     * @param quiet true: the stand-in answers nothing
     */
    public static void setSilent(final boolean quiet) {
        silent = quiet;
    }

    /**
     * Answers a message the program sent.
     */
    private void answer(final MidiMessage message) {
        final byte[] m = message.getMessage();
        final boolean identityRequest = m.length == 6 && m[0] == (byte) 0xF0 && m[1] == 0x7E
                && m[3] == 0x06 && m[4] == 0x01;
        if (silent || !identityRequest || (m[2] != 0x7F && m[2] != deviceNumber)) {
            return;
        }
        final byte[] reply = {(byte) 0xF0, 0x7E, (byte) deviceNumber, 0x06, 0x02, 0x43, 0x00,
            0x41, (byte) modelId, (byte) modelVersion, 0x00, 0x00, 0x00, 0x7F, (byte) 0xF7};
        transmit(reply);
    }

    private synchronized void transmit(final byte[] bytes) {
        try {
            final SysexMessage message = new SysexMessage(bytes, bytes.length);
            for (final Transmitter transmitter : transmitters) {
                if (transmitter.getReceiver() != null) {
                    transmitter.getReceiver().send(message, -1);
                }
            }
        } catch (final InvalidMidiDataException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Info getDeviceInfo() {
        return INFO;
    }

    @Override
    public void open() {
        open = true;
    }

    @Override
    public void close() {
        open = false;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public long getMicrosecondPosition() {
        return -1;
    }

    @Override
    public int getMaxReceivers() {
        return -1;
    }

    @Override
    public int getMaxTransmitters() {
        return -1;
    }

    @Override
    public synchronized Receiver getReceiver() {
        final Receiver receiver = new Receiver() {
            @Override
            public void send(final MidiMessage message, final long timeStamp) {
                answer(message);
            }

            @Override
            public void close() {
                synchronized (MotifStandIn.this) {
                    receivers.remove(this);
                }
            }
        };
        receivers.add(receiver);
        return receiver;
    }

    @Override
    public synchronized List<Receiver> getReceivers() {
        return new ArrayList<>(receivers);
    }

    @Override
    public synchronized Transmitter getTransmitter() {
        final Transmitter transmitter = new Transmitter() {
            private Receiver receiver;

            @Override
            public void setReceiver(final Receiver r) {
                receiver = r;
            }

            @Override
            public Receiver getReceiver() {
                return receiver;
            }

            @Override
            public void close() {
                synchronized (MotifStandIn.this) {
                    transmitters.remove(this);
                }
            }
        };
        transmitters.add(transmitter);
        return transmitter;
    }

    @Override
    public synchronized List<Transmitter> getTransmitters() {
        return new ArrayList<>(transmitters);
    }
}
