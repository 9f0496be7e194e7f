/*
 * Paints a separator as two adjacent one-pixel lines in themed colors, inset at both ends by a gap
 * fraction of its length, and sizes it from a themed or per-component thickness. createUI gives
 * each component a new delegate, and the preferred, maximum and minimum sizes all take their
 * cross-axis extent from calcThickness.
 */
package com.sap.platin.base.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.platin.base.control.BaseSeparator;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalSeparatorUI;

public class BaseSeparatorUI extends MetalSeparatorUI {
    public static ComponentUI createUI(JComponent c) {
        return new BaseSeparatorUI();
    }
    
    public void paint(Graphics g, JComponent c) {
        BaseSeparator separator = (BaseSeparator)c;
        int x1, x2, y1, y2 ;
        
        if (((JSeparator)c).getOrientation() == JSeparator.VERTICAL) {
            // Centres the line pair: a width of 10 gives x1 = 4, with the second line at x = 5.
            x1 = (c.getWidth()/2) - 1;
            x2 = x1;
            // The gap percentage trims both ends: height 100 with 0.1 gives y1 = 10 and y2 = 90.
            y1 = (int) ( (float)  c.getHeight() * separator.getGapPercentage());
            y2 = c.getHeight() - y1;
            g.setColor(SystemHueShift.getColor(c, "BaseSeparator.foreground1"));
            g.drawLine(x1, y1, x2, y2);
            g.setColor(SystemHueShift.getColor(c, "BaseSeparator.foreground2"));
            g.drawLine(x1+1, y1, x2+1, y2);
        } else {
            x1 = (int) ( (float)  c.getWidth() * separator.getGapPercentage());
            x2 = c.getWidth() - x1;
            y1 = c.getHeight() / 2 - 1;
            y2 = y1;
            g.setColor(SystemHueShift.getColor(c, "BaseSeparator.foreground1"));
            g.drawLine(x1, y1, x2, y2);
            g.setColor(SystemHueShift.getColor(c, "BaseSeparator.foreground2"));
            g.drawLine(x1, y1+1, x2, y2+1);
        }        
    }
    
    public Dimension getPreferredSize(JComponent c) {
        int thickness = calcThickness(c);
        if (((JSeparator)c).getOrientation() == JSeparator.VERTICAL) {
            return new Dimension(thickness, 0);
        } else {
            return new Dimension(0, thickness);
        }
    }

    /**
     * The theme thickness is the default; a component thickness of -1 means auto-sized and keeps
     * it, while any other value, such as 3, replaces it.
     */
    private int calcThickness(JComponent c) {
        int retValue = UIManager.getInt("BaseSeparator.thickness");
        
        //use user thickness if not "auto-sized"
        int thickness = ((BaseSeparator)c).getThickness();
        if (thickness != -1) {
            retValue = thickness;
        }
        return retValue;
    }
    
    /**
     * Only the cross-axis is capped, so the separator may stretch without limit along its length.
     */
    public Dimension getMaximumSize(JComponent c) {
        int thickness = calcThickness(c);
        if (((JSeparator)c).getOrientation() == JSeparator.VERTICAL) {
            return new Dimension(thickness, Integer.MAX_VALUE);
        } else {
            return new Dimension(Integer.MAX_VALUE, thickness);
        }
    }
    /**
     * Keeps the superclass minimum along the length and replaces the cross-axis with the computed
     * thickness; a null superclass value is returned as is.
     */
    public Dimension getMinimumSize(JComponent c) {
        Dimension orgValue = super.getMinimumSize(c);
        if (orgValue != null) {
            int retWidth = orgValue.width;
            int thickness = calcThickness(c);
            if (((JSeparator)c).getOrientation() == JSeparator.VERTICAL) {
                return new Dimension(thickness, orgValue.height);
            } else {
                return new Dimension(retWidth, thickness);
            }
        }
        return orgValue;
    }
}
