package common.synth.midi;

/**
 * A MIDI message held as its bytes.
 */
public class SynthMessage {

    /** A complete system exclusive message whose checksum is right. */
    public static final int SYSEX_VALID = 0x05;

    /** A system exclusive message whose checksum is wrong. */
    public static final int SYSEX_INVALID = 0x04;

    /** Any other message. */
    public static final int OTHER = 0x00;

    /** The bytes of the message. */
    protected byte[] data = new byte[0];

    /** The number of bytes of the message. */
    protected int length;

    /**
     * Constructs an empty message.
     */
    public SynthMessage() {
    }

    /**
     * Constructs a copy of a message.
     *
     * @param message the message to copy
     */
    public SynthMessage(final SynthMessage message) {
        this(message.getMessage());
    }

    /**
     * Constructs a message from its bytes.
     *
     * @param bytes the bytes
     */
    public SynthMessage(final byte[] bytes) {
        data = bytes.clone();
        length = data.length;
    }

    /**
     * @return a copy of the bytes of the message
     */
    public byte[] getMessage() {
        final byte[] bytes = new byte[length];
        System.arraycopy(data, 0, bytes, 0, length);
        return bytes;
    }

    /**
     * @param index a position
     * @return the byte at the position, 0 to 255
     */
    public int getByte(final int index) {
        return data[index] & 0xFF;
    }

    /**
     * @return the number of bytes
     */
    public int getLength() {
        return length;
    }

    /**
     * Classifies the message. A system exclusive message runs from F0 to F7; a Yamaha one (43)
     * carries a checksum that makes the seven-bit sum of the byte count, address, data and
     * checksum zero. Messages without that checksum count as valid when complete.
     *
     * @return SYSEX_VALID, SYSEX_INVALID or OTHER
     */
    public int getType() {
        if (length < 2 || data[0] != (byte) 0xF0) {
            return OTHER;
        }
        if (data[length - 1] != (byte) 0xF7) {
            return SYSEX_INVALID;
        }
        if (length < 8 || data[1] != 0x43 || (data[2] & 0xF0) != 0x00) {
            return SYSEX_VALID;
        }
        // the sum starts after the model id: 7F 00 form at [5], the one-byte forms at [4]
        final int start = (data[3] == (byte) 0x7F) ? 5 : 4;
        int sum = 0;
        for (int i = start; i < length - 1; i++) {
            sum += data[i];
        }
        return ((sum & 0x7F) == 0) ? SYSEX_VALID : SYSEX_INVALID;
    }

    /**
     * @param type one of the type constants
     * @return true when the message is of the type
     */
    public boolean isType(final int type) {
        return getType() == type;
    }
}
