/*
 * Draws a bar for each category whose maximum is below its minimum, sized from the axes group's
 * axes and gap width, and hit-tests and marks it for selection. paint, getSelectionPt and isHit
 * all call calcRect, which writes the bar into the shared barBounds, so each one reads the
 * rectangle for the category it has just computed. Visibility is kept on the axes group, which the
 * constructor does not set and which must be assigned before any of these calls. Direction is
 * stored in the saved record and chooses a horizontal or vertical bar.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartUpDownBars;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.awt.Insets;
import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTDownBars extends ChartObjectMinMax
{
	// Constructors

	CHTDownBars(ICShapeChart chart)
	{
		super(chart);
		barBounds = new Insets(0, 0, 0, 0);
		border = new CHTBorder(chart, 2);
		interior = new CHTInterior(chart, 2);
	}
	
	/**
	 * Visibility is the axes group's hasUpDownBars flag, so setting it here changes that group's
	 * state; delete only hides.
	 */
	public boolean getVisible() { return axesGroup.hasUpDownBars; }
	public void setVisible(boolean v) { axesGroup.hasUpDownBars = v; repaint(); }
	public CHTBorder getBorder() { return border; }
	public CHTInterior getInterior() { return interior; }
	public void delete() { setVisible(false); }
	
// Painting
	
	void paint(ICGraphics gc, Insets insets, int i)
	{
		// Only categories whose maximum is below their minimum get a bar; the others return before
		// calcRect, which would leave barBounds unchanged for them.
		if(valueMax.getAt(i) >= valueMin.getAt(i)) {
			return;
		} else {
			calcRect(insets, i);
			gc.use(border.stroke, interior.paint);
			gc.fillRect(barBounds);
			if(chart.getSelection() == 23)
				getSelectionPt(insets, i);
			return;
		}
	}
	
	void getSelectionPt(Insets insets, int i)
	{
		double d1 = valueMin.getAt(i);
		double d2 = valueMax.getAt(i);
		if(d2 >= d1)
			return;
		calcRect(insets, i);
		// Four corner points are appended per qualifying bar, and the chart's list is not cleared
		// here.
		chart.m_SelDownBarsPt.add(new Point(barBounds.left, barBounds.top));
        chart.m_SelDownBarsPt.add(new Point(barBounds.right, barBounds.top));
        chart.m_SelDownBarsPt.add(new Point(barBounds.left, barBounds.bottom));
        chart.m_SelDownBarsPt.add(new Point(barBounds.right, barBounds.bottom));
	}
	
	boolean isHit(Insets insets, int i, Point pt)
	{
		double d1 = valueMin.getAt(i);
		double d2 = valueMax.getAt(i);
		if(d2 >= d1)
			return false;
		calcRect(insets, i);
		// Edges count as inside. A hit selects code 23 and records which axes group the bar
		// belongs to.
		if(pt.x >= barBounds.left && pt.x <= barBounds.right && pt.y >= barBounds.top && pt.y <= barBounds.bottom) {
			chart.select(23);
	        chart.selectionIndexAxesGroup = axesGroup.axesgroup;
	        return true;
		} else {
			return false;
		}
	}
		
	void calcRect(Insets insets, int i)
	{
		double d1 = valueMin.getAt(i);
		double d2 = valueMax.getAt(i);
		if(d2 >= d1)
			return;
		CHTAxis catAxis;
		CHTAxis valAxis;
		// Direction 0 swaps the axes, giving a horizontal bar scaled on axes[0]; every other
		// direction draws a vertical bar.
		switch(direction) {
		
		case 0:
			catAxis = axesGroup.axes[1];
			valAxis = axesGroup.axes[0];
			break;
		
		default:
			catAxis = axesGroup.axes[0];
			valAxis = axesGroup.axes[1];
			break;

		}
		int i2 = catAxis.axis2D.scale(i);
		int i3 = valAxis.axis2D.scale(d1);
		int i4 = valAxis.axis2D.scale(d2);
		// Bar thickness is the pixel step between categories i and i + 1, shrunk by the gap width
		// percentage: a 60-pixel step with gapWidth 50 gives 60 / 1.5 = 40, centred on category i
		// from -20 to +20.
		int i5 = (int)((catAxis.axis2D.scale((double)i + 1.0D) - catAxis.axis2D.scale(i)) / (1.0D + (double)axesGroup.gapWidth / 100D));
		switch(direction) {
		
		case 0:
			barBounds.top = (int)((double)i2 - (double)i5 / 2D);
			// The value edges come from the maximum (d2) and the minimum (d1); in direction 0 the
			// left edge is at the maximum and the right edge at the minimum.
			barBounds.left = i4;
			barBounds.bottom = (int)((double)i2 + (double)i5 / 2D);
			barBounds.right = i3;
			break;
		
		default:
			barBounds.left = (int)((double)i2 - (double)i5 / 2D);
			barBounds.top = i3;
			barBounds.right = (int)((double)i2 + (double)i5 / 2D);
			barBounds.bottom = i4;
			break;
		}

	}
	
	
// Exchange
	
    void getExchangeData(ExchangeChartUpDownBars e)
    {
        border.getExchangeData(e.border);
        interior.getExchangeData(e.interior);
    }
        
    void setExchangeData(ExchangeChartUpDownBars e)
      throws IllegalArgumentException
    {
        border.setExchangeData(e.border);
        interior.setExchangeData(e.interior);
    }
      	
////////////////////////  Undo/Redo	
	  
	@Override
	public void storeUndo(ObjectOutputStream out) throws IOException
	{
		border.storeUndo(out);
		interior.storeUndo(out);
	}
	  
	@Override
	public void restoreUndo(ObjectInputStream in)
		throws ClassNotFoundException, IOException
	{
		border.restoreUndo(in);
		interior.restoreUndo(in);
	}
	
	
///////////////////////	Loading/Saving
	
    public void read(ICRecordInputStream in)
      throws IOException
    {
        in.openRecord(24594);
        direction = in.readInt();
        in.closeRecord();
        // A direction outside 0 to 2 read from a file falls back to 1.
        if(direction < 0 || direction > 2) direction = 1;
        border.read(in);
        interior.read(in);
    }
      
    public void write(ICRecordOutputStream out)
      throws IOException
    {
        // Length 4 covers the single int direction; border and interior follow as their own
        // records, in the order read expects.
        out.openRecord(24594, 4);
        out.writeInt(direction);
        out.closeRecord();
        border.write(out);
        interior.write(out);
    }
	

	// Attributes

	CHTBorder border;
	int direction = 0;
	CHTInterior interior;
	CHTAxesGroup axesGroup;
	CHTSeries series;
	Insets barBounds;


}
