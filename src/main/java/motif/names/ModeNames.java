package motif.names;

/**
 * The labels of the amplitude envelope modes of a normal voice.
 */
public final class ModeNames {

    private ModeNames() {
    }

    /**
     * @param mode a mode, from 0
     * @return its label, "Mode 1" for mode 0
     */
    public static String format(final int mode) {
        return "Mode " + (mode + 1);
    }
}
