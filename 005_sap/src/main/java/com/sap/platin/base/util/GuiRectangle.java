package com.sap.platin.base.util;

import com.sap.platin.trace.T;

import java.awt.Dimension;
import java.awt.Rectangle;

/** This class mimics the behaviour of the Java rectangle. In addition to that,
* it specifies a metric
*
* @see GuiPoint
*
*/

public class GuiRectangle
{
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiRectangle.java#3 $";

	public int x; 
	public int y;
	public int width;
	public int height;
	public int metric;

	public GuiRectangle()
	{
		// intentionally left empty
	}

	/**
	 * No checks are made; negative sizes and any metric value are stored as given.
	 */
	public GuiRectangle(int _x, int _y, int _width, int _height, int _metric)
	{
		x = _x;
		y = _y;
		width = _width;
		height = _height;
		metric = _metric;
	}

	/**
	 * The values are copied, so later changes to the Rectangle do not affect this object.
	 */
	public GuiRectangle(Rectangle _rectangle, int _metric)
	{
		x = _rectangle.x;
		y = _rectangle.y;
		width = _rectangle.width;
		height = _rectangle.height;
		metric = _metric;
	}

	public GuiPoint getLocation()
	{
		return new GuiPoint(x,y,metric);	
	}

	public void setLocation(int _x, int _y, int _metric)
	{
		// A location in another metric is not converted; it is ignored and only traced.
		if (metric != _metric)
		{
			if (T.race("COM"))
			{
				T.race("COM", "   " + _metric + " not compatible with " + metric);
			}	
		}
		else
		{
			x = _x;
			y = _y;
		}		
	}
	
	/**
	* Get the metric
	* @return the metric
	*/
	public int getMetric()
	{
		return metric;	
	}
	
	/**
	* Set the metric
	* @param _metric the new metric
	*/
	public void setMetric(int _metric)
	{
		metric = _metric;	
	}
	
	/**
	* Set the position and size of the recangle
	* @param r the new values of position and size
	* @param m the new metric
	*/
	public void setRectangle(Rectangle r, int m)
	{
		x = r.x;
		y = r.y;
		width = r.width;
		height = r.height;
		metric = m;			
	}
	
	/**
	* Set the position of the recangle
	* @param point the new values of position
	*/
	public void setLocation(GuiPoint point)
	{
		// The same metric check as in setLocation(int, int, int) applies.
		setLocation(point.x, point.y, point.metric);
	}

	/**
	* Set the size of the rectangle
	* @param dim the new value of size
	*/
	public void setSize(GuiPoint dim)
	{
		// A size in another metric is rejected with an error trace, so the metric assignment below
		// never changes the value.
		if (metric != dim.metric)
			{
				T.raceError("GuiRectangle.setSize(): metric " + dim.metric + " not compatible with metric " + metric);
				return;
			}
		width = dim.x;
		height = dim.y;
		metric = dim.metric;	
	}
	
	/**
	* Get the size
	* @return the size
	*/
	public GuiPoint getSize()
	{
		return new GuiPoint(width, height, metric);	
	}
	
	/**
	* Convert this GuiRecatangle to a Rectangle
	* @return a Rectangle
	*/
	public Rectangle toRectangle()
	{
		return new Rectangle(x, y, width, height);	
	}

	/**
	* Convert this GuiRectangle to a Dimension
	* @return a Dimension
	*/
	public Dimension toDimension()
	{
		return new Dimension(width, height);	
	}

	/**
	* Indicates if this GuiRectangle equals the given one
	* @param rectangle The Rectangle to check
	* @return <code>true</code> if the Rectangles equal, otherwise <code>false</code>
	*/
	public boolean equals(GuiRectangle rectangle)
	{
		boolean retval = false;
		
		if (rectangle != null)
		{
			retval = 
				x == rectangle.x &&
				y == rectangle.y &&
				width == rectangle.width &&
				height == rectangle.height &&
				metric == rectangle.metric;
		}
		
		return retval;
	}
	
	/*
	* @return The textual representation of this shape
	*/
	@Override
	public String toString()
	{
		return "GuiRectangle[" + x + ", " + y + ", " + width + ", " + height + ", " + metric + "]";
	}
}
