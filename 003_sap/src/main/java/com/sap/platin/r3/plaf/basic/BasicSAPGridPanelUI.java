/*
 * Paints a panel with a grid when its "GridWidth" client property is set; without it the base
 * panel's update is used. super.update fills the background and paints first. A two-pixel dark
 * gray frame and lines every gridWidth pixels go on top, and paint runs again.
 */
package com.sap.platin.r3.plaf.basic;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

/** 
 * Basic UI Delegate for JPanel. Tries to paint a frame inside this panel.
 *
 * @see javax.swing.JPanel
 */
public class BasicSAPGridPanelUI extends BasicPanelUI {
    /** RCS ID */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/plaf/basic/BasicSAPGridPanelUI.java#1 $";

    public void update(Graphics g, JComponent c) {
        if (c.getClientProperty("GridWidth") != null) {
            // The property must hold an Integer, or this cast fails.
            int gridWidth = ((Integer)c.getClientProperty("GridWidth")).intValue();
            super.update(g, c);
            
            // A width of 0 or less draws nothing extra, which also keeps the loops below from
            // stepping by zero.
            if (gridWidth>0) {
                Rectangle bounds=c.getBounds();
                
                // Draw frame
                g.setColor(Color.darkGray);
                g.drawRect(0, 0, bounds.width-1, bounds.height-1);
                // The second rectangle is one pixel inside the first, giving a two-pixel frame.
                g.drawRect(1, 1, bounds.width-3, bounds.height-3);
                            
                // Draw vertical lines
                for (int i = gridWidth; i < bounds.width; i+= gridWidth) {
                    // With width 100 and gridWidth 30, vertical lines fall at x = 30, 60 and 90.
                    g.drawLine(i,0,i,bounds.height);
                }
                
                // Draw horizontal lines
                for (int i = gridWidth; i < bounds.height; i+= gridWidth) {
                    g.drawLine(0,i,bounds.width,i);
                }                
            }
            paint(g, c);
        } else {
            super.update(g, c);
        }
    }
}
