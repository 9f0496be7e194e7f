/*
 * Paints one marker sample: an ICMarker2D built from the given type, size and colour indices,
 * centred in the cell on each paint, with a double black frame when selected.
 */
package com.briviVex.gui.dialog.control.marker;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.gfx2D.ICMarker2D;
import com.briviVex.gui.dialog.control.ICListItem;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

//==================================================================================
/**
 * An item of the list <code>ICMarker2DList</code>.
 * Draws the type specific marker around its center
 * (no styling whatsoever).
 *
 */
public class ICMarker2DListItem extends ICListItem
//==================================================================================
{
    ICMarker2D marker;

    public ICMarker2DListItem (ICSystemEnvironment env, ICFactoryColor fcol,
    						   int type, int size, int colB, int colI, 
    						   boolean isSelected)
    {
		super (env, fcol, null, isSelected);

		marker = new ICMarker2D (envGfx, type, size, colB, colI);

		// Placeholder text only; paintComponent does not call the superclass painter, so this text
		// is not drawn.
		setText ("XXXXXXXX");
    }

    protected void paintComponent (Graphics g)
    {
        Dimension size = getSize ();

		if (selected)
		{
            g.setColor (Color.black);
            g.drawRect (0, 0, size.width-1, size.height-1);
            g.drawRect (1, 1, size.width-3, size.height-3);
		}

		// The centre is recomputed on each paint, so a 100×16 cell places the marker at (50,8).
		// The frame is drawn first and the marker over it.
		marker.setPosition (size.width/2, size.height/2);
        marker.paint (envGfx.createGraphics (g));
	}
	
} // class ICMarker2DListItem
