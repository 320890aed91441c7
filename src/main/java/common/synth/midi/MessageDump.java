package common.synth.midi;

/**
 * Shows the bytes of a MIDI message for the log.
 */
public final class MessageDump {

    private MessageDump() {
    }

    /**
     * @param bytes the bytes of a message
     * @return them in hexadecimal, separated by spaces, such as "F0 43 00 F7"
     */
    public static String format(final byte[] bytes) {
        final StringBuilder text = new StringBuilder(bytes.length * 3);
        for (final byte b : bytes) {
            text.append(text.length() == 0 ? "" : " ").append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}
