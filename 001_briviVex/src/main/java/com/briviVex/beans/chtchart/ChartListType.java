/*
 * Renders each row of a chart-type list as a label whose icon is picked by row position. The
 * constructor fills a static table of 21 icons that all instances share.
 * getListCellRendererComponent then builds a new JLabel for every cell, colours it by selection
 * state, outlines it when focused, and attaches icons[index] for rows 0 to 20.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.gui.dialog.control.ICListRenderer;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

@SuppressWarnings({"rawtypes"})
class ChartListType extends ICListRenderer
{
	// Shared by every instance and replaced whenever a new renderer is constructed, because
	// loadImages allocates a fresh array on each call.
	private static ImageIcon icons[];

public ChartListType(ICSystemEnvironment p_envSys)
{
	super(p_envSys,null);
	loadImages();
}
@SuppressWarnings("unchecked")
public Component getListCellRendererComponent(JList dlist, Object value, int index, boolean isSelected, boolean cellHasFocus) 
{
	// The list model must hold Strings; any other element type fails here with a
	// ClassCastException.
	String strItem = (String)value;
	JLabel label = new JLabel(strItem);
	label.setOpaque(true);
	label.setFont(dlist.getFont());
	if(isSelected)
	{
		// Selected rows get navy with white text, and unselected rows get white with black text,
		// whatever the list's own colours are.
		label.setBackground(new Color(0,0,128));
		label.setForeground(Color.white);
	}
	else
	{
		label.setBackground(Color.white);
		label.setForeground(Color.black);
	}
	if(cellHasFocus)
	{
		label.setBorder(BorderFactory.createLineBorder(Color.yellow,1));
	}
	// The range check keeps the lookup inside the 21 slots. Index -1, which Swing passes when a
	// combo box paints its current value, gets text only, as does any row from 21 onwards.
	if(index >= 0 && index <= 20)
	{
		label.setIcon(icons[index]);
	}

	return label;
}
static void loadImages() 
{
	try
	{
		// The Class object anchors resource lookup, so the GIFs are resolved relative to this
		// class's package.
		Class classType = Class.forName("com.briviVex.beans.chtchart.ChartListType");
		// Each slot's position must match the row order of the list being rendered: slot 0 is
		// drawn for row 0, slot 20 for row 20.
		icons = new ImageIcon[21];
		if(icons[0] == null)
		{
			icons[0] = new ImageIcon(ICGfxUtil.getImageResource("ColIcon.gif",classType));
		}
		if(icons[1] == null)
		{
			icons[1] = new ImageIcon(ICGfxUtil.getImageResource("BarIcon.gif",classType));
		}
		if(icons[2] == null)
		{
			icons[2] = new ImageIcon(ICGfxUtil.getImageResource("LineIcon.gif",classType));
		}
		if(icons[3] == null)
		{
			icons[3] = new ImageIcon(ICGfxUtil.getImageResource("ProfIcon.gif",classType));
		}
		if(icons[4] == null)
		{
			icons[4] = new ImageIcon(ICGfxUtil.getImageResource("PieIcon.gif",classType));
		}
		if(icons[5] == null)
		{
			icons[5] = new ImageIcon(ICGfxUtil.getImageResource("ScttIcon.gif",classType));
		}
		if(icons[6] == null)
		{
			icons[6] = new ImageIcon(ICGfxUtil.getImageResource("AreaIcon.gif",classType));
		}
		if(icons[7] == null)
		{
			icons[7] = new ImageIcon(ICGfxUtil.getImageResource("DouIcon.gif",classType));
		}
		if(icons[8] == null)
		{
			icons[8] = new ImageIcon(ICGfxUtil.getImageResource("RadIcon.gif",classType));
		}
		if(icons[9] == null)
		{		
			icons[9] = new ImageIcon(ICGfxUtil.getImageResource("BubIcon.gif",classType));
		}
		if(icons[10] == null)
		{
			icons[10] = new ImageIcon(ICGfxUtil.getImageResource("StocIcon.gif",classType));
		}
		if(icons[11] == null)
		{
			icons[11] = new ImageIcon(ICGfxUtil.getImageResource("SurfIcon.gif",classType));
		}
		if(icons[12] == null)
		{
			icons[12] = new ImageIcon(ICGfxUtil.getImageResource("CylIcon.gif",classType));
		}
		if(icons[13] == null)
		{
			icons[13] = new ImageIcon(ICGfxUtil.getImageResource("ConeIcon.gif",classType));
		}
		if(icons[14] == null)
		{
			icons[14] = new ImageIcon(ICGfxUtil.getImageResource("PyrIcon.gif",classType));
		}
		if(icons[15] == null)
		{
			icons[15] = new ImageIcon(ICGfxUtil.getImageResource("MlstIcon.gif",classType));
		}
		if(icons[16] == null)
		{
			icons[16] = new ImageIcon(ICGfxUtil.getImageResource("StpIcon.gif",classType));
		}
		if(icons[17] == null)
		{
			icons[17] = new ImageIcon(ICGfxUtil.getImageResource("HistIcon.gif",classType));
		}
		if(icons[18] == null)
		{
			icons[18] = new ImageIcon(ICGfxUtil.getImageResource("SpeedIcon.gif",classType));
		}
		if(icons[19] == null)
		{
			icons[19] = new ImageIcon(ICGfxUtil.getImageResource("QuadIcon.gif",classType));
		}
		if(icons[20] == null)
		{
			icons[20] = new ImageIcon(ICGfxUtil.getImageResource("MltIcon.gif",classType));
		}
	}
	catch(ClassNotFoundException exc2)
	{
	}
}
}
