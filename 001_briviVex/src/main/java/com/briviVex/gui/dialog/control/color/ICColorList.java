/*
 * Renders list entries, given as decimal strings, as color swatches from the color factory or as a
 * "none" entry. The number in the string picks the color index. When the list has a none entry,
 * the indices shift up by one so that value 1 becomes the none item. Null or non-numeric values
 * fall back to an unselected swatch of color 1.
 */
package com.briviVex.gui.dialog.control.color;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.control.ICListItemNone;
import com.briviVex.gui.dialog.control.ICListRenderer;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Component;

import javax.swing.JList;

public class ICColorList
	extends ICListRenderer
{
	/******************************************************************
	 * Construction.
	 ******************************************************************/
	public ICColorList( ICSystemEnvironment envSys, ICUIItemList uiItems,
						ICFactoryColor facColor )
	{
		super( envSys, uiItems );
		this.facColor = facColor;
	}						
	public ICColorList( ICSystemEnvironment envSys, ICUIItemList uiItems,
						ICFactoryColor facColor, boolean noentry )
	{
		super( envSys, uiItems, noentry );
		this.facColor = facColor;
	}						

	/******************************************************************
	 * Operation.
	 ******************************************************************/
	public Component getListCellRendererComponent( JList list, Object str, 
												   int i, boolean selected, boolean hasFocus )
	{
		if ( (String)str != null )
		{
			try 
			{
				int id = Integer.valueOf( (String)str ).intValue();
				// For example, without a none entry "5" gives color 5; with one, "1" gives the
				// none item and "5" gives color 4. Values outside both ranges, such as 0 or 70,
				// also give the none item.
				if ( !hasEntryNone && id > 0 && id < 65 ) return new ICColorListItem( facColor.getColor( id ), selected );
				else if ( id > 1 && id < 66 ) return new ICColorListItem( facColor.getColor( id - 1 ), selected );
				else return new ICListItemNone( envSys, uiItems, selected );
			} catch ( NumberFormatException ex ) {}
		}
		return new ICColorListItem( facColor.getColor( 1 ), false );
	}

	/******************************************************************
	 * Data.
	 ******************************************************************/
	protected ICFactoryColor facColor;
}
