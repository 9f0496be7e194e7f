package com.sap.platin.wdp.plaf.ur;

import com.sap.plaf.ResManager;
import com.sap.plaf.ur.UrBorders;
import com.sap.platin.wdp.awt.pattern.WdpExpandableTitle;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * This class provides the UI for <code>WdpExpandableTitle</code>: the title text with, while
 * the title is expandable, a triangle before it that points down when expanded and right when
 * collapsed.
 *
 */
public class WdpExpandableTitleUI extends BasicToggleButtonUI implements PropertyChangeListener
{
    /** Size of the expand triangle */
    private static final int kTriangleSize = 8;

    /**
     * This method creates the user interface object for the given 
     * Component c
     *
     * @param c the component
     * @return the UI object 
     */
    public static ComponentUI createUI(JComponent c) 
    {
        // Each button gets its own instance, because installDefaults registers the instance as a
        // property change listener on that button.
        return new WdpExpandableTitleUI();
    }

    protected void installDefaults(AbstractButton b) 
    {
        // Runs first, so the border, margin and opacity set below override the basic toggle button
        // defaults.
        super.installDefaults(b);
        LookAndFeel.installBorder(b, "Ur.ExpandableTitle.border");
        // The left margin leaves room for the triangle.
        if (b.getMargin() == null || b.getMargin() instanceof UIResource) {
            // A null margin or one installed by a look and feel is replaced; a margin the
            // application set itself is kept. With a triangle size of 8 the left inset is 16. The
            // triangle ends at x 12, which leaves 4 pixels before the text.
            b.setMargin(new InsetsUIResource(2, kTriangleSize + 8, 2, 4));
        }
        b.setHorizontalAlignment(AbstractButton.LEADING);
        // installProperty leaves opacity alone if the client has already set it, so the parent
        // shows through by default.
        LookAndFeel.installProperty(b, "opaque", Boolean.FALSE);
        b.addPropertyChangeListener(this);
    }

    protected void uninstallDefaults(AbstractButton b) 
    {
        // The listener is removed before the superclass uninstalls, so a button whose UI has been
        // replaced no longer triggers repaints here.
        b.removePropertyChangeListener(this);
        super.uninstallDefaults(b);
    }

    /**
     * The title is repainted when it gets or loses the expandable or expanded state.
     */
    public void propertyChange(PropertyChangeEvent e) 
    {
        // Any other property change is ignored. The source is always the button this instance
        // listens on.
        if ("expanded".equals(e.getPropertyName()) || "expandable".equals(e.getPropertyName())) {
            ((JComponent) e.getSource()).repaint();
        }
    }

    public void paint(Graphics g, JComponent c) 
    {
        super.paint(g, c);
        WdpExpandableTitle title = (WdpExpandableTitle) c;
        if (title.isExpandable()) {
            int x = 4;
            // Centres the triangle's 8-pixel box vertically. With a height of 20, y is 6 and the
            // box covers rows 6 to 14.
            int y = (c.getHeight() - kTriangleSize) / 2;
            g.setColor(c.isEnabled() ? c.getForeground() : ResManager.getColor(c, "Ur.Button.disabledForeground"));
            if (title.isExpanded()) {
                // Expanded: 8 wide and 4 tall, pointing down, moved down 2 so it sits in the
                // middle of the box. Collapsed: 4 wide and 8 tall, pointing right, moved right 2.
                g.fillPolygon(new int[] { x, x + kTriangleSize, x + kTriangleSize / 2 },
                              new int[] { y + 2, y + 2, y + 2 + kTriangleSize / 2 }, 3);
            } else {
                g.fillPolygon(new int[] { x + 2, x + 2 + kTriangleSize / 2, x + 2 },
                              new int[] { y, y + kTriangleSize / 2, y + kTriangleSize }, 3);
            }
        }
    }

    protected void paintFocus(Graphics g, AbstractButton b, 
        Rectangle viewRect, Rectangle textRect, Rectangle iconRect) 
    {
        // The focus frame covers the whole button; the text and icon rectangles are ignored.
        UrBorders.UrFocusBorder.paintBorder2(b, g, 0, 0, b.getWidth(), b.getHeight());
    }
}
