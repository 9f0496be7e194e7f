/*
 * Renders list entries, given as decimal strings, as swatches of one shared paint, each drawn with
 * the entry's number as its gradient type. The paint comes from a graphics environment built
 * around the color factory. setPaint loads new settings into that paint, so rows rendered
 * afterwards use them.
 */
package com.briviVex.gui.dialog.control.color;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICPaint;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.control.ICListRenderer;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;

public class ICGradientList
	extends ICListRenderer
{
	/******************************************************************
	 * Construction.
	 ******************************************************************/
	public ICGradientList( ICSystemEnvironment envSys, ICUIItemList uiItems,
						   ICFactoryColor facColor )
	{
		// Passes false as the same third argument that ICColorList forwards as noentry.
		super( envSys, uiItems, false );

		envGfx = (ICGfxEnvironment)envSys.createGfxEnvironment( new Object[] { facColor } );
		paint = envGfx.createPaint();
		paint.style = 2;
	}

	/******************************************************************
	 * Operations.
	 ******************************************************************/
	public void setPaint( ICPaint paint )
	{
		// The list keeps its own paint object and loads the argument into it, then clears both
		// transparency fields.
		this.paint.set( paint );
		this.paint.transparent = false;
		this.paint.transparency = 0;
	}

	/******************************************************************
	 * Implementation of ListCellRenderer.
	 ******************************************************************/
	public Component getListCellRendererComponent( JList list, Object str, 
												   int i, boolean selected, boolean hasFocus )
	{	
		if ( (String)str != null )
		{
			try 
			{
				int id = Integer.valueOf( (String)str ).intValue();
				return new ICGradientListItem( envGfx, paint, id, selected );
			} catch ( NumberFormatException ex ) {}
		}
		// Null or non-numeric values give an empty label.
		return new JLabel();
	}

	/******************************************************************
	 * Data.
	 ******************************************************************/
	protected ICGfxEnvironment envGfx;
	protected ICPaint paint;
}
