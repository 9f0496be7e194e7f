/*
 * Draws a ruler strip, horizontal or vertical, whose tick marks and labels follow the designer's
 * scaling factor. As an AdjustmentListener it takes the scrollbar value as its offset and
 * repaints. The mouse position, set separately, is drawn as a magenta marker on the next paint.
 */
package com.sap.plaf.common.designer;

import com.sap.plaf.common.UIUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JPanel;

class Lineal extends JPanel implements AdjustmentListener {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	private int mOrientation = HORIZONTAL;
	private int mValue = 0;
	private int mMouseValue = 0;
	
	/**
	 * Seventeen pixels thick across the ruler and fifty along it.
	 */
	public Dimension getPreferredSize() {
		if(mOrientation == HORIZONTAL) {
			return new Dimension(50, 17);
		}
		return new Dimension(17, 50);
	}
	
	public void setValue(int value) {
		mValue = value;
		repaint();
	}
	
	/**
	 * There is no repaint here, so the marker moves only when something else triggers a paint.
	 */
	public void setMouseValue(int value) {
		mMouseValue = value;
	}
	
	public void setOrientation(int orientation) {
		mOrientation = orientation;
	}
	
	public void paint(Graphics g) {
		int scale = DesignerTool.getDesignerTool().getScaling();
		// Shifts horizontal ticks and the horizontal marker 17 pixels right; the vertical branch
		// never adds it to tick positions.
		int delta = 17;
		
		super.paint(g);
		
		g.setColor(new Color(230,230,230));
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.black);
		
		// Apply rendering hints
		UIUtils.updateRenderingHints(g);
		
		g.setFont(new Font(g.getFont().getName(), g.getFont().getStyle(), 9));
		
		if(mOrientation == HORIZONTAL) {
			// Loops over units i, starting at the first unit past the scroll offset; unit i sits
			// at pixel i*scale. With scale 2, i=5 gives 10 (short tick), i=10 gives 20 (medium
			// tick), and i=40 gives 80 with i%40==0 (long tick labelled "40").
			for(int i = mValue / scale; i < DesignerTool.getSapfrontPanel().getWidth(); i++) {
				if(i * scale % 20 == 0) {
					g.drawLine(i * scale + delta - mValue, 8, i * scale + delta - mValue, 15);
					
					if(i % 40 == 0) {
						g.drawLine(i * scale + delta - mValue, 2, i * scale + delta - mValue, 15);
						g.drawString(Integer.toString(i), i * scale + delta - mValue + 5, 9);
					}
				}
				else if(i * scale % 10 == 0) {
					g.drawLine(i * scale + delta - mValue, 11, i * scale + delta - mValue, 15);
				}
			}
			
			g.setColor(Color.magenta);
			// The mouse value is used unscaled, as a pixel position, minus the scroll offset.
			g.fillRect(mMouseValue - mValue + delta, 1, 2, delta - 1);
		}
		else {
			for(int i = mValue / scale; i < DesignerTool.getSapfrontPanel().getHeight(); i++) {
				if(i * scale % 20 == 0) {
					g.drawLine(8, i * scale - mValue, 15, i * scale - mValue);
					
					if(i % 40 == 0) {
						g.drawLine(2, i * scale - mValue, 15, i * scale - mValue);
						g.drawString(Integer.toString(i), 1, i * scale - mValue + 9);
					}
				}
				else if(i * scale % 10 == 0) {
					g.drawLine(11, i * scale - mValue, 15, i * scale - mValue);
				}
			}
			
			g.setColor(Color.magenta);
			g.fillRect(1, mMouseValue + - mValue, delta - 1, 2);
		}
	}
	
	public void adjustmentValueChanged(AdjustmentEvent e) {
		setValue(e.getValue());
	}

}
