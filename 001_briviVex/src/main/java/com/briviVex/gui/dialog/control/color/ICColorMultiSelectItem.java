/*
 * Grid cell for the color picker that stores one Color and fills its area with it. The color is
 * null until the owner calls setColor. paintImage draws the fill and leaves a three-pixel margin
 * on each side of the given area.
 */
package com.briviVex.gui.dialog.control.color;

import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.control.ICMultiSelectItem;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/*------------------------------------------------------------------------
 * An item (frame-image) which can be added to this control.
 *-----------------------------------------------------------------------*/
public class ICColorMultiSelectItem
	extends ICMultiSelectItem
{
	/******************************************************************
	 * Construction.
	 ******************************************************************/
	public ICColorMultiSelectItem( ICSystemEnvironment envSys, ICUIItemList uiItems )
	{
		super( envSys, null, uiItems );
	}

	/******************************************************************
	 * Operations.
	 ******************************************************************/
	public Color getColor()
	{
		return color;
	}
	
	public void setColor( Color c )
	{
		color = c;
	} 
	
	/******************************************************************
	 * Painting.
	 ******************************************************************/
	public void paintImage( Graphics g, Point at, Dimension d )
	{				
		// For example, at (18, 40) with a size of 18 by 12 the fill covers x 21 to 32 and y 43 to
		// 48, a 12 by 6 rectangle.
		g.setColor( color );
		g.fillRect( at.x + 3, at.y + 3, 
					d.width - 6, d.height - 6 );
	}

	/******************************************************************
	 * Data.
	 ******************************************************************/
	Color color;
}
