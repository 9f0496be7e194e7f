/*
 * Renders each cell of a Swing list of line end types. The cell value is an Integer: 0 yields the
 * none item, and any other value yields an ICLineEndListItem whose begin marker takes that value
 * as its type. Selection and focus are shown through colours and a border set on the new item
 * before it is returned.
 */
package com.briviVex.gui.dialog.control.line;

import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.control.ICListItemNone;
import com.briviVex.gui.dialog.control.ICListRenderer;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JList;

//==================================================================================
/**
 * List of the available line end types (no styling whatsoever).
 * The list value 0 stands for "none".
 *
 */
public class ICLineEndList extends ICListRenderer
//==================================================================================
{
    public ICLineEndList (ICSystemEnvironment env,
                          ICUIItemList       uiItDsc)
    {
	super (env, uiItDsc, false);
    }

	/**
	* Makes an item for the given value (overrides <code>ICListRenderer</code> method).
	*/
    public Component getListCellRendererComponent 
    				(JList 	list, 
                	 Object value, 
                	 int 	index, 
                	 boolean isSelected, 
                	 boolean cellHasFocus)
	{
		// The value must be an Integer, so any other object or a null value makes this cast or the
		// unboxing throw.
		int type = ((Integer)value).intValue();
		if (type == 0)
		{
	    	return new ICListItemNone (envSys, uiItems, isSelected);
		}
		else
		{
			ICLineEndListItem lie = new ICLineEndListItem (envSys, isSelected);
    		if (isSelected)
    		{
				lie.setBackground (new Color (0,0,128));
				lie.setForeground (Color.white);
    		}
    		else
    		{
				lie.setBackground (Color.white);
				lie.setForeground (Color.black);
    		}

    		// Only the focused cell gets the yellow border; other cells keep the item's default
    		// border.
    		if (cellHasFocus)
				lie.setBorder (BorderFactory.createLineBorder (Color.yellow, 1));

			lie.setType (type);

			return lie;
		}
	}
	
} // class ICLineEndList
