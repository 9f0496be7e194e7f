/*
 * Renders each cell of a Swing list of 2D markers whose values are numeric strings. Each cell gets
 * an ICMarker2DListItem of size 10 with the list's current border and interior colour indices.
 * When the list has a none entry, values are shifted by one so that value 0 can stand for none.
 */
package com.briviVex.gui.dialog.control.marker;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.control.ICListItemNone;
import com.briviVex.gui.dialog.control.ICListRenderer;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Component;

import javax.swing.JList;

//==================================================================================
/**
 * List of the available 2D markers with default
 * (<i>color table</i> indices for) colors.
 *
 * The colors may be set with <code>setColors</code>.
 *
 */
public class ICMarker2DList extends ICListRenderer
//==================================================================================
{
	protected ICFactoryColor facColor;
	protected int            colorBorder;
	protected int            colorInterior;

    public ICMarker2DList (ICSystemEnvironment env, ICUIItemList uiItDsc, 
    					   ICFactoryColor fcol,        boolean hasNone)
    {
		// Defaults to border colour 3 and interior colour 4.
		this (env, uiItDsc, fcol, 3, 4, hasNone);
    }

    public ICMarker2DList (ICSystemEnvironment env, ICUIItemList uiItDsc, 
    					   ICFactoryColor fcol,        int colB, int colI, 
    					   boolean hasNone)
    {
		super (env, uiItDsc, hasNone);
		facColor      = fcol;
		colorBorder   = colB;
		colorInterior = colI;
    }

	/**
	 * Affects only items created after this call, since each item receives the colours when it is
	 * built.
	 */
	public void setColors (int colB, int colI)
	{
		colorBorder   = colB;
		colorInterior = colI;
	}

	/**
	* Makes an item for the given value (overrides <code>ICListRenderer</code> method).
	*/
    public Component getListCellRendererComponent 
    				(JList  list, 
                	 Object marker, 
                	 int    index, 
                	 boolean isSelected, 
                	 boolean cellHasFocus)
	{
		if ((String)marker != null)
    		try
    		{
				int dm = Integer.valueOf ((String)marker);
				if (hasEntryNone)
				{
					// With a none entry, value 3 renders marker type 2, while 0 or a negative
					// value renders the none item.
					if (dm > 0)
    					return new ICMarker2DListItem (envSys, facColor,
            	        	dm-1, 10, colorBorder, colorInterior, isSelected);
					else
			    		return new ICListItemNone (envSys, uiItems, isSelected);
				}
				else
    				return new ICMarker2DListItem (envSys, facColor,
            	        dm, 10, colorBorder, colorInterior, isSelected);
	 		}
    		catch (NumberFormatException nfe)
    		{}

    	// Reached for a null value or a string that is not an integer. This item ignores setColors
    	// and the selection state and always uses type 1 with colours 3 and 4.
    	return new ICMarker2DListItem (envSys, facColor, 1, 10, 3, 4, false);  // no 'none' here
	}
	
} // class ICMarker2DList
