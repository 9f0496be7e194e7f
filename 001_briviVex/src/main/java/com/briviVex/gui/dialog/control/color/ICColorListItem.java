/*
 * List cell that paints one color as a filled swatch inset by three pixels, framed by a two-pixel
 * black border when selected.
 */
package com.briviVex.gui.dialog.control.color;

import com.briviVex.gui.dialog.control.ICListItem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class ICColorListItem
	extends ICListItem
{
	public ICColorListItem( Color color, boolean selected )
	{
		super( null, null, null, selected );

		this.color = color;
		setText( "XXXXXXXX" );
	}

	/**
	 * Paints without calling the superclass version, so only the frame and the swatch are drawn
	 * here.
	 */
	public void paintComponent( Graphics g )
	{
		Dimension d = getSize();
		Color clrOld = g.getColor();
		
		if ( selected )
		{
			g.setColor( Color.black );
			g.drawRect( 0, 0, d.width - 1, d.height - 1 );
			g.drawRect( 1, 1, d.width - 3, d.height - 3 );
		}
		
		g.setColor( color );
		g.fillRect( 3, 3, d.width - 6, d.height - 6 );

		g.setColor( clrOld );
	}

	Color color;
}
