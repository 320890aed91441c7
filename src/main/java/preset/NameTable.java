package preset;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The preset name tables, read from the data file names.properties beside these classes.
 */
final class NameTable {

    private static final Properties NAMES = new Properties();

    static {
        try (InputStream in = NameTable.class.getResourceAsStream("names.properties")) {
            NAMES.load(in);
        } catch (final IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private NameTable() {
    }

    /**
     * @param key a key of the table
     * @param absent the value for a key that the table does not hold
     * @return the value of the key
     */
    static String get(final String key, final String absent) {
        return NAMES.getProperty(key, absent);
    }

    /**
     * @param key the key of a count
     * @return the count
     */
    static int count(final String key) {
        return Integer.parseInt(NAMES.getProperty(key, "0").trim());
    }

    /**
     * @param number a number from 1
     * @param digits the width
     * @return the number with leading zeros
     */
    static String number(final int number, final int digits) {
        return String.format("%0" + digits + "d", number);
    }
}
