/*
 * Models the floor of a 3D chart as a four-corner area lying under the plot space, drawn with the
 * border's stroke and filled with the interior's paint. paint and isHit first check whether the
 * current elevation or rotation hides the floor. If it is shown, they rebuild the corners from the
 * chart's space vector through createObjects3D and then draw or hit-test the area. Exchange, undo
 * and record streaming pass through to the border and then the interior, and readers rely on that
 * order.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeFloor;
import com.briviVex.graphics.gfx3D.ICFrame3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTFloor extends ChartObject
{
	CHTBorder border;
	CHTInterior interior;
	
	ICFrame3D floor = ICFrame3D.createArea(
    	chart.gfxEnv3D, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
    /**
     * Refilled on every paint. It is emptied even when the floor is hidden, so a hidden floor
     * never keeps selection points from an earlier frame.
     */
    ICVectorPoint selectionPoints = new ICVectorPoint();

	CHTFloor(ICShapeChart chart)
	{
		super(chart);
		border = new CHTBorder(chart);
		interior = new CHTInterior(chart, 16);
		// The area takes its stroke from the border and its paint from the interior, so it draws
		// with their settings.
		floor.stroke = border.stroke;
		floor.paint = interior.paint;
		floor.shadeFacets = false;
	}
	
	public CHTBorder getBorder()
	{
		return border;
	}

	public CHTInterior getInterior()
	{
		return interior;
	}
	
	
    void paint(ICGraphics3D g)
    {
		// Horizontal chart types swap X and Y, which moves the floor from the X–Z plane at y = 0
		// to the Y–Z plane at x = 0.
		boolean swapXY = chart.axesGroups[0].hasHorizontalChartType();

    	// Nothing is displayed for a negative Elevation, or, for a horizontal
    	// chart type, for a Rotation above 180 and up to 360.
    	selectionPoints.removeAll();
    	// For example, an elevation of -10 on a normal chart hides the floor, and so does a
    	// rotation of 200 on a horizontal chart; a rotation of exactly 180 still draws it.
    	if ((!swapXY && chart.gfxEnv3D.getElevation() < 0.0)
    	|| (swapXY && chart.gfxEnv3D.getRotation() > 180.0 && chart.gfxEnv3D.getRotation() <= 360.0))
    		return;

        // The corners have to be set before getSelectionPts and paint read them, because the area
        // was created with all corners at the origin.
        createObjects3D(swapXY);
        floor.getSelectionPts(selectionPoints);
        floor.paint(g);
	}

    boolean isHit(Point pt)
    {
		boolean swapXY = chart.axesGroups[0].hasHorizontalChartType();

    	// Nothing is displayed for a negative Elevation, or, for a horizontal
    	// chart type, for a Rotation above 180 and up to 360.
    	if ((!swapXY && chart.gfxEnv3D.getElevation() < 0.0)
    	|| (swapXY && chart.gfxEnv3D.getRotation() > 180.0 && chart.gfxEnv3D.getRotation() <= 360.0))
    		return false;

        createObjects3D(swapXY);
    	// The hit tolerance is one device unit converted to logical units.
    	if (floor.isHit(pt, globals.envGfx.toLog(1)))
    	{
    		chart.select(30, false);
    		return true;
    	}

    	return false;
    }

    protected void createObjects3D(boolean swapXY)
    {
		// Both branches list the corners in order around the rectangle, so the edges join corner 0
		// to 1 to 2 to 3 and back to 0.
		if (swapXY)
		{  
	    	floor.setPoint(0, 0.0              , 0.0, chart.vtrSpace3D.z);
	    	floor.setPoint(1, 0.0              , chart.vtrSpace3D.y, chart.vtrSpace3D.z);
	    	floor.setPoint(2, 0.0              , chart.vtrSpace3D.y, 0.0);
	    	floor.setPoint(3, 0.0              , 0.0, 0.0);
		}
		else
	    {
	    	floor.setPoint(0, 0.0              , 0.0, 0.0);
	    	floor.setPoint(1, chart.vtrSpace3D.x, 0.0, 0.0);
	    	floor.setPoint(2, chart.vtrSpace3D.x, 0.0, chart.vtrSpace3D.z);
	    	floor.setPoint(3, 0.0              , 0.0, chart.vtrSpace3D.z);
	    }
    }
	
	void getExchangeData(ExchangeFloor floor)
	{
		border.getExchangeData(floor.border);
		interior.getExchangeData(floor.interior);
	}

	void setExchangeData(ExchangeFloor floor) throws IllegalArgumentException
	{
		border.setExchangeData(floor.border);
		interior.setExchangeData(floor.interior);
	}

	@Override
	public void storeUndo(ObjectOutputStream out) throws IOException
	{
		border.storeUndo(out);
		interior.storeUndo(out);
	}

	@Override
	public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException, IOException
	{
		border.restoreUndo(in);
		interior.restoreUndo(in);
	}

	public void read(ICRecordInputStream inp) throws IOException
	{
		// The floor's own record has an empty body. The border and interior records follow it, in
		// the same order that write emits them.
		inp.openRecord(24601);
		inp.closeRecord();
		border.read(inp);
		interior.read(inp);
	}

	public void write(ICRecordOutputStream out) throws IOException
	{
		out.openRecord(24601, 0);
		out.closeRecord();
		border.write(out);
		interior.write(out);
	}
}
