package common.synth.midi;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;

import common.synth.SynthSettings;

/**
 * Collects the system exclusive messages that a synthesizer with one device number sends.
 */
public class ReplyListener implements Receiver {

    private final int deviceNumber;

    private final List<SynthMessage> replies = new ArrayList<>();

    /**
     * @param deviceNumber the SysEx device number whose messages are collected
     */
    public ReplyListener(final int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    @Override
    public synchronized void send(final MidiMessage message, final long timeStamp) {
        final byte[] bytes = message.getMessage();
        // F0, the manufacturer or 7E, then the device number in the low nibble
        if (bytes.length > 3 && bytes[0] == (byte) 0xF0 && (bytes[2] & 0x0F) == deviceNumber) {
            replies.add(new SynthMessage(bytes));
            notifyAll();
        }
    }

    /**
     * Waits until the given number of replies has arrived.
     *
     * @param count the number of replies
     * @throws MidiTimeoutException when they do not arrive within the MIDI time-out
     */
    public synchronized void waitForReplies(final int count) throws MidiTimeoutException {
        final long end = System.currentTimeMillis() + SynthSettings.midiTimeout;
        while (replies.size() < count) {
            final long left = end - System.currentTimeMillis();
            if (left <= 0) {
                throw new MidiTimeoutException("No reply within " + SynthSettings.midiTimeout
                        + " ms");
            }
            try {
                wait(left);
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new MidiTimeoutException("Interrupted while waiting for a reply");
            }
        }
    }

    /**
     * @param index the position of the reply, in the order of arrival
     * @return the reply
     */
    public synchronized SynthMessage getReply(final int index) {
        return replies.get(index);
    }

    @Override
    public void close() {
    }
}
