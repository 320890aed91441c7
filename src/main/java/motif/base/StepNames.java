package motif.base;

/**
 * The labels of the pitch step values of a normal voice.
 */
public final class StepNames {

    private StepNames() {
    }

    /**
     * @param value a step value, 0 to 127
     * @return its label: the value
     */
    public static String format(final int value) {
        return String.valueOf(value);
    }
}
