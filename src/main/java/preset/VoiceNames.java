package preset;

/**
 * The names of the preset voices, keyed by bank select MSB, bank select LSB and program number.
 */
public final class VoiceNames {

    private VoiceNames() {
    }

    private static String key(final int msb, final int lsb, final int program) {
        return "voice." + msb + "." + lsb + "." + program;
    }

    /**
     * @return the label of the bank, as PRE1
     */
    public static String bankLabel(final int msb, final int lsb, final int program) {
        return NameTable.get("voice.bank." + msb + "." + lsb, msb + "/" + lsb);
    }

    /**
     * @return the number within the bank, from 001
     */
    public static String number(final int msb, final int lsb, final int program) {
        return NameTable.number(program + 1, 3);
    }

    /**
     * @return the short name; the label and number where the table holds none
     */
    public static String name(final int msb, final int lsb, final int program) {
        return NameTable.get(key(msb, lsb, program),
                bankLabel(msb, lsb, program) + ":" + number(msb, lsb, program));
    }

    /**
     * @return the long name; the short name where the table holds none
     */
    public static String longName(final int msb, final int lsb, final int program) {
        return NameTable.get(key(msb, lsb, program) + ".long", name(msb, lsb, program));
    }

    /**
     * @return the short name; the same as name
     */
    public static String getName(final int msb, final int lsb, final int program) {
        return name(msb, lsb, program);
    }

    /**
     * @return the location of the voice: bank label and number, as PRE1-001
     */
    public static String getCode(final int msb, final int lsb, final int program) {
        return bankLabel(msb, lsb, program) + "-" + number(msb, lsb, program);
    }
}
