/*
 * STAND-IN: this is not a Motif. It is a Java Sound MIDI device that takes the Motif's place for
 * the program and its tests, since the synthesizer itself (a device) cannot be had here. It answers
 * a universal identity request addressed to its SysEx device number (or to 7F) with the Yamaha
 * identity reply of the model id and version it is set to, or stays silent when set so. It keeps
 * the bulk dumps it is sent, entry by entry (bulk header 0E kind number to footer 0F), and answers a
 * bulk dump request (F0 43 2n 7F 00 0E kind number F7) with what it holds there; where nothing was
 * sent yet, with the entry of fresh synthesizer data as the program's own writers make it.
 *
 * It is set by system properties read when it is first used, or by the static setters:
 *   motif.standin.model    model id   (default 105, with version 5: a Motif ES6)
 *   motif.standin.version  model version
 *   motif.standin.id       SysEx device number (default 0)
 *   motif.standin.silent   true: answer nothing
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Transmitter;

import belroTia.MotifData;
import common.FileType;
import common.synth.midi.SynthMessage;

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

    /** The bulk dumps received, header to footer, by kind and number. */
    private final Map<Integer, List<byte[]>> memory = new HashMap<>();

    /** The dump being received. */
    private List<byte[]> dump;

    /**
     * Answers a message the program sent.
     */
    private void answer(final MidiMessage message) {
        final byte[] m = message.getMessage();
        if (silent || m.length < 6 || m[0] != (byte) 0xF0) {
            return;
        }
        if (m[1] == 0x43 && m.length > 10 && m[2] == deviceNumber && m[3] == 0x7F) {
            keep(m);
            return;
        }
        if (m[1] == 0x43 && m.length == 9 && m[2] == 0x20 + deviceNumber && m[5] == 0x0E) {
            final int kind = m[6];
            final int number = m[7];
            List<byte[]> held = memory.get((kind << 8) | number);
            if (held == null) {
                held = new ArrayList<>();
                try {
                    for (final SynthMessage fresh : new MotifData(null,
                            FileType.MOTIF_SYNTHESIZER).entryMessages(kind, number)) {
                        held.add(fresh.getMessage());
                    }
                } catch (final java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (final byte[] bytes : held) {
                transmit(bytes);
            }
            return;
        }
        final boolean identityRequest = m.length == 6 && m[1] == 0x7E
                && m[3] == 0x06 && m[4] == 0x01;
        if (!identityRequest || (m[2] != 0x7F && m[2] != deviceNumber)) {
            return;
        }
        final byte[] reply = {(byte) 0xF0, 0x7E, (byte) deviceNumber, 0x06, 0x02, 0x43, 0x00,
            0x41, (byte) modelId, (byte) modelVersion, 0x00, 0x00, 0x00, 0x7F, (byte) 0xF7};
        transmit(reply);
    }

    /** Keeps a bulk dump message: 0E starts an entry, 0F ends it. */
    private void keep(final byte[] m) {
        if (m[7] == 0x0E) {
            dump = new ArrayList<>();
        }
        if (dump != null) {
            dump.add(m);
            if (m[7] == 0x0F) {
                memory.put((m[8] << 8) | m[9], dump);
                dump = null;
            }
        }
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
