package common;

import java.awt.Color;
import java.awt.Point;

import javax.swing.JTable;

import common.synth.SynthData;

/**
 * The state of the drag under way, shared by all windows (a drag may end in another window), and
 * the drop feedback that a table paints on the row under the pointer.
 */
public final class DropHelper {

    /** The colour of a row that takes the drop as a copy. */
    public static final Color COPY = new Color(0, 150, 0);

    /** The colour of a row that takes the drop as a move: the dragged rows leave their place. */
    public static final Color MOVE = new Color(0, 90, 220);

    /** The colour of a row that refuses the drop. */
    public static final Color REFUSE = Color.RED;

    private static final String FEEDBACK = "DropHelper.feedback";

    private static Point dragOrigin;

    private static SynthData dragSource;

    private static Object draggedObject;

    private DropHelper() {
    }

    /**
     * Takes note of a drag that starts.
     *
     * @param origin where the pointer was in the table the drag starts from
     * @param source the data the dragged rows belong to
     * @param dragged the dragged entry, or the first of several
     */
    public static void startDrag(final Point origin, final SynthData source, final Object dragged) {
        dragOrigin = origin;
        dragSource = source;
        draggedObject = dragged;
    }

    /**
     * Forgets the drag, once it is over.
     */
    public static void endDrag() {
        startDrag(null, null, null);
    }

    /**
     * @return where the drag started, or null when none is under way
     */
    public static Point getDragOrigin() {
        return dragOrigin;
    }

    /**
     * @param data some data
     * @return true when the drag under way comes from the data
     */
    public static boolean isDragSource(final SynthData data) {
        return dragSource != null && dragSource == data;
    }

    /**
     * @return the dragged entry, or null
     */
    public static Object getDraggedObject() {
        return draggedObject;
    }

    /**
     * Shows on a row of a table what a drop there would do.
     *
     * @param location the pointer
     * @param table the table
     * @param row the row under the pointer
     * @param canImport true when the row takes the dragged data
     * @param deleteSource true when the dragged rows would leave their place (a move within data)
     * @param droppable true when the row may be replaced by a dragged row of its own kind
     */
    public static void showDropFeedback(final Point location, final JTable table, final int row,
            final boolean canImport, final boolean deleteSource, final boolean droppable) {
        final Color color = !canImport ? REFUSE : deleteSource ? MOVE : COPY;
        table.putClientProperty(FEEDBACK, new Object[] {row, color, droppable});
        table.repaint();
    }

    /**
     * Takes the drop feedback off a table.
     *
     * @param table the table
     */
    public static void clearDropFeedback(final JTable table) {
        table.putClientProperty(FEEDBACK, null);
        table.repaint();
    }

    /**
     * @param table a table
     * @param row a row
     * @return the colour the row is marked with, or null when the drop feedback is not on it
     */
    public static Color getFeedbackColor(final JTable table, final int row) {
        final Object[] feedback = (Object[]) table.getClientProperty(FEEDBACK);
        return (feedback != null && (Integer) feedback[0] == row) ? (Color) feedback[1] : null;
    }

    /**
     * @param table a table
     * @return true when the row with feedback may be replaced by a dragged row of its kind
     */
    public static boolean isDroppable(final JTable table) {
        final Object[] feedback = (Object[]) table.getClientProperty(FEEDBACK);
        return feedback != null && (Boolean) feedback[2];
    }
}
