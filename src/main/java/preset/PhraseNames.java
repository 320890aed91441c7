package preset;

/**
 * The names of the preset phrases, keyed by their index from 0.
 */
public final class PhraseNames {

    private PhraseNames() {
    }

    /**
     * @return the number of preset phrases
     */
    public static int count() {
        return NameTable.count("phrase.count");
    }

    /**
     * @return the name; the number, from 0001, where the table holds none
     */
    public static String name(final int index) {
        return NameTable.get("phrase." + index, NameTable.number(index + 1, 4));
    }
}
