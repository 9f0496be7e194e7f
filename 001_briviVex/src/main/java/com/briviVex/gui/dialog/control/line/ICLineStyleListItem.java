/*
 * Holds one ICStroke and paints a sample of it filling the list cell. setType stores the style and
 * weight and chooses the item's text, which paintComponent later draws beside a short line for
 * weighted solid strokes. Other strokes get a single space as text, and a full-width line or, for
 * the 3D styles, an inset rectangle over the control colour.
 */
package com.briviVex.gui.dialog.control.line;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICStroke;
import com.briviVex.gui.dialog.control.ICListItem;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.UIManager;

//==================================================================================
/**
 * An item of the list <code>ICLineStyleList</code>.
 * Draws a line according to the given line style.
 *
 */
public class ICLineStyleListItem extends ICListItem
//==================================================================================
{
    ICStroke stroke;
	private Locale locale;

    public ICLineStyleListItem (ICSystemEnvironment env, boolean isSelected, Locale loc)
    {
		super (env, null, null, isSelected);
		stroke = envGfx.createStroke ();
		locale = loc;
    }

    /**
     * Style and weight are stored before the switch, so an unlisted style keeps its values but
     * leaves the text unchanged.
     */
    public void setType (int style, int weight)
    {
		stroke.style  = style;
		stroke.weight = weight;
		switch (stroke.style)
		{
			default: break;
			case 0:
				// solid line: the weight is shown as text
				switch (stroke.weight)
				{
       				case 0:
						setText (" ");
        				break;
        			case 1:
		           		// NumberFormat follows the locale, so weight 4 gives "0.25 mm" in an
		           		// English locale and "0,25 mm" in a German one.
		           		setText (NumberFormat.getInstance (locale).format (1l) + " mm");
       				    break;
        			case 2:
		           		setText (NumberFormat.getInstance (locale).format (2l) + " mm");
       				    break;
        			case 3:
		           		setText (NumberFormat.getInstance (locale).format (3l) + " mm");
       				    break;
        			case 4:
		           		setText (NumberFormat.getInstance(locale).format (0.25) + " mm");
       				    break;
        			case 5:
		           		setText (NumberFormat.getInstance(locale).format (0.50) + " mm");
       				    break;
        			case 6:
           				setText (NumberFormat.getInstance(locale).format (0.75) + " mm");
       				    break;
				}
				break;
			case 1:
				setText (" ");
				break;
			case 2:
				setText (" ");
				break;
			case 3:
				setText (" ");
				break;
			case 4:
				setText (" ");
				break;
			case 12:
				setText (" ");
				break;
			case 13:
				setText (" ");
				break;
			case 14:
				setText (" ");
				break;
			case 15:
				setText (" ");
				break;
			case 16:
				setText (" ");
				break;
			case 17:
				setText (" ");
				break;
		}
    }

    public void paintComponent (Graphics g)
    {
		Dimension size = getSize ();
		// Colour on entry, passed back through gfx at the end, after the label and frame code has
		// set black.
		Color     col  = g.getColor ();

		ICGraphics gfx = envGfx.createGraphics (g);
		switch (stroke.style)
		{
			default: break;
			case 0:
				gfx.use (stroke, ICGraphics.PAINT_NULL);
				switch (stroke.weight)
				{
       				case 0:
						gfx.drawLine (6, size.height/2, size.width-6, size.height/2);
        				break;
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						// Weighted lines get only a short sample from x 6 to 19 so the label fits
						// after it; the label is drawn at x 27 with its baseline 4 pixels above
						// the bottom.
						gfx.drawLine (6, size.height/2, 19, size.height/2);
		           		g.setColor (Color.black);
			            g.setFont (getFont());
           				g.drawString (getText (), 27, size.height-4);
       				    break;
				}
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				gfx.use (stroke, ICGraphics.PAINT_NULL);
				gfx.drawLine (6, size.height/2, size.width-6, size.height/2);
				break;
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			    // fill the background with the control colour behind the 3D frame
			    g.setColor (UIManager.getColor ("control"));
			    g.fillRect (0, 0, size.width, size.height);
				gfx.use (stroke, ICGraphics.PAINT_NULL);
				// The rectangle is inset by 2 pixels on the left and top; for a 100×20 cell it
				// spans x 2 to 98 and y 2 to 18.
				gfx.drawRect (2, 2, size.width-4, size.height-4);
				break;
		}
		// The selection frame is drawn last so it stays on top of the sample and of the 3D
		// background fill.
		if (selected)
		{
            g.setColor (Color.black);
            g.drawRect (0, 0, size.width-1, size.height-1);
            g.drawRect (1, 1, size.width-3, size.height-3);
		}
		gfx.setColor (col);
	}
	
} // class ICLineStyleListItem
