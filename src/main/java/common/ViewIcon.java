package common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The small icon of a kind of document: a page with a folded corner, in the kind's colour.
 */
public class ViewIcon implements Icon {

    private final Color color;

    /**
     * @param color the colour of the page
     */
    public ViewIcon(final Color color) {
        this.color = color;
    }

    @Override
    public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        final int[] xs = {x + 2, x + 10, x + 14, x + 14, x + 2};
        final int[] ys = {y + 1, y + 1, y + 5, y + 15, y + 15};
        g.setColor(color);
        g.fillPolygon(xs, ys, 5);
        g.setColor(Color.DARK_GRAY);
        g.drawPolygon(xs, ys, 5);
    }

    @Override
    public int getIconWidth() {
        return 16;
    }

    @Override
    public int getIconHeight() {
        return 16;
    }
}
