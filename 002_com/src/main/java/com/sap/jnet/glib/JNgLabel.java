package com.sap.jnet.glib;

import com.sap.jnet.JNet;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeBorder;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.u.g.UGLabel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;

/**
 * Label node that takes its text, font, colors, alignment, icon, border, tooltip, cursor and
 * conditional visibility from a label type.
 */
public class JNgLabel extends UGLabel{

	/** Label type or <code>null</code>. */
	public JNetTypeLabel type = null;
	
	public JNgLabel(JNet jnet, JNetTypeLabel label)
	{
		// The given label type must not be null; a null jnet only leaves icon and cursor unset.
		setType(jnet, label);
	}
	
	public JNgLabel(String s)
	{
		super();
		
		// Plain black text with no type attached, so the type field stays null and isOuter must
		// not be called on such a label.
		setProperties(s,				//String text, 
			null,								//Font font, 
			false,							//boolean underline, 
			1,									//float underlineDistance,
			Color.black,				//Color color, 
			null,								//Color fillColor, 
			2,									//int halign,
			2, 									//int valign,
			2, 									//int halignText,
			2,									//int valignText,
			0,									//int xspace, 
			0,									//int yspace, 
			false,							//boolean multiline, 
			true,								//boolean interpretControls,
			0,									//int interlineExtra,
			false,							//boolean vertical, 
			true,								//boolean fitToSize,
			false,							//boolean isSelectable,
			null,								//Image iconImage,
			0,									//int iconPosition, 
			0,									//int iconTextGap, 
			null,								//UGBorder border, 
			null,								//String tooltip, 
			null								//Cursor cursor
			);
	}
	
	public JNgLabel(Image i)
	{
		super(i);
	}
	
	/**
	 * Copies every property of the label type into this label and only then records it as the
	 * type, so the type field is set only once the copy has fully run.
	 */
	public void setType(JNet jnet, JNetTypeLabel label)
	{
		Image iconImage = null;
		// Without a JNet there is no image or cursor lookup, so the label gets neither an icon nor
		// a cursor.
		if(jnet != null) 
			iconImage = jnet.getImage(label.getIconDescription());
		
		java.awt.Cursor cursor = null;
		if(jnet != null)
			cursor = jnet.getCursor(label.cursor);
		
		setProperties(
			label.text,
			label.font.createObject(),							//Font font, 
			label.font.underline, 									//boolean underline, 
			label.font.getUnderlineDistance(),			//float underlineDistance,
			label.color.createObject(), 						//Color color, 
			(label.fillColor != null)												//Color fillColor, 
				? label.fillColor.createObject()
				: null,																			
			label.halign,														//int halign,
			label.valign, 					  			//int valign,
			label.halignText, 											//int halignText,
			label.valignText,												//int valignText,
			label.xspace, 													//int xspace, 
			label.yspace, 													//int yspace, 
			label.multiline, 												//boolean multiline, 
			label.isCRLFAllowed(), 	//boolean interpretControls,
			label.getInterLineExtra(),							//int interlineExtra,
			label.vertical, 						 				//boolean vertical, 
			label.fittosize,												//boolean fitToSize,
			label.getSelectOnInnerBounds(),					//boolean isSelectable,
			iconImage,															//Image iconImage,
			label.getIconPosition(), 								//int iconPosition, 
			label.getIconTextGap(), 								//int iconTextGap, 
			JNetTypeBorder.createUGBorderIndividual(label.border), 			//UGBorder border, 
			label.tooltip,													//String tooltip, 
			cursor																	//Cursor cursor
			);
			
		// A null size keeps whatever size setProperties produced, for example the fitted size when
		// fittosize is set.
		if(label.size != null)
			setSize(label.size.width, label.size.height);
		
		setVisible(label.state.visible);		

		// Only drawing contexts with a non-null conditional visibility are applied; the others
		// keep their previous setting.
		for(int j = 0; j < JNet.DrawingContext.names.length; j++)
		{
			JNetType.ConditionalVisibility s
				= label.getConditionalVisibility(j);
			
			if(s != null)
				setConditionalVisibility(j, s);
		}

		this.type = label;
	}
	
	/**
	 * Reads the type field, so it needs a label built from or given a type.
	 */
	public boolean isOuter()
	{
		return this.type.hasBoxLocation();
	}
	
	// pos may be absolute or relative
	private boolean isPosAbsolute_ = false;

	public boolean isPosAbsolute()
	{		
		return isPosAbsolute_;
	}
	
	public void resetPos()
	{
		isPosAbsolute_ = false;
	}

	// set to absolute position
	public void setPosAbsolute(int x, int y)
	{
		super.setPos(x, y);
		isPosAbsolute_ = true;
	}
	
	// set to relative position
	public boolean setPos(int x, int y)
	{
		isPosAbsolute_ = false;
		return super.setPos(x, y);
	}
}
