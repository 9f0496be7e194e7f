/*
 * A Swing list renderer that shows each value range as a coloured swatch icon followed by a
 * from-to text. Every call draws a fresh 16 by 16 image and returns a new opaque label.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.control.ICListRenderer;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

//======================================================================================

/**  ListRenderer for the value ranges
*
* @see ICListRenderer
*/

class ChartListSeriesValueRange extends ICListRenderer
{

ICFactoryColor facColor;


public ChartListSeriesValueRange(ICSystemEnvironment env,
                                 ICUIItemList items,
                                 ICFactoryColor fClr)
{
  super(env,items);
  facColor = fClr;
}


/**
* Returns a label showing the value range with its color.
*/


public Component getListCellRendererComponent(JList list,Object entry,int index,
                                              boolean isSelected,boolean cellHasFocus)
{
Image img = ICGfxUtil.getImage(16,16);
Graphics gfx = img.getGraphics();
JLabel item;

  // Entries must be CHTSeriesValueRange objects; any other type throws ClassCastException.
  CHTSeriesValueRange svr = ((CHTSeriesValueRange)entry);

  if (isSelected==true)
    gfx.setColor(new Color(0,0,128));
  else
    gfx.setColor(Color.white);

  // The icon background matches the label background, so the swatch sits on the selection colour;
  // a 10 by 10 square, inset 3 pixels, shows the range colour.
  gfx.fillRect(0,0,16,16);
  gfx.setColor(facColor.getColor(svr.colorIndex));
  gfx.fillRect(3,3,10,10);

  // The text joins the bounds with UI items: a space, item 22204, valueFrom, item 22205, then
  // valueTo.
  item =
    new JLabel(
                " "+uiItems.get(22204).text+" "+svr.valueFrom+" "+uiItems.get(22205).text+" "+svr.valueTo,
                new ImageIcon(img),
                SwingConstants.LEFT);

  item.setOpaque(true);
  item.setFont(list.getFont());


  if (isSelected==true)
  {
    item.setBackground(new Color(0,0,128));
    item.setForeground(Color.white);
  }
  else
  {
    item.setBackground(Color.white);
    item.setForeground(Color.black);
  }

  // Focus adds a one-pixel yellow border; otherwise no border is set here.
  if (cellHasFocus)
    item.setBorder(BorderFactory.createLineBorder(Color.yellow,1));
  return (item);
}


//======================================================================================

}
