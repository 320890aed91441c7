package motif.common;

/**
 * The labels of the effect types of a plugin voice.
 */
public final class TypeNames {

    private TypeNames() {
    }

    /**
     * @param type an effect type, MSB &lt;&lt; 8 | LSB
     * @return its label, such as "Type 1-2" for 0x0102
     */
    public static String format(final int type) {
        return "Type " + (type >> 8) + "-" + (type & 0xFF);
    }
}
