/*
 * Renders each cell of a Swing list of line styles from a String key. "none" yields the none item.
 * Every other key creates an ICLineStyleListItem, colours it for selection and focus, and turns
 * the key into a (style, weight) pair through the chain of comparisons. The item then draws the
 * sample and, for weighted solid lines, a locale-formatted width label.
 */
package com.briviVex.gui.dialog.control.line;

import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.control.ICListItemNone;
import com.briviVex.gui.dialog.control.ICListRenderer;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JList;

//==================================================================================
/**
 * List of all available line styles:
 *		hairline, line with { 1, 2, 3, 1/4, 1/2, 3/4 } mm width, lineDash, lineDashDot,
 * lineDashDotDot, lineDot, line3DDown, line3DUp, line3DFrame, line3DCtrl,
 * line3DDownHeavy, line3DUpHeavy
 *
 */
public class ICLineStyleList extends ICListRenderer
//==================================================================================
{
	/**
	 * Locale handed to each item so that its millimetre label uses the local number format.
	 */
	private Locale locale;
    public ICLineStyleList (ICSystemEnvironment env, ICUIItemList uiItDsc, Locale loc)
    {
		super (env, uiItDsc, true);
		locale = loc;
    }

	/**
	* Makes an item for the given value (overrides <code>ICListRenderer</code> method).
	*/
    public Component getListCellRendererComponent 
    				(JList 	list, 
                	 Object ss, 
                	 int 	index, 
                	 boolean isSelected, 
                	 boolean cellHasFocus)
	{
		// The value is cast to String, so a null or non-String value throws here.
		if (((String)ss).equals ("none"))
	    	return new ICListItemNone (envSys, uiItems, isSelected);

		ICLineStyleListItem lsi = new ICLineStyleListItem (envSys, isSelected, locale);
    	if (isSelected)
    	{
			lsi.setBackground (new Color (0,0,128));
			lsi.setForeground (Color.white);
    	}
    	else
    	{
			lsi.setBackground (Color.white);
			lsi.setForeground (Color.black);
    	}

    	if (cellHasFocus)
			lsi.setBorder (BorderFactory.createLineBorder (Color.yellow, 1));

		// Solid lines use style 0 with weights 0 to 6 (hairline, then 1, 2, 3, 1/4, 1/2 and 3/4
		// mm). Dash and dot patterns use styles 1 to 4, and the 3D frames use styles 12 to 17, all
		// with weight 0. A key matching none of these leaves the stroke as createStroke made it
		// and sets no text.
		if (((String)ss).equals ("lineHairline")) 				lsi.setType (0, 0);
		else if (((String)ss).equals ("line1")) 				lsi.setType (0, 1);
		else if (((String)ss).equals ("line2")) 				lsi.setType (0, 2);
		else if (((String)ss).equals ("line3")) 				lsi.setType (0, 3);
		else if (((String)ss).equals ("line1_4")) 				lsi.setType (0, 4);
		else if (((String)ss).equals ("line1_2")) 				lsi.setType (0, 5);
		else if (((String)ss).equals ("line3_4")) 				lsi.setType (0, 6);
		else if (((String)ss).equals ("lineDash"))				lsi.setType (1, 0);
		else if (((String)ss).equals ("lineDashDot"))			lsi.setType (2, 0);
		else if (((String)ss).equals ("lineDashDotDot"))		lsi.setType (3, 0);
		else if (((String)ss).equals ("lineDot"))				lsi.setType (4, 0);
		else if (((String)ss).equals ("line3DDown"))			lsi.setType (12, 0);
		else if (((String)ss).equals ("line3DUp"))				lsi.setType (13, 0);
		else if (((String)ss).equals ("line3DFrame"))			lsi.setType (14, 0);
		else if (((String)ss).equals ("line3DCtrl"))			lsi.setType (15, 0);
		else if (((String)ss).equals ("line3DDownHeavy"))		lsi.setType (16, 0);
		else if (((String)ss).equals ("line3DUpHeavy"))			lsi.setType (17, 0);

    	return (lsi);
	}
	
} // class ICLineStyleList
