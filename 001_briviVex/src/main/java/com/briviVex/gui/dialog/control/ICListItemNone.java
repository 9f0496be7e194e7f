/*
 * A list entry drawn as one line of text from the UI item list, with a double black rectangle
 * around it when selected.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.gui.ICUIItemList;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class ICListItemNone extends ICListItem {

    public ICListItemNone(ICSystemEnvironment envSys, ICUIItemList uiItems, boolean selected) {

        super(envSys,null,uiItems,selected);

        setText("XXXX");
    }

    /**
     * Does not call super, so it paints the text from the item list rather than the label's own
     * text.
     */
    public void paintComponent(Graphics graphics) {

        Dimension size = getSize();
        Color oldColor = graphics.getColor();

        if(selected) {

            graphics.setColor(Color.black);
            graphics.drawRect(0, 0, size.width-1, size.height-1);
            graphics.drawRect(1, 1, size.width-3, size.height-3);
        }
        graphics.setColor(Color.black);
        // The baseline sits 3 pixels above the bottom edge, 3 pixels in from the left.
        graphics.drawString(uiItems.get(4402).text, 3, size.height-3);
        graphics.setColor(oldColor);
    }        
}
