/*
 * Drives the row transfers through real input: the popup menu for Cut, Copy and Paste, and
 * java.awt.Robot mouse drags within one window and across two. drag reads the screen points
 * through Gui.edt, moves the pointer and stores the drop feedback colour in the shared static
 * field just before release; arrives then polls until the expected name shows. Each assertion on
 * feedback reads what the drag just before it stored, so the order of calls matters.
 */
package belroTia.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import common.DropHelper;
import common.FileType;
import common.synth.SynthTableType;

/**
 * Moves rows as a user does: Cut, Copy and Paste from the popup menu, and drags with the mouse
 * within a window and from one window to another, where the voice a performance plays comes
 * along.
 */
class TableTransferTest {

    /** The drop feedback on the target row just before the last drop. */
    private static Color feedback;

    /** Drags a row of one window onto a row of another (or the same) with the mouse; copy holds Ctrl. */
    private static void drag(final JFrame from, final int row, final JFrame to, final int target,
            final boolean copy) throws Exception {
        // Both cell centres are computed in one call through Gui.edt, since centre scrolls the
        // table and reads its geometry.
        final Point[] p = Gui.edt(() -> new Point[] {centre(from, row), centre(to, target)});
        // Shifting the drop point 40 pixels right keeps the pointer moving even when source and
        // target are the same cell, as in the drag of a master onto its own row.
        p[1].translate(40, 0);
        final Robot robot = new Robot();
        robot.setAutoDelay(20);
        robot.mouseMove(p[0].x, p[0].y);
        // A first click selects the row; after a 300 ms pause a second press starts the drag from
        // it.
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.delay(300);
        if (copy) {
            robot.keyPress(java.awt.event.KeyEvent.VK_CONTROL);
        }
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Twenty interpolated steps end exactly on the target at i = 20; with integer division a
        // move from x 100 to 300 passes x 200 at step 10.
        for (int i = 1; i <= 20; i++) {
            robot.mouseMove(p[0].x + (p[1].x - p[0].x) * i / 20, p[0].y + (p[1].y - p[0].y) * i / 20);
        }
        robot.delay(300);
        // The colour is read while the button is still held, so it is the feedback shown during
        // the hover, not after the drop.
        feedback = Gui.edt(() -> DropHelper.getFeedbackColor(Gui.table(to), target));
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        if (copy) {
            robot.keyRelease(java.awt.event.KeyEvent.VK_CONTROL);
        }
        robot.waitForIdle();
        // An empty task through Gui.edt after waitForIdle, before the caller reads the tables.
        Gui.edt(() -> null);
    }

    /** Waits for the drop to end with a name in a row. */
    private static void arrives(final JFrame w, final int row, final String expected) throws Exception {
        // The supplier yields the row once the trimmed name matches and null until then.
        Gui.waitFor(() -> expected.equals(Gui.context(w).getObjectAt(row).getName().trim()) ? row : null);
    }

    /**
     * Called only inside Gui.edt by drag; scrolling first brings the row into view, and its cell
     * rectangle plus the table's screen origin gives on-screen pixels.
     */
    private static Point centre(final JFrame w, final int row) {
        final SynthObjectTable t = Gui.table(w);
        t.scrollToRow(row);
        final Rectangle r = t.getCellRect(row, 0, true);
        final Point at = t.getLocationOnScreen();
        return new Point(at.x + r.x + r.width / 2, at.y + r.y + r.height / 2);
    }

    @Test
    void rowsAreCutCopiedAndPasted() throws Exception {
        final JFrame w = Gui.copy("clip.w7a", FileType.W7A);
        Gui.edt(() -> {
            Gui.data(w).getVoice(1).setLabel("Copied");
            Gui.data(w).getVoice(2).setLabel("Second");
            return null;
        });
        // Each Paste is followed by Gui.yes() before the row is read, and Undo brings back the
        // Init Voice row 7 held.
        Gui.popup(w, "Copy", 1);
        Gui.popup(w, "Paste", 7);
        Gui.yes();
        assertEquals("Copied", Gui.name(w, 7));
        Gui.edit(w, "Undo");
        assertEquals("Init Voice", Gui.name(w, 7));
        // Two rows pasted at 10 fill rows 10 and 11, so Second, the second of them, is found at
        // 11.
        Gui.popup(w, "Copy", 1, 2);
        Gui.popup(w, "Paste", 10);
        Gui.yes();
        assertEquals("Second", Gui.name(w, 11));
        // Cut and Paste move the row: it appears at 20 and row 2 no longer holds it.
        Gui.popup(w, "Cut", 2);
        Gui.popup(w, "Paste", 20);
        Gui.yes();
        assertEquals("Second", Gui.name(w, 20));
        assertNotEquals("Second", Gui.name(w, 2));
    }

    @Test
    void aVoicePastedOnAMasterRowIsCalledUp() throws Exception {
        final JFrame w = Gui.copy("callUp.w7a", FileType.W7A);
        Gui.popup(w, "Copy", 5);
        Gui.popup(w, "Show " + SynthTableType.MASTER_TABLE, 0);
        Gui.popup(w, "Paste", 1);
        // The paste onto a master row is waited for; the master then calls up program 5 in bank 8,
        // and Undo sets its program number back to 0.
        Gui.waitFor(() -> Gui.data(w).getMasters().get(1).getProgramNumber() == 5 ? w : null);
        assertEquals(8, Gui.data(w).getMasters().get(1).getBank());
        Gui.edit(w, "Undo");
        assertEquals(0, (int) Gui.edt(() -> Gui.data(w).getMasters().get(1).getProgramNumber()));
    }

    @Test
    void rowsAreDraggedWithinAndBetweenWindows() throws Exception {
        final JFrame a = Gui.copy("dragA.w7a", FileType.W7A);
        final JFrame b = Gui.copy("dragB.w7a", FileType.W7A);
        // The windows sit side by side without overlap so both stay on screen for the drag across.
        // Performance 1's first part gets type 8 and value 3, the row of the voice labelled Lead.
        Gui.edt(() -> {
            a.setBounds(0, 0, 620, 500);
            b.setBounds(640, 0, 620, 500);
            Gui.data(a).getVoice(3).setLabel("Lead");
            Gui.data(a).getPerformance(1).setName("Show");
            Gui.data(a).getPerformance(1).getParts().get(0).setType(8);
            Gui.data(a).getPerformance(1).getParts().get(0).setValue(3);
            return null;
        });
        drag(a, 3, a, 6, false);
        arrives(a, 6, "Lead");
        assertEquals(DropHelper.MOVE, feedback);
        Gui.popup(a, "Show " + SynthTableType.MASTER_TABLE, 0);
        Gui.edt(() -> {
            Gui.data(a).getMasters().get(2).setName("Gig");
            return null;
        });
        // Dropping a master onto its own row shows the copy feedback and nothing is awaited;
        // moving it to row 5 then shows move.
        drag(a, 2, a, 2, false);
        assertEquals(DropHelper.COPY, feedback);
        drag(a, 2, a, 5, false);
        assertEquals(DropHelper.MOVE, feedback);
        arrives(a, 5, "Gig");
        Gui.popup(a, "Show " + SynthTableType.PERFORMANCE_TABLE, 0);
        Gui.popup(b, "Show " + SynthTableType.PERFORMANCE_TABLE, 0);
        drag(a, 1, b, 4, false);
        arrives(b, 4, "Show");
        // After the performance lands in b, its first part's value indexes a voice in b that must
        // be named Lead: the voice came along.
        final int voice = Gui.edt(() -> Gui.data(b).getPerformance(4).getParts().get(0).getValue());
        assertEquals("Lead", Gui.data(b).getVoice(voice).getName().trim());
        assertNotEquals("Show", Gui.name(a, 1), "a move between windows empties the source row");
    }
}
