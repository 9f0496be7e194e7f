/*
 * Describes the small sample drawn beside a legend entry: a marker, a border, an interior and a
 * shadow flag, plus a style number and a key width and height. One of the three setKey overloads
 * picks the style and size for a series, a trendline or a standard distribution. The series
 * version sizes marker-bearing keys from the marker's current size. read and write move the marker
 * settings through one record and then hand the stream to the interior and then the border, so
 * both methods must keep that order.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.gfx2D.ICMarker2D;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.io.IOException;

//----------------------------------------------------------------
public class CHTLegendKey extends ChartObject
{

// fields ----------------------------------------------------------
	CHTInterior interior;
	CHTBorder border;

	boolean invertIfNegative = false;
	boolean hasShadow = false;

	CHTSeries series;					// not a real field
	ICMarker2D marker;
	int index1 = -1;				// not a real field
	int style = 2;

	int keyWidth = 250, keyHeight = 250;		// not a real field

	int pointerSize = 1000;				// not real fields, needed for recalc of key size
	/**
	 * With -2, setKey leaves pointerSize out of the speedometer key width; any other value adds
	 * it.
	 */
	int pointerStyle = -2;

//############## methods #####################
	CHTLegendKey (ICShapeChart chart)
	{
		super (chart);
		marker = new ICMarker2D (globals.envGfx);
		this.border = new CHTBorder (chart);
		this.interior = new CHTInterior (chart);
	}

	public int getMarkerStyle() { return 0 ;}
	public void setMarkerStyle( int markerStyle)
	{
	}
	public int getMarkerSize() { return 0; }
	public void setMarkerSize( int markerSize)
	{
	}
	public int getMarkerBackgroundColor() { return 0; }
	public void setMarkerBackgroundColor (int value)
	{
	}
	public int getMarkerBackgroundColorIndex() { return 0; }
	public void setMarkerBackgroundColorIndex (int value)
	{
	}
	public int getMarkerForegroundColor() { return 0; }
	public void setMarkerForegroundColor (int value)
	{
	}
	public int getMarkerForegroundColorIndex() { return 0; }
	public void setMarkerForegroundColorIndex (int value)
	{
	}
	public int getLeft() { return 0; }
	public int getTop() { return 0; }
	public int getWidth() { return 0; }
	public int getHeight() { return 0; }
	public boolean getShadow () { return hasShadow; }
	public void setShadow (boolean shadow)
	{
		hasShadow = shadow;
		repaint();
	}

	public CHTBorder getBorder() { return border; }
	public CHTInterior getInterior() { return interior; }

	//------------------------------------------------------
	void setKey (CHTSeries series)
	{
		// calculate key size
		this.series = series;
		// Both sizes are reset first so that a key reused for another series does not keep an
		// earlier, larger size; the default branch keeps this 250 by 250 square.
		keyWidth = 250;
		keyHeight = 250;
		switch (series.charttype)
		{
			case CT_LINE:
			case CT_LINE_STACKED:
			case CT_LINE_STACKED100:
			case CT_PROFILE:
			case CT_PROFILE_STACKED:
			case CT_PROFILE_STACKED100:
			case CT_XYSCATTER_LINES_NOMARKERS:
			case CT_XYSCATTER_SMOOTH_NOMARKERS:
			case CT_MILESTONE_TRIANGLE:
			case CT_MILESTONE:
			case CT_STEP_LINE:
			case CT_QUADRANTMATRIX_LEFTBOTTOM:
			case CT_QUADRANTMATRIX_RIGHTTOP:
			case CT_QUADRANTMATRIX_RIGHTBOTTOM:
			case CT_QUADRANTMATRIX_LEFTTOP:
				style = 1;
				keyWidth = 500;
				break;
			case CT_LINE_MARKERS:
			case CT_LINE_MARKERS_STACKED:
			case CT_LINE_MARKERS_STACKED100:
			case CT_PROFILE_MARKERS:
			case CT_PROFILE_MARKERS_STACKED:
			case CT_PROFILE_MARKERS_STACKED100:
			case CT_XYSCATTER:
			case CT_XYSCATTER_LINES:
			case CT_XYSCATTER_SMOOTH:
			case CT_RADAR:
			case CT_RADAR_MARKERS:
			case CT_MILESTONE_TRIANGLE_MARKERS:
			case CT_MILESTONE_MARKERS:
				style = 1;
				// Marker keys start 500 wide and grow by however much the marker exceeds 250; e.g.
				// marker.size 400 gives a width of 500 + 150 = 650 and a height of max(250, 400) =
				// 400, while a size of 200 leaves 500 by 250.
				keyWidth = (int) Math.round (0.5 * 1000);
				keyWidth += Math.max (0, marker.size - 250);
				keyHeight = Math.max (keyHeight, marker.size);
				break;
			case CT_BUBBLE:
			case CT_BUBBLE_3DEFFECT:
			case CT_PORTFOLIO_LEFTBOTTOM:
			case CT_PORTFOLIO_RIGHTTOP:
			case CT_PORTFOLIO_RIGHTBOTTOM:
			case CT_PORTFOLIO_LEFTOTP:
				style = 3;
				break;
			case CT_SPEEDOMETER_MAX:
			case CT_SPEEDOMETER_MIN:
			case CT_SPEEDOMETER_INNER:
			case CT_SPEEDOMETER_OUTER:
				style = 6;
				keyWidth = 1000;
				// With the defaults (pointerStyle -2) and marker.size 250 the width stays 1000;
				// any other pointerStyle with pointerSize 1000 gives 2000.
				keyWidth += (pointerStyle != -2) ? pointerSize : 0;
				keyWidth += Math.max (0, marker.size - 250);
				keyHeight = Math.max (keyHeight, marker.size);
				break;
			default:
				style = 2;
				break;
		}

	}

	//------------------------------------------------------
	void setKey (CHTTrendLine trendline, int index1)
	{
	// recalculate key
		series = trendline.series;
		// Trendline keys ignore the marker and always take a fixed 500 by 250 size.
		style = 4;
		this.index1 = index1;
		keyWidth = 500;
		keyHeight = 250;
	}
	//------------------------------------------------------
	void setKey (CHTStdDistribution stdDist)
	{
		this.series = stdDist.series;
		style = 5;
		keyWidth = 250;
		keyHeight = 250;
	}

	public void read (ICRecordInputStream in) throws IOException
	{
		in.openRecord( 40964);
		invertIfNegative = in.readIntBoolean ();
		// This value is read and dropped; write puts 0 in its place so the layout stays the same.
		in.readInt();
		marker.size =in.readInt ();
		if (in.getRecordSize() > 40)	// longer records carry a second size value
			marker.size =in.readInt ();
		marker.type = in.readInt ();
		marker.autoType = in.readInt ();

		marker.paint.colorIndex = in.readInt ();
		// Stored indexes are one lower than in memory, except the NONE and AUTOMATIC values, which
		// pass through unchanged; e.g. a stored 7 becomes 8 here, and write turns it back into 7.
		if (marker.paint.colorIndex != CT_COLORINDEX_NONE && marker.paint.colorIndex != CT_COLORINDEX_AUTOMATIC)
			marker.paint.colorIndex ++;
		// The automatic index is always shifted by one with no sentinel check, and write subtracts
		// the same one.
		marker.paint.colorIndexAutomatic = in.readInt () + 1;

		marker.stroke.colorIndex = in.readInt ();
		if (marker.stroke.colorIndex != CT_COLORINDEX_NONE && marker.stroke.colorIndex != CT_COLORINDEX_AUTOMATIC)
			marker.stroke.colorIndex ++;
		marker.stroke.colorIndexAutomatic = in.readInt () + 1;

		style = in.readInt ();
		in.closeRecord ();
		// The interior record, then the border record, follow this one in the stream, matching
		// write.
		interior.read (in);
		border.read (in);
	}

	public void write (ICRecordOutputStream out) throws IOException
	{
		out.openRecord (40964, 44);
		out.writeIntBoolean (invertIfNegative);
		out.writeInt (0);
		// The size is written twice so that read, seeing a record longer than 40, takes the second
		// value; both hold the same number.
		out.writeInt (marker.size);
		out.writeInt (marker.size);
		out.writeInt (marker.type);
		out.writeInt (marker.autoType);
		// Reverses the +1 that read applies, leaving the two sentinel values as they are.
		if (marker.paint.colorIndex != CT_COLORINDEX_NONE && marker.paint.colorIndex != CT_COLORINDEX_AUTOMATIC) 
			out.writeInt (marker.paint.colorIndex - 1);
		else
			out.writeInt (marker.paint.colorIndex);
		out.writeInt (marker.paint.colorIndexAutomatic - 1);
		if (marker.stroke.colorIndex != CT_COLORINDEX_NONE && marker.stroke.colorIndex != CT_COLORINDEX_AUTOMATIC) 
		out.writeInt (marker.stroke.colorIndex - 1);
		else
			out.writeInt (marker.stroke.colorIndex);
		out.writeInt (marker.stroke.colorIndexAutomatic - 1);
		out.writeInt (style);
		out.closeRecord ();

		interior.write (out);
		border.write (out);
	}
}
