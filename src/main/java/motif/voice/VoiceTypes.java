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
     * @param category a category number
     * @return its label (as format)
     */
    public static String nameOf(final int category) {
        return format(category);
    }

    /**
     * @param category a category number
     * @param subCategory a sub-category number
     * @return the label of the sub-category (as format)
     */
    public static String displayNameOf(final int category, final int subCategory) {
        return format(category, subCategory);
    }

    /** The number of categories the editors offer. */
    public static final int CATEGORY_COUNT = 16;

    /** The number of sub-categories of each category the editors offer. */
    public static final int SUB_CATEGORY_COUNT = 8;

    /**
     * @return the labels of the categories the editors offer, by number
     */
    public static Object[] getNames() {
        final Object[] names = new Object[CATEGORY_COUNT];
        for (int i = 0; i < names.length; i++) {
            names[i] = format(i);
        }
        return names;
    }

    /**
     * @param category a category number
     * @return the labels of its sub-categories, by number
     */
    public static Object[] getSubCategories(final int category) {
        final Object[] names = new Object[SUB_CATEGORY_COUNT];
        for (int i = 0; i < names.length; i++) {
            names[i] = format(category, i);
        }
        return names;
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
