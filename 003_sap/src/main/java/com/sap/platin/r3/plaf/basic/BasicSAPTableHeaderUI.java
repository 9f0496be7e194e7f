package com.sap.platin.r3.plaf.basic;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * Basic UI Delegate for the header of a table control. The header area is filled with the
 * color that <code>getBackground</code> gives before the column headers are painted.
 */
public class BasicSAPTableHeaderUI extends BasicTableHeaderUI {

    /**
     * A new delegate per header, because BasicTableHeaderUI keeps the header it is installed on in
     * its header field.
     */
    public static ComponentUI createUI(JComponent h) {
        return new BasicSAPTableHeaderUI();
    }

    /**
     * Returns the index of the column the mouse is over, or -1.
     */
    @Override
    public int getRolloverColumn() {
        // Overridden only so the inherited protected method can be called as public.
        return super.getRolloverColumn();
    }

    /**
     * Returns the color the header area is filled with.
     */
    protected Color getBackground() {
        return header.getBackground();
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        Color bg = getBackground();
        Rectangle clip = g.getClipBounds();
        // Only the clip area is filled, and before super.paint so the column headers are drawn
        // over the color; with no color or no clip nothing is filled.
        if (bg != null && clip != null) {
            g.setColor(bg);
            g.fillRect(clip.x, clip.y, clip.width, clip.height);
        }
        super.paint(g, c);
    }
}
