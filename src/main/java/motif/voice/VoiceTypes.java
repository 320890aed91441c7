package motif.voice;

/**
 * The labels of the voice categories (main categories) and sub-categories, by number.
 */
public final class VoiceTypes {

    private VoiceTypes() {
    }

    /**
     * @param category a category number
     * @return its label, such as "Category 3"
     */
    public static String format(final int category) {
        return "Category " + category;
    }

    /**
     * @param category a category number
     * @param subCategory a sub-category number
     * @return the label of the sub-category, such as "Category 3-2"
     */
    public static String format(final int category, final int subCategory) {
        return format(category) + "-" + subCategory;
    }

    /**
     * @param group a category number
     * @return its label; the same as format
     */
    public static String groupName(final int group) {
        return format(group);
    }

    /**
     * @param group a category number
     * @param number a sub-category number
     * @return the label of the sub-category; the same as format
     */
    public static String groupNumberName(final int group, final int number) {
        return format(group, number);
    }
}
