/*
 * List cell that fills its area with a paint whose gradient type is set per item, framed by a
 * two-pixel black border when selected.
 */
package com.briviVex.gui.dialog.control.color;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICPaint;
import com.briviVex.gui.dialog.control.ICListItem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class ICGradientListItem
	extends ICListItem
{
	public ICGradientListItem( ICGfxEnvironment envGfx, ICPaint paint, int iType, boolean selected )
	{
		super( envGfx, null, selected );

		// The item's paint comes from createPaint given the list's paint, and then takes iType as
		// its gradient type.
		this.paint = envGfx.createPaint( paint );
		this.paint.gradientType = iType;
	}

	public Dimension getPreferredSize()
	{
		// Fixed width of 40 and the height of one text line in the current font.
		return new Dimension( 40, getFontMetrics( getFont() ).getHeight() );
	}
	
	public void paintComponent( Graphics g )
	{
		ICGraphics ig = envGfx.createGraphics( g );
		Dimension d = getSize();

		if ( selected )
		{
			g.setColor( Color.black );
			g.drawRect( 0, 0, d.width - 1, d.height - 1 );
			g.drawRect( 1, 1, d.width - 3, d.height - 3 );
		}
		
		ig.use( ICGraphics.STROKE_NULL, paint );
		ig.fillRect( 3, 3, d.width - 6, d.height - 6 );
	}
	
	public ICPaint paint;
}
