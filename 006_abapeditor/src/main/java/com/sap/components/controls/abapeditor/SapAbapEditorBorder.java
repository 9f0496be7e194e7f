/*
 * Paints a one-pixel frame around a Swing component in the look-and-feel color stored under
 * kColorKey. The frame's height comes from the summed heights of the component's children, not
 * from the height passed in.
 */
package com.sap.components.controls.abapeditor;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class SapAbapEditorBorder implements Border
{
	private static final String kColorKey = "TextPane.borderColor";
	private Insets mInsets = new Insets(1, 1, 1, 1);
	
	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		if(!(c instanceof JComponent))
		{
			return;
		}
		
		// Summing treats the children as stacked vertically. With no children the sum is 0, so
		// only the top edge and a strip at y=0 get drawn.
		int containerHeight = 0;
		for(Component child : ((JComponent)c).getComponents())
		{
			containerHeight += child.getBounds().getHeight();
		}
		
		g.setColor(UIManager.getColor(kColorKey));
		g.fillRect(0, 0, width, mInsets.top);
		g.fillRect(0, 0, mInsets.left, containerHeight);
		// The bottom strip is mInsets.bottom plus one, so it is two pixels tall.
		g.fillRect(0, containerHeight, width, mInsets.bottom + 1);
		g.fillRect(width - mInsets.right, 0, mInsets.right, containerHeight);
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		return mInsets;
	}

	@Override
	public boolean isBorderOpaque()
	{
		return false;
	}
}
