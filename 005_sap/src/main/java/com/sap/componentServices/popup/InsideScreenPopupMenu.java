package com.sap.componentServices.popup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Popup menu that is always shown completely inside the screen of its invoker:
 * where it would reach over the right or bottom edge, it is moved left or up.
 */
public class InsideScreenPopupMenu extends JPopupMenu
{
    public InsideScreenPopupMenu()
    {
        super();
    }

    /**
     * Shows the popup at x, y in the coordinate space of the invoker, moved so
     * that it stays inside the usable area of the invoker's screen.
     */
    public void show(Component invoker, int x, int y)
    {
        if (invoker != null && invoker.isShowing())
        {
            Point p = new Point(x, y);
            SwingUtilities.convertPointToScreen(p, invoker);
            Rectangle screen = getScreenBounds(invoker, p);
            Dimension size = getPreferredSize();
            // Clamps to [screen.x, right edge minus popup width]; max is applied last, so a popup
            // wider than the screen aligns left. Example: screen 0..1920, width 300, p.x 1800
            // gives sx 1620.
            int sx = Math.max(screen.x, Math.min(p.x, screen.x + screen.width - size.width));
            int sy = Math.max(screen.y, Math.min(p.y, screen.y + screen.height - size.height));
            // Moves the invoker-relative position by the same shift as the screen position.
            x += sx - p.x;
            y += sy - p.y;
        }
        super.show(invoker, x, y);
    }

    /*
     * The usable bounds (without task bars) of the screen that holds p.
     */
    private static Rectangle getScreenBounds(Component invoker, Point p)
    {
        GraphicsConfiguration gc = invoker.getGraphicsConfiguration();
        // In a headless environment getScreenDevices throws HeadlessException, so the invoker's
        // configuration is used.
        if (!GraphicsEnvironment.isHeadless())
        {
            for (java.awt.GraphicsDevice gd : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices())
            {
                GraphicsConfiguration dgc = gd.getDefaultConfiguration();
                // Uses the screen under the point rather than the invoker's, for popups shown on
                // another monitor.
                if (dgc.getBounds().contains(p))
                {
                    gc = dgc;
                    break;
                }
            }
        }
        Rectangle bounds = (gc != null) ? new Rectangle(gc.getBounds())
                                        : new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
        Insets insets = (gc != null) ? Toolkit.getDefaultToolkit().getScreenInsets(gc) : new Insets(0, 0, 0, 0);
        bounds.x += insets.left;
        bounds.y += insets.top;
        bounds.width -= insets.left + insets.right;
        bounds.height -= insets.top + insets.bottom;
        return bounds;
    }
}
