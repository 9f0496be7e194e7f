/*
 * The "none" entry shown below the grid. Instead of an image, it paints a text line from the UI
 * item list centered on a white background, then the same selected or unselected frame as the grid
 * cells. Its font comes from the graphics environment, and the font's component field is set to
 * the component given by the owning control.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.ICFont;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

public class ICMultiSelectItemNone extends ICMultiSelectItem {

    //=====================================================================================
    // protected fields
    //------------------------------------------------------------------------------------

    protected ICFont icFont = null;

    //=====================================================================================
    // public constructor
    //------------------------------------------------------------------------------------

    public ICMultiSelectItemNone(ICSystemEnvironment envSys, ICFactoryColor facColor, ICUIItemList uiItems, Component component) {

        super(envSys, facColor, uiItems);

        icFont = envGfx.createFont();
        icFont.component = component;
    }

    //====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public void setFont(ICFont font) {

        // Copies the settings into this entry's own ICFont; the AWT form also becomes the
        // component font, while painting uses icFont.
        icFont.set(font);
        super.setFont(icFont.getAWTFont());
    }

    //====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public void paintComponent(Graphics graphics) {

        Dimension size = getSize();
        Point location = getLocation();

        // There is no enabled check here, unlike in the base class, so a disabled none entry still
        // gets its white fill.
        if (!valid) {

            return;
        }

        ICGraphics graphics2 = envGfx.createGraphics(graphics);
        String txt = uiItems.get(4402).text;

        graphics2.setColor(Color.white);
        graphics2.fillRect(location.x, location.y, size.width, size.height);
        graphics2.setColor(Color.black);
        graphics2.use(icFont);
        // Centered horizontally, with the baseline half an ascent below the midline. Example: a
        // 300x40 cell, 60-pixel text and an ascent of 10 give x = 150 - 30 = 120 and y = 20 + 5 =
        // 25 from the cell's location.
        graphics2.drawString(txt,
                            location.x + (size.width / 2) - (icFont.stringWidth(txt) / 2),
                            location.y + (size.height / 2) + (icFont.getAscent() / 2));

        if (selected) {

            // The frames are drawn with the plain Graphics, not the ICGraphics wrapper used for
            // the text.
            paintSelectedFrame(graphics, location, size);
        }
        else {

            paintNonSelectedFrame(graphics, location, size);
        }
    }
}
