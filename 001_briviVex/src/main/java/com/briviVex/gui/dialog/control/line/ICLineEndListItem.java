/*
 * Draws one line end sample: a horizontal ICStyledLine2D across the cell, whose begin marker
 * carries the chosen type and is scaled to the row height.
 */
package com.briviVex.gui.dialog.control.line;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.gfx2D.ICStyledLine2D;
import com.briviVex.gui.dialog.control.ICListItem;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

//==================================================================================
/**
 * An item of the list <code>ICLineEndList</code>.
 *
 * Draws a horizontal line with the given line end type
 * (no styling whatsoever).
 *
 */
public class ICLineEndListItem extends ICListItem
//==================================================================================
{
    ICStyledLine2D line;

    public ICLineEndListItem (ICSystemEnvironment env, boolean isSelected)
    {
		super (env, null, null, isSelected);

		// Placeholder text only; paintComponent below does not call the superclass painter, so
		// this text is never drawn here.
		setText ("XXXXXXXX");

		line = new ICStyledLine2D (envGfx);
    }

    public int getType ()	{  return (line.markerBegin.type);  }
    public void setType (int t)	{  line.markerBegin.type = t;  }

    /**
     * As a side effect this sets the begin marker's size and autoSize to the preferred height, so
     * the marker scales with the row; painting before this is called leaves the marker at its
     * initial size.
     */
    public Dimension getPreferredSize ()
    {
		Dimension size = super.getPreferredSize ();
		line.markerBegin.size     = size.height;
		line.markerBegin.autoSize = size.height;
		return (size);
    }

    public void paintComponent (Graphics g)
    {
		Dimension size = getSize ();

		if (selected)
		{
            g.setColor (Color.black);
            g.drawRect (0, 0, size.width-1, size.height-1);
            g.drawRect (1, 1, size.width-3, size.height-3);
		}

		ICGraphics     gfx  = envGfx.createGraphics (g);
		// The line runs on the vertical centre between 6-pixel margins, so a 100×16 cell gives
		// (6,8) to (94,8).
		line.set (6, size.height/2, size.width-6, size.height/2);
		line.paint (gfx);
    }
	
} // class ICLineEndListItem
