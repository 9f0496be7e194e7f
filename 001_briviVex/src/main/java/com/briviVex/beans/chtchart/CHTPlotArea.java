/*
 * Holds the plot area's name, its border, surrounding border and interior, and an optional
 * four-quadrant colouring whose dividing point is given in axis values. paint picks one of four
 * layouts from the axis flags and the quadrant settings. paintBorder draws the outline only for
 * the plain layout, since the quadrant branch of paint draws its own. The quadrant settings and
 * the three child objects travel together through exchange data, undo streams and the record
 * stream, and each load method must read fields in the order its store method wrote them.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangePlotArea;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICPaint;
import com.briviVex.graphics.gfx2D.ICConic2D;
import com.briviVex.graphics.gfx2D.ICConicCircleModel2D;
import com.briviVex.graphics.gfx2D.ICConicPiece2D;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.awt.Insets;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

//-----------------------------------------------------------------
public class CHTPlotArea extends ChartObject
{

// fields ----------------------------------------------------------
	CHTInterior interior;
	CHTBorder border;
	CHTBorder borderSurrounding;
	String name;
	/**
	 * paint decides from the axes' plotTriangular flags, not from this field; the field is only
	 * carried through undo.
	 */
	boolean triangular = false;
	boolean quadrantVisible = false;
	/**
	 * Centre of the quadrant split in axis values; paint turns it into pixels with each axis's
	 * scale.
	 */
	double quadrantCenterX = 5000;
	double quadrantCenterY = 5000;
    /**
     * Quadrant indexes; paint adds one to each before passing it to paint.set.
     */
    int quadrantTopLeft = 21;
    int quadrantTopRight = 28;
    int quadrantBottomLeft = 28;
    int quadrantBottomRight = 21;
	/**
	 * Quadrant ids understood by swapQuadrantColors.
	 */
	static final int TL = 0 , TR = 1, BL = 2, BR = 3;

// methods ---------------------------------------------------------
	CHTPlotArea (ICShapeChart chart)
	{
		super (chart);
		name = "";
		border = new CHTBorder (chart, 16);
		borderSurrounding = new CHTBorder (chart, -2, 2);
		interior = new CHTInterior (chart, 1);
	}

	public int getLeft() { return 0; }
	public void setLeft( int value )
	{

	}
	public int getTop() { return 0; }
	public void setTop( int value )
	{
	}
	public int getWidth() { return 0; }
	public void setWidth( int value )
	{
	}
	public int getHeight() { return 0; }
	public void setHeight( int value )
	{
	}
	public int getInsideHeight() { return 0; }
	public int getInsideLeft() { return 0; }
	public int getInsideTop() { return 0; }
	public int getInsideWidth() { return 0; }
	public int getQuadrantTopLeft() { return quadrantTopLeft; }
	public void setQuadrantTopLeft( int value )
	{
		quadrantTopLeft = value;
	}
	public int getQuadrantTopRight() { return quadrantTopRight; }
	public void setQuadrantTopRight( int value )
	{
		quadrantTopRight = value;
	}
	public int getQuadrantBottomLeft() { return quadrantBottomLeft; }
	public void setQuadrantBottomLeft( int value )
	{
		quadrantBottomLeft = value;
	}
	public int getQuadrantBottomRight() { return quadrantBottomRight; }
	public void setQuadrantBottomRight( int value )
	{
		quadrantBottomRight = value;
	}
	public double getQuadrantCenterX() { return quadrantCenterX; }
	public void setQuadrantCenterX( double value )
	{
		quadrantCenterX = value;
	}
	public double getQuadrantCenterY() { return quadrantCenterY; }
	public void setQuadrantCenterY( double value )
	{
		quadrantCenterY = value;
	}
	public boolean getQuadrantVisible() { return quadrantVisible; }
	public void setQuadrantVisible( boolean value )
	{
		quadrantVisible = value;
		repaint();
	}
	public String getName() { return name; }
	public void setName( String value )
	{
		name = value;
		repaint();
	}
	public CHTBorder getBorder() { return border; }
	public CHTInterior getInterior() { return interior; }

	//------------------------------------------------------------------------------
	void swapQuadrantColors( int quadrantA, int quadrantB, int quadrantC, int quadrantD)
	{
		// The two swaps run in order, so overlapping pairs compose; e.g. from the defaults 21, 28,
		// 28, 21, swapping TL with TR and then TL with BL gives TL 28, TR 21, BL 28, BR 21.
		swapQuadrantColors( quadrantA, quadrantB);
		swapQuadrantColors( quadrantC, quadrantD);
	}

	//------------------------------------------------------------------------------
	void swapQuadrantColors (int quadrant, int newQuadrant)
	{
		// Exchanges the stored values of the two named quadrants; giving the same quadrant twice,
		// or an id outside TL to BR, matches no inner case and changes nothing.
		int swap;
		switch (quadrant)
		{
			case TL:
				swap = quadrantTopLeft;
				switch (newQuadrant)
				{
				case TR:
					quadrantTopLeft = quadrantTopRight;
					quadrantTopRight = swap;
					break;
				case BL:
					quadrantTopLeft = quadrantBottomLeft;
					quadrantBottomLeft = swap;
					break;
				case BR:
					quadrantTopLeft = quadrantBottomRight;
					quadrantBottomRight = swap;
					break;
				}
				break;
			case TR:
				swap = quadrantTopRight;
				switch (newQuadrant)
				{
				case TL:
					quadrantTopRight = quadrantTopLeft;
					quadrantTopLeft = swap;
					break;
				case BL:
					quadrantTopRight = quadrantBottomLeft;
					quadrantBottomLeft = swap;
					break;
				case BR:
					quadrantTopRight = quadrantBottomRight;
					quadrantBottomRight = swap;
					break;
				}
				break;
			case BL:
				swap = quadrantBottomLeft;
				switch (newQuadrant)
				{
				case TL:
					quadrantBottomLeft = quadrantTopLeft;
					quadrantTopLeft = swap;
					break;
				case TR:
					quadrantBottomLeft = quadrantTopRight;
					quadrantTopRight = swap;
					break;
				case BR:
					quadrantBottomLeft = quadrantBottomRight;
					quadrantBottomRight = swap;
					break;
				}
				break;
			case BR:
				swap = quadrantBottomRight;
				switch (newQuadrant)
				{
				case TL:
					quadrantBottomRight = quadrantTopLeft;
					quadrantTopLeft = swap;
					break;
				case TR:
					quadrantBottomRight = quadrantTopRight;
					quadrantTopRight = swap;
					break;
				case BL:
					quadrantBottomRight = quadrantBottomLeft;
					quadrantBottomLeft = swap;
					break;
				}
				break;
		}
	}

	//------------------------------------------------------------------------------
	void paint (ICGraphics gfx, java.awt.Insets rect)
	{
		int zero, left;
		int[] xs, ys;

		// The conditions read axes 0 and 1 of axes groups 0 and 1, so the chart must have at least
		// two groups with two axes each; only group 0 decides the quadrant case.
		CHTAxesGroup axesgroup = chart.axesGroups [0];
		if (chart.axesGroups[0].axes[0].axis2D.plotTriangular ||		//  paint triangular plotarea
				 chart.axesGroups[0].axes[1].axis2D.plotTriangular ||
				  chart.axesGroups[1].axes[0].axis2D.plotTriangular ||
				   chart.axesGroups[1].axes[1].axis2D.plotTriangular)
		{
			xs = new int [4];
			ys = new int [4];

			// The points run top-left, top-right, bottom-left and back to the start, covering the
			// half of rect above the diagonal from top-right to bottom-left.
			xs [0] = rect.left;
			ys [0] = rect.top;
			xs [1] = rect.right;
			ys [1] = rect.top;
			xs [2] = rect.left;
			ys [2] = rect.bottom;
			xs [3] = xs [0];
			ys [3] = ys [0];
			gfx.use (border.stroke, interior.paint);
			gfx.fillPolygon (xs, ys);
		}
		else if (chart.axesGroups[0].axes[0].axis2D.plotSpeedometer ||		//  paint speedometer plotarea
				 chart.axesGroups[0].axes[1].axis2D.plotSpeedometer ||
				  chart.axesGroups[1].axes[0].axis2D.plotSpeedometer ||
				   chart.axesGroups[1].axes[1].axis2D.plotSpeedometer)
		{
			// The circle's box is centred on the midpoint of the bottom edge, with half-size d
			// equal to rect's height, so its top meets rect.top; e.g. rect left 0, right 400, top
			// 100, bottom 300 gives d 200 and a box of top 100, left 0, bottom 500, right 400.
			int d = rect.bottom - rect.top;
			ICConic2D arc = new ICConic2D (globals.envGfx, new ICConicCircleModel2D (), new ICInsets (rect.bottom - d,
								((rect.left + rect.right) / 2) - d, rect.bottom + d, ((rect.left + rect.right) / 2) + d));
			// Only the piece between 270.0 and 90.0 degrees is added, with the border stroke and
			// interior paint set on the conic itself.
			arc.addPiece (new ICConicPiece2D (270.0, 90.0));
			arc.stroke = border.stroke;
			arc.paint = interior.paint;
			arc.paint (gfx);
		}
		else	/* regular plotarea */
		if (quadrantVisible && axesgroup.hasXYChartType() && !axesgroup.hasChartTypeOf (CT_MILESTONE_TRIANGLE, CT_MILESTONE_MARKERS))
		{
			// The split point is clamped into rect, so a centre outside the visible range leaves
			// some fills zero wide or tall; e.g. rect left 100, right 500 and a scaled x of 650
			// give left 500, so both right-hand fills have width 0.
			zero = axesgroup.axes[0].axis2D.scale (quadrantCenterX);
			left = Math.max (rect.left, Math.min (rect.right, zero));

			zero = axesgroup.axes[1].axis2D.scale (quadrantCenterY);
			int topP = Math.max (rect.top, Math.min (rect.bottom, zero));

			ICPaint paint = globals.envGfx.createPaint ();
			// STROKE_NULL keeps the four fills free of outlines; the border is drawn once around
			// the whole rect afterwards.
			gfx.use (ICGraphics.STROKE_NULL, paint);
			paint.set (quadrantTopLeft + 1);
			gfx.fillRect (rect.left, rect.top, left - rect.left, topP - rect.top);
			paint.set (quadrantTopRight + 1);
			gfx.fillRect (left, rect.top, rect.right - left, topP - rect.top);
			paint.set (quadrantBottomLeft + 1);
			gfx.fillRect (rect.left, topP, left - rect.left, rect.bottom - topP);
			paint.set (quadrantBottomRight + 1);
			gfx.fillRect (left, topP, rect.right - left, rect.bottom - topP);


			gfx.use (border.stroke);
			gfx.drawRect (rect);
		}
		else
		{
			// In the plain layout the fill happens here, and paintBorder supplies the outline.
			gfx.use (border.stroke, interior.paint);
			gfx.fillRect( rect);
		}
	}
	//------------------------------------------------------------------------------
	void paintBorder (ICGraphics gfx, java.awt.Insets rect)
	{
		CHTAxesGroup axesgroup = chart.axesGroups [0];
		// The outer if has no braces, so the inner if is its only statement: the rectangle is
		// drawn only when no axis is triangular or speedometer and the quadrant layout, which
		// draws its own rectangle in paint, is not in use.
		if (!chart.axesGroups[0].axes[0].axis2D.plotTriangular && !chart.axesGroups[0].axes[1].axis2D.plotTriangular && !chart.axesGroups[1].axes[0].axis2D.plotTriangular && !chart.axesGroups[1].axes[1].axis2D.plotTriangular
			&& !chart.axesGroups[0].axes[0].axis2D.plotSpeedometer &&
				 !chart.axesGroups[0].axes[1].axis2D.plotSpeedometer &&
				  !chart.axesGroups[1].axes[0].axis2D.plotSpeedometer &&
				   !chart.axesGroups[1].axes[1].axis2D.plotSpeedometer)
		if (!quadrantVisible || !axesgroup.hasXYChartType() || axesgroup.hasChartTypeOf (CT_MILESTONE_TRIANGLE, CT_MILESTONE_MARKERS))
		{
			gfx.use (border.stroke);
			gfx.drawRect (rect);
		}
	}

	//------------------------------------------------------
	void getExchangeData (ExchangePlotArea data)
	{
		// The name and triangular are not part of the exchange data; only the quadrant settings
		// and the three child objects are copied.
		data.quadrantCenterX = quadrantCenterX;
		data.quadrantCenterY = quadrantCenterY;
		data.quadrantTopLeft = quadrantTopLeft;
		data.quadrantTopRight = quadrantTopRight;
		data.quadrantBottomLeft = quadrantBottomLeft;
		data.quadrantBottomRight = quadrantBottomRight;
		data.quadrantVisible = quadrantVisible;
		border.getExchangeData (data.border);
		borderSurrounding.getExchangeData (data.borderSurrounding);
		interior.getExchangeData (data.interior);
	}
	//------------------------------------------------------
	void setExchangeData (ExchangePlotArea data) throws IllegalArgumentException
	{
		// The quadrant fields are assigned before the child objects, so a failure in a child call
		// leaves them already changed.
		quadrantCenterX = data.quadrantCenterX;
		quadrantCenterY = data.quadrantCenterY;
		quadrantTopLeft = data.quadrantTopLeft;
		quadrantTopRight = data.quadrantTopRight;
		quadrantBottomLeft = data.quadrantBottomLeft;
		quadrantBottomRight = data.quadrantBottomRight;
		quadrantVisible = data.quadrantVisible;
		border.setExchangeData (data.border);
		borderSurrounding.setExchangeData (data.borderSurrounding);
		interior.setExchangeData (data.interior);
	}

	//------------------------------------------------------
	public void storeUndo (ObjectOutputStream out) throws IOException
	{
		// The order of these writes is the contract with restoreUndo; a new field must go in at
		// the same position in both.
		out.writeInt (quadrantTopLeft);
		out.writeInt (quadrantTopRight);
		out.writeInt (quadrantBottomLeft);
		out.writeInt (quadrantBottomRight);
		out.writeDouble (quadrantCenterX);
		out.writeDouble (quadrantCenterY);
		out.writeBoolean (quadrantVisible);
		out.writeBoolean (triangular);
		out.writeObject (name);
		border.storeUndo (out);
		borderSurrounding.storeUndo (out);
		interior.storeUndo (out);
	}
	//------------------------------------------------------
	public void restoreUndo (ObjectInputStream in) throws ClassNotFoundException, IOException
	{
		// Reads in exactly the order storeUndo wrote, including the name and triangular, which the
		// record stream does not carry.
		quadrantTopLeft = in.readInt ();
		quadrantTopRight = in.readInt ();
		quadrantBottomLeft = in.readInt ();
		quadrantBottomRight = in.readInt ();
		quadrantCenterX = in.readDouble ();
		quadrantCenterY = in.readDouble ();
		quadrantVisible = in.readBoolean ();
		triangular = in.readBoolean ();
		name = (String) in.readObject ();
		border.restoreUndo (in);
		borderSurrounding.restoreUndo (in);
		interior.restoreUndo (in);
	}
	//------------------------------------------------------

	public void read (ICRecordInputStream in) throws IOException
	{
		in.openRecord( 24586);

		// Records older than version 12 carry no quadrant data, so the current values, the
		// constructor defaults for a new object, stay in place.
		if (in.version >= 12)
		{
			quadrantCenterX = in.readDouble ();
			quadrantCenterY = in.readDouble ();
			quadrantTopLeft = in.readInt ();
			quadrantTopRight = in.readInt ();
			quadrantBottomLeft = in.readInt ();
			quadrantBottomRight = in.readInt ();
			quadrantVisible = in.readIntBoolean ();
		}
		in.closeRecord ();
		// The three child records follow in the order border, surrounding border, interior, which
		// write keeps.
		border.read( in);
		borderSurrounding.read (in);
		interior.read (in);
	}

	public void write (ICRecordOutputStream out) throws IOException
	{
		// Always writes the version 12 layout with the quadrant fields; the length 36 has to
		// change along with them.
		out.openRecord (24586, 36);
		out.writeDouble (quadrantCenterX);
		out.writeDouble (quadrantCenterY);
		out.writeInt (quadrantTopLeft);
		out.writeInt (quadrantTopRight);
		out.writeInt (quadrantBottomLeft);
		out.writeInt (quadrantBottomRight);
		out.writeIntBoolean (quadrantVisible);
		out.closeRecord ();
		border.write( out);
		borderSurrounding.write( out);
		interior.write (out);
	}
	//------------------------------------------------------
}
