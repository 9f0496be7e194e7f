/*
 * Keeps the settings of one chart data label and turns them into label text, a placed rectangle
 * and painted or hit-tested output, all through one reused ICLabel. Each paint, hit-test, size and
 * bounds path first builds text with getTextInternal from the series value at index. It then calls
 * getBoundsInternal, which overwrites the caller's anchor rectangle with a label rectangle chosen
 * by position, chart type and axis direction. The ICLabel keeps the text, bounds and
 * use-text-format flag of whichever call ran last. State leaves and returns through exchange
 * objects, undo object streams and record streams, each in a fixed field order its reader must
 * follow.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartDataLabel;
import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICLabel;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.text.format.ICTextFormatFactory;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTDataLabel extends ChartObject
{
    /**
     * Built in the constructor from the label's paint, stroke and font, and carried along by set,
     * the exchange calls, undo and the record streams.
     */
    CHTInterior interior;
    CHTBorder border;
    CHTFont font;
    
    /**
     * When false, read takes the stored label text back as custom text.
     */
    boolean autoText;
    boolean showLegendKey;
    boolean showValueXY;
    /**
     * Requested placement; checkLabelPosition may overwrite it to suit charttype, and
     * getBoundsInternal may pick a different side for one call without storing it.
     */
    int position;
    /**
     * Selects which text getTextInternal builds; no setter checks its range, only setExchangeData
     * does.
     */
    int type;
    /**
     * Value source for the label; getTextInternal returns an empty string while it is null, and
     * the axis-dependent placements in getBoundsInternal read series.axesgroup.
     */
    CHTSeries series;
    ICLabel icLabel;
    
    /**
     * Any non-empty value wins over type and is shown with number formatting switched off.
     */
    String textCustom;
    /**
     * For pie-of-pie and bar-of-pie series, value and percent come from valueSumsPieOf and the
     * category text becomes a fixed literal.
     */
    boolean pieOfPiece;
    /**
     * Switches pie and doughnut placement from centering on the anchor's top-left corner to
     * placing the label against the anchor rectangle.
     */
    boolean barOfBarOfPie;
    /**
     * Tested by checkLabelPosition and isChartTypeOf; the range tests assume the CT_ chart
     * constants are numbered in the order they are grouped.
     */
    int charttype;
    int categories;
    /**
     * Data point index used with series.getCell, the category labels and the histogram counts; it
     * stays -1 until set or read.
     */
    int index;
    
    /**
     * Starts with no label text, an above position, and a text format made from factory code 0
     * with formatting switched on.
     */
    CHTDataLabel(ICShapeChart chart)
    {
        super(chart);
        
        autoText = true;
        showLegendKey = false;
        showValueXY = false;

        position = CT_LABEL_POSITION_ABOVE;
        type = CT_DATALABELS_SHOW_NONE;

        textCustom = "";
        
        pieOfPiece = false;
        barOfBarOfPie = false;
        charttype = 0;
        categories = 0;
        
        index = -1;

        //  Label
        icLabel = globals.envGfx.createLabel();
        icLabel.padX = 100;
        icLabel.padY = 100;
        
        // Format
        icLabel.textformat = globals.getTextFormatFactory().create(0);
        icLabel.setUseTextFormat(true);
        
        // These must come after createLabel, because they are built from the label's stroke, paint
        // and font.
        border = new CHTBorder(chart, icLabel.stroke);
        interior = new CHTInterior(chart, icLabel.paint);
        font = new CHTFont(chart, icLabel.font);
    }

	public int getType()
	{
		return type;
	}

	/**
	 * Any int is accepted; a value that getTextInternal does not handle yields only custom text or
	 * no built text.
	 */
	public void setType ( int t )
	{
		this.type = t;
        repaint();
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition ( int position )
	{
		this.position = position;
        repaint();
	}

    public int getOrientation()
    {
        return icLabel.getOrientation();
    }
    
    public void setOrientation ( int orientation )
    {
        icLabel.setOrientation ( orientation );
        repaint();
    }    
    
	public int getHorizontalAlignment()
	{
		return icLabel.alignHorizontal;
	}

	public void setHorizontalAlignment ( int alignHorizontal )
	{
		this.icLabel.alignHorizontal = alignHorizontal;
        repaint();
	}

    public int getVerticalAlignment()
	{
		return icLabel.alignVertical;
	}

	public void setVerticalAlignment ( int alignVertical )
	{
		this.icLabel.alignVertical = alignVertical;
        repaint();
	}
    
    public int getLeft()
    {
        return 0;
    }
    
    public void setLeft ( int left ) {}
    
    public int getTop()
    {
        return 0;
    }
    
    public void setTop ( int top ) {}    
    
	public boolean getAutoText()
	{
		return autoText;
	}

	public void setAutoText ( boolean b )
	{
		this.autoText = b;
        repaint();
	}
    
    public boolean getShadow()
    {
        return icLabel.hasShadow;
    }
    
    public void setShadow ( boolean hasShadow )
    {
        this.icLabel.hasShadow = hasShadow;
        repaint();        
    }

	public boolean getShowLegendKey()
	{
		return showLegendKey;
	}

	public void setShowLegendKey ( boolean b )
	{
		this.showLegendKey = b;
        repaint();
	}
    
	public boolean getShowXY()
	{
		return showValueXY;
	}

	public void setShowXY ( boolean b )
	{
		this.showValueXY = b;
        repaint();
	}
    
	/**
	 * Builds text from a fresh cell, so the result follows the current series value; as a side
	 * effect it sets the label's use-text-format flag.
	 */
	public String getText()
	{
		return getTextInternal(new ICDataCell ());
	}

	/**
	 * A label that showed nothing is switched to the value type so it becomes visible. Non-empty
	 * text then overrides all built text, and an empty string brings the built text back.
	 */
	public void setText ( String t )
	{
        if ( type == CT_DATALABELS_SHOW_NONE )
		    type = CT_DATALABELS_SHOW_VALUE;
		this.textCustom = t;
        repaint();
	}
    
	public String getNumberFormat()
	{
		return icLabel.textformat.getPattern();
	}

	/**
	 * Keeps the category of the current format and replaces only the pattern, so
	 * icLabel.textformat must be non-null here, as it must in getNumberFormat.
	 */
	public void setNumberFormat ( String numberFormat )
	{
		icLabel.textformat = globals.getTextFormatFactory().create(numberFormat, icLabel.textformat.getCategory());
        repaint();
	}
    
	public CHTBorder getBorder()
	{
		return border;
	}
    
    public CHTInterior getInterior()
    {
        return interior;
    }

    public CHTFont getFont()
    {
        return font;
    }

	/**
	 * Placement runs on an empty rectangle only so that the label holds the current text and some
	 * bounds before it is measured.
	 */
	Size getPreferredSize()
	{
	    ICDataCell cell = new ICDataCell ();
		ICInsets boundsOld = new ICInsets();
		String text = getTextInternal(cell);
		
        icLabel.setText(text);
		getBoundsInternal(cell, boundsOld);
        icLabel.setBounds(boundsOld);
        
		Size labelsize = icLabel.getPreferredSize();
		return labelsize;
	}
    
	/**
	 * The caller's anchor rectangle is overwritten in place with the label rectangle.
	 */
	void getBounds(ICInsets bounds)
	{
        ICDataCell cell = new ICDataCell ();
		String text = getTextInternal(cell);
        
        icLabel.setText(text);
        getBoundsInternal(cell, bounds);
	}
    
	void paint(ICGraphics graphics, ICInsets bounds)
	{
		ICDataCell cell = new ICDataCell ();
		paint(graphics, bounds, cell);
	}
    
	void paint(ICGraphics graphics, ICInsets bounds, double value)
	{
		ICDataCell cell = new ICDataCell (value);
		paint(graphics, bounds, cell);
	}

	/**
	 * Text is set before placement because getBoundsInternal measures the label's preferred size.
	 * The placed bounds are zoomed values, so they are dezoomed before going onto the label.
	 */
	void paint(ICGraphics graphics, ICInsets bounds, ICDataCell cell)
	{
		String text = getTextInternal(cell);
		
		icLabel.setText(text);
        getBoundsInternal(cell, bounds);
        icLabel.setBounds(globals.envGfx.dezoomValue(bounds.left), globals.envGfx.dezoomValue(bounds.top), 
            globals.envGfx.dezoomValue(bounds.right), globals.envGfx.dezoomValue(bounds.bottom));
        
		icLabel.paint(graphics);
	}

	/**
	 * Draws the given text into the given rectangle with no placement step, so bounds must already
	 * be the label rectangle in zoomed units.
	 */
	void paint(ICGraphics graphics, ICInsets bounds, String text)
	{
		icLabel.setText(text);
        icLabel.setBounds(globals.envGfx.dezoomValue(bounds.left), globals.envGfx.dezoomValue(bounds.top), 
                globals.envGfx.dezoomValue(bounds.right), globals.envGfx.dezoomValue(bounds.bottom));
		icLabel.paint(graphics);
	}
    
	void getSelectionPts(ICVectorPoint pts)
	{
		icLabel.getSelectionPts(pts);
	}
    
    /**
     * Adds the midpoints of the left and right edges, shifted by the label offset. For example,
     * left 10, right 50, centre y 20 and offset (5, 0) give (15, 20) and (55, 20).
     */
    void getSelectionPtsSide(ICInsets bounds, ICVectorPoint pts)
    {
        pts.add ( new Point(bounds.left + icLabel.offsetX, bounds.getCenterY() + icLabel.offsetY ) );
        pts.add ( new Point(bounds.right + icLabel.offsetX, bounds.getCenterY() + icLabel.offsetY ) );
    }
    
	/**
	 * With b false, the side points are appended to chart.m_SelLabelPt whether or not the point
	 * hits. With b true, the label's selection points go to chart.m_SelLabelPointPt only on a hit.
	 * Neither list is cleared first.
	 */
	boolean isHit(ICInsets bounds, Point pt, boolean b)
	{
		ICDataCell tc = new ICDataCell ();

		String text = getTextInternal(tc);
		icLabel.setText(text);
        getBoundsInternal(tc, bounds);
        icLabel.setBounds(globals.envGfx.dezoomValue(bounds.left), globals.envGfx.dezoomValue(bounds.top), 
                globals.envGfx.dezoomValue(bounds.right), globals.envGfx.dezoomValue(bounds.bottom));
        boolean isHit = icLabel.isHit(pt.x, pt.y);

        if (!b)
            getSelectionPtsSide(bounds, chart.m_SelLabelPt);

		if (isHit && b)
			icLabel.getSelectionPts(chart.m_SelLabelPointPt);
		return isHit;
	}
    
	/**
	 * label_pts is cleared and refilled only on a hit; a miss leaves its earlier contents.
	 */
	boolean isHit ( ICVectorPoint label_pts, ICInsets bounds, Point hitPt )
	{ 
        ICDataCell tc = new ICDataCell ();
		String text = getTextInternal(tc);
		icLabel.setText(text);
        getBoundsInternal(tc, bounds);
        icLabel.setBounds(globals.envGfx.dezoomValue(bounds.left), globals.envGfx.dezoomValue(bounds.top), 
                globals.envGfx.dezoomValue(bounds.right), globals.envGfx.dezoomValue(bounds.bottom));
		if ( icLabel.isHit(hitPt.x, hitPt.y) )
		{
			label_pts.removeAll();
			icLabel.getSelectionPts(label_pts);
			return true;
		}
		return false;
	}
    
    boolean isHit ( ICInsets bounds, Point pt )
    { 
        ICDataCell tc = new ICDataCell ();
        String text = getTextInternal(tc);
        icLabel.setText(text);
        getBoundsInternal(tc, bounds);
        icLabel.setBounds(globals.envGfx.dezoomValue(bounds.left), globals.envGfx.dezoomValue(bounds.top), 
                globals.envGfx.dezoomValue(bounds.right), globals.envGfx.dezoomValue(bounds.bottom));
        return icLabel.isHit(pt.x, pt.y);
    }

	/**
	 * Resets the format, the type, both pie flags and the border and fill colours for a new chart
	 * type, then coerces position to one that type allows. Custom text, autoText and index are
	 * kept.
	 */
	void init ( ICShapeChart chart, int charttype )
	{
        icLabel.textformat = globals.getTextFormatFactory().create(0);
        icLabel.setUseTextFormat(true);
        
		type = CT_DATALABELS_SHOW_NONE;
		
		this.charttype = charttype;
		barOfBarOfPie = false;
		pieOfPiece = false;
        
        border.stroke.colorIndex = CT_COLORINDEX_NONE;
        interior.paint.colorIndex = CT_COLORINDEX_NONE;
		
		checkLabelPosition();
	}

	/**
	 * The series reference is shared with dl, not copied, while the custom text gets a new String.
	 * pieOfPiece and barOfBarOfPie keep their own values.
	 */
	void set(CHTDataLabel dl)
	{
		interior.set(dl.interior);
		border.set(dl.border);
		font.set(dl.font);
		
		autoText = dl.autoText;
		showLegendKey = dl.showLegendKey;
		showValueXY = dl.showValueXY;
		position = dl.position;
		type = dl.type;
		series = dl.series;
		icLabel.set(dl.icLabel);
		textCustom = new String(dl.textCustom);
		
		charttype = dl.charttype;
		categories = dl.categories;
		index = dl.index;
	}

	// Forces the position to one that is allowed for the current chart type
	void checkLabelPosition()
	{
		// For example, a clustered column label set to above becomes outside end, a line label set
		// to outside end becomes above, and a pie label set to above becomes best fit. Area types
		// are always forced below, and doughnuts and every unlisted type are forced to centre.
		switch (charttype)
		{
			case CT_COLUMN_CLUSTERED:
			case CT_COLUMN_STACKED:
			case CT_COLUMN_STACKED100:
			case CT_3DCOLUMN_CLUSTERED:
			case CT_3DCOLUMN_STACKED:
			case CT_3DCOLUMN_STACKED100:
			case CT_3DCOLUMN:
			case CT_3DCYLINDER:
			case CT_3DPYRAMID:
			case CT_BAR_CLUSTERED:
			case CT_BAR_STACKED:
			case CT_BAR_STACKED100:
			case CT_3DBAR_CLUSTERED:
			case CT_3DBAR_STACKED:
			case CT_3DBAR_STACKED100:
			case CT_RADAR:
			case CT_RADAR_MARKERS:
			case CT_RADAR_FILLED:
			case CT_CYLINDER_CLUSTERED:
			case CT_CYLINDER_STACKED:
			case CT_CYLINDER_STACKED100:
			case CT_BARCYLINDER_CLUSTERED:
			case CT_BARCYLINDER_STACKED:
			case CT_BARCYLINDER_STACKED100:
			case CT_CYLINDER:
			case CT_CONE_CLUSTERED:
			case CT_CONE_STACKED:
			case CT_CONE_STACKED100:
			case CT_BARCONE_CLUSTERED:
			case CT_BARCONE_STACKED:
			case CT_BARCONE_STACKED100:
			case CT_CONE:
			case CT_PYRAMID_CLUSTERED:
			case CT_PYRAMID_STACKED:
			case CT_PYRAMID_STACKED100:
			case CT_BARPYRAMID_CLUSTERED:
			case CT_BARPYRAMID_STACKED:
			case CT_BARPYRAMID_STACKED100:
			case CT_PYRAMID:
			case CT_MULTICOLOR_COLUMN_ALL:
			case CT_MULTICOLOR_COLUMN_LAST:
			case CT_MULTICOLOR_BAR_ALL:
			case CT_MULTICOLOR_BAR_LAST:
				if ((position != CT_LABEL_POSITION_OUTSIDEEND) && (position != CT_LABEL_POSITION_INSIDEEND) && (position != CT_LABEL_POSITION_CENTER) && (position != CT_LABEL_POSITION_INSIDEBASE))
				{
					position = CT_LABEL_POSITION_OUTSIDEEND;
				}
				break;
			case CT_LINE:
			case CT_LINE_STACKED:
			case CT_LINE_STACKED100:
			case CT_LINE_MARKERS:
			case CT_LINE_MARKERS_STACKED:
			case CT_LINE_MARKERS_STACKED100:
			case CT_3DLINE:
			case CT_PROFILE:
			case CT_PROFILE_STACKED:
			case CT_PROFILE_STACKED100:
			case CT_PROFILE_MARKERS:
			case CT_PROFILE_MARKERS_STACKED:
			case CT_PROFILE_MARKERS_STACKED100:
			case CT_XYSCATTER:
			case CT_XYSCATTER_LINES:
			case CT_XYSCATTER_LINES_NOMARKERS:
			case CT_XYSCATTER_SMOOTH:
			case CT_XYSCATTER_SMOOTH_NOMARKERS:
			case CT_BUBBLE:
			case CT_BUBBLE_3DEFFECT:
			case CT_PORTFOLIO_LEFTBOTTOM:
			case CT_PORTFOLIO_RIGHTTOP:
			case CT_PORTFOLIO_RIGHTBOTTOM:
			case CT_PORTFOLIO_LEFTOTP:
			case CT_MILESTONE_TRIANGLE:
			case CT_MILESTONE_TRIANGLE_MARKERS:
			case CT_MILESTONE:
			case CT_MILESTONE_MARKERS:
			case CT_STEP_LINE:
			case CT_STEP_AREA:
			case CT_HISTOGRAMM_BY_VALUE:
			case CT_HISTOGRAMM_BY_VALUESTDDEV:
			case CT_HISTOGRAMM_BY_RECT:
			case CT_HISTOGRAMM_BY_RECTSTDDEV:
				if ((position != CT_LABEL_POSITION_ABOVE) && (position != CT_LABEL_POSITION_BELOW) && (position != CT_LABEL_POSITION_CENTER) && (position != CT_LABEL_POSITION_RIGHT) && (position != CT_LABEL_POSITION_LEFT))
				{
					position = CT_LABEL_POSITION_ABOVE;
				}
				break;
			case CT_PIE:
			case CT_PIE_EXPLODED:
			case CT_PIE_OF_PIE:
			case CT_BAR_OF_PIE:
			case CT_3DPIE:
			case CT_3DPIE_EXPLODED:
			case CT_PIE_TILED:
			case CT_3DPIE_TILED:
				if ((position != CT_LABEL_POSITION_OUTSIDEEND) && (position != CT_LABEL_POSITION_INSIDEEND) && (position != CT_LABEL_POSITION_CENTER) && (position != CT_LABEL_POSITION_BESTFIT))
				{
					position = CT_LABEL_POSITION_BESTFIT;
				}
				break;
			case CT_AREA:
			case CT_AREA_STACKED:
			case CT_AREA_STACKED100:
			case CT_3DAREA:
			case CT_3DAREA_STACKED:
			case CT_3DAREA_STACKED100:
				position = CT_LABEL_POSITION_BELOW;
				break;
			case CT_DOUGHNUT:
			case CT_DOUGHNUT_EXPLODED:
				position = CT_LABEL_POSITION_CENTER;
				break;
			default:
				position = CT_LABEL_POSITION_CENTER;
				break;
		}
	}

	/**
	 * bounds comes in as the anchor (a point or bar rectangle) and goes out as the label
	 * rectangle. Because this calls checkLabelPosition first, each placement can also rewrite the
	 * stored position.
	 */
	void getBoundsInternal ( ICDataCell cell, ICInsets bounds )
	{
		checkLabelPosition();

		// A local copy, so the side chosen from the axes holds for this call only and the stored
		// outside-end or inside-end setting stays as it is.
		int position = this.position;
		
		if (isChartTypeOf(CT_STOCK_HLC, CT_STOCK_VOHLC))
		{
			// always placed right of the point
			position = CT_LABEL_POSITION_RIGHT;
		}
		else if (isChartTypeOf(CT_RADAR, CT_RADAR_FILLED))
		{
			// always centered
			position = CT_LABEL_POSITION_CENTER;
		}
		else
		{				
			// Bar types choose left or right from axes[0], and the listed column-like types choose
			// above or below from axes[1]. A crossing at the maximum or minimum fixes the side,
			// and otherwise the value's side of crossesAt decides. Reversed plot order swaps the
			// result. For example, an unreversed column with value -5 and crossesAt 0 is placed
			// below.
			if (position == CT_LABEL_POSITION_OUTSIDEEND)
			{
				if (isChartTypeOf(CT_3DBAR_CLUSTERED, CT_3DBAR_STACKED100) || isChartTypeOf(CT_BAR_CLUSTERED, CT_BAR_STACKED100) || isChartTypeOf(CT_MULTICOLOR_BAR_ALL, CT_MULTICOLOR_BAR_LAST))
				{
					if (chart.axesGroups[series.axesgroup].axes[0].getReversePlotOrder())
					{
						if (chart.axesGroups[series.axesgroup].axes[0].getCrosses() == CT_AXIS_CROSSES_MAXIMUM)
							position = CT_LABEL_POSITION_RIGHT;
						else if (chart.axesGroups[series.axesgroup].axes[0].getCrosses() == CT_AXIS_CROSSES_MINIMUM)
							position = CT_LABEL_POSITION_LEFT;
						else if (cell.getDoubleExt() < chart.axesGroups[series.axesgroup].axes[0].getCrossesAt())
							position = CT_LABEL_POSITION_RIGHT;
						else
							position = CT_LABEL_POSITION_LEFT;
					}
					else
					{
						if (chart.axesGroups[series.axesgroup].axes[0].getCrosses() == CT_AXIS_CROSSES_MAXIMUM)
							position = CT_LABEL_POSITION_LEFT;
						else if (chart.axesGroups[series.axesgroup].axes[0].getCrosses() == CT_AXIS_CROSSES_MINIMUM)
							position = CT_LABEL_POSITION_RIGHT;
						else if (cell.getDoubleExt() < chart.axesGroups[series.axesgroup].axes[0].getCrossesAt())
							position = CT_LABEL_POSITION_LEFT;
						else
							position = CT_LABEL_POSITION_RIGHT;
					}
				}
				
				if (isChartTypeOf(CT_3DCOLUMN_CLUSTERED, CT_3DPYRAMID) || isChartTypeOf(CT_3DLINE) || isChartTypeOf(CT_3DAREA, CT_3DAREA_STACKED100) || isChartTypeOf(CT_CYLINDER_CLUSTERED, CT_CYLINDER)
				|| isChartTypeOf(CT_CONE_CLUSTERED, CT_CONE) || isChartTypeOf(CT_PYRAMID_CLUSTERED, CT_PYRAMID) || isChartTypeOf(CT_COLUMN_CLUSTERED, CT_COLUMN_STACKED100)
				|| isChartTypeOf(CT_MULTICOLOR_COLUMN_ALL, CT_MULTICOLOR_COLUMN_LAST))
				{
					if (chart.axesGroups[series.axesgroup].axes[1].getReversePlotOrder())
					{
						if (chart.axesGroups[series.axesgroup].axes[1].getCrosses() == CT_AXIS_CROSSES_MAXIMUM)
							position = CT_LABEL_POSITION_ABOVE;
						else if (chart.axesGroups[series.axesgroup].axes[1].getCrosses() == CT_AXIS_CROSSES_MINIMUM)
							position = CT_LABEL_POSITION_BELOW;
						else if (cell.getDoubleExt() < chart.axesGroups[series.axesgroup].axes[1].getCrossesAt())
							position = CT_LABEL_POSITION_ABOVE;
						else
							position = CT_LABEL_POSITION_BELOW;
					}
					else
					{
						if (chart.axesGroups[series.axesgroup].axes[1].getCrosses() == CT_AXIS_CROSSES_MAXIMUM)
							position = CT_LABEL_POSITION_BELOW;
						else if (chart.axesGroups[series.axesgroup].axes[1].getCrosses() == CT_AXIS_CROSSES_MINIMUM)
							position = CT_LABEL_POSITION_ABOVE;
						else if (cell.getDoubleExt() < chart.axesGroups[series.axesgroup].axes[1].getCrossesAt())
							position = CT_LABEL_POSITION_BELOW;
						else
							position = CT_LABEL_POSITION_ABOVE;
					}
				}
			}
			// Mirrors the outside-end block. A crossing at the maximum or minimum gives the same
			// side there, but the crossesAt comparison is reversed. Types already changed by the
			// block above no longer match here.
			if (position == CT_LABEL_POSITION_INSIDEEND)
			{
				if (isChartTypeOf(CT_3DBAR_CLUSTERED, CT_3DBAR_STACKED100) || isChartTypeOf(CT_BAR_CLUSTERED, CT_BAR_STACKED100) || isChartTypeOf(CT_MULTICOLOR_BAR_ALL, CT_MULTICOLOR_BAR_LAST))
				{
					if (chart.axesGroups[series.axesgroup].axes[0].getReversePlotOrder())
					{
						if (chart.axesGroups[series.axesgroup].axes[0].getCrosses() == CT_AXIS_CROSSES_MAXIMUM)
							position = CT_LABEL_POSITION_RIGHT;
						else if (chart.axesGroups[series.axesgroup].axes[0].getCrosses() == CT_AXIS_CROSSES_MINIMUM)
							position = CT_LABEL_POSITION_LEFT;
						else if (cell.getDoubleExt() < chart.axesGroups[series.axesgroup].axes[0].getCrossesAt())
							position = CT_LABEL_POSITION_LEFT;
						else
							position = CT_LABEL_POSITION_RIGHT;
					}
					else
					{
						if (chart.axesGroups[series.axesgroup].axes[0].getCrosses() == CT_AXIS_CROSSES_MAXIMUM)
							position = CT_LABEL_POSITION_LEFT;
						else if (chart.axesGroups[series.axesgroup].axes[0].getCrosses() == CT_AXIS_CROSSES_MINIMUM)
							position = CT_LABEL_POSITION_RIGHT;
						else if (cell.getDoubleExt() < chart.axesGroups[series.axesgroup].axes[0].getCrossesAt())
							position = CT_LABEL_POSITION_RIGHT;
						else
							position = CT_LABEL_POSITION_LEFT;
					}
				}
				
				if (isChartTypeOf(CT_3DCOLUMN_CLUSTERED, CT_3DPYRAMID) || isChartTypeOf(CT_3DLINE) || isChartTypeOf(CT_3DAREA, CT_3DAREA_STACKED100) || isChartTypeOf(CT_CYLINDER_CLUSTERED, CT_CYLINDER)
				|| isChartTypeOf(CT_CONE_CLUSTERED, CT_CONE) || isChartTypeOf(CT_PYRAMID_CLUSTERED, CT_PYRAMID) || isChartTypeOf(CT_COLUMN_CLUSTERED, CT_COLUMN_STACKED100)
				|| isChartTypeOf(CT_MULTICOLOR_COLUMN_ALL, CT_MULTICOLOR_COLUMN_LAST))
				{
					if (chart.axesGroups[series.axesgroup].axes[1].getReversePlotOrder())
					{
						if (chart.axesGroups[series.axesgroup].axes[1].getCrosses() == CT_AXIS_CROSSES_MAXIMUM)
							position = CT_LABEL_POSITION_ABOVE;
						else if (chart.axesGroups[series.axesgroup].axes[1].getCrosses() == CT_AXIS_CROSSES_MINIMUM)
							position = CT_LABEL_POSITION_BELOW;
						else if (cell.getDoubleExt() < chart.axesGroups[series.axesgroup].axes[1].getCrossesAt())
							position = CT_LABEL_POSITION_BELOW;
						else
							position = CT_LABEL_POSITION_ABOVE;
					}
					else
					{
						if (chart.axesGroups[series.axesgroup].axes[1].getCrosses() == CT_AXIS_CROSSES_MAXIMUM)
							position = CT_LABEL_POSITION_BELOW;
						else if (chart.axesGroups[series.axesgroup].axes[1].getCrosses() == CT_AXIS_CROSSES_MINIMUM)
							position = CT_LABEL_POSITION_ABOVE;
						else if (cell.getDoubleExt() < chart.axesGroups[series.axesgroup].axes[1].getCrossesAt())
							position = CT_LABEL_POSITION_ABOVE;
						else
							position = CT_LABEL_POSITION_BELOW;
					}
				}
			}
		}
		
		bounds.normalize();
		
		// Measured from the text already set on the label, so callers must set the text before
		// calling this; the size and the gap are then scaled by zoom alike.
		Size extent = icLabel.getPreferredSize();
		
		// A fixed gap of 3 logical units, converted and zoomed, between the anchor and the label
		// for the above, below, left and right positions.
		int offsetX = globals.envGfx.zoomValue(globals.envGfx.toLog(3));
		int offsetY = globals.envGfx.zoomValue(globals.envGfx.toLog(3));
		
		int left = bounds.left;
		int right = bounds.right;
		int top = bounds.top;
		int bottom = bounds.bottom;
		
		extent.cx = globals.envGfx.zoomValue(extent.cx);
		extent.cy = globals.envGfx.zoomValue(extent.cy);
		
		switch (position)
		{
			case CT_LABEL_POSITION_ABOVE:
			{
				// Centred over the anchor with the gap above it. For example, left 0, right 100,
				// top 50, extent 40 by 10 and gap 3 give left 30, top 37, right 70 and bottom 47.
				bounds.left = (left + right) / 2 - extent.cx / 2;
				bounds.top = top - offsetY - extent.cy;
				bounds.right = bounds.left + extent.cx;
				bounds.bottom = top - offsetY;
				
				break;
			}
			case CT_LABEL_POSITION_BELOW:
			{
				bounds.left = (left + right) / 2 - extent.cx / 2;
				bounds.top = bottom + offsetY;
				bounds.right = bounds.left + extent.cx;
				bounds.bottom = bottom + offsetY + extent.cy;
				
				break;
			}
			// Only pie-range and doughnut types move the rectangle here; for any other chart type
			// the normalized anchor is returned unchanged.
			case CT_LABEL_POSITION_BESTFIT:
			case CT_LABEL_POSITION_INSIDEEND:
			case CT_LABEL_POSITION_OUTSIDEEND:
			{	
				if (isChartTypeOf(CT_PIE, CT_BAR_OF_PIE) || isChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED))
				{
					if (barOfBarOfPie)
					{
						if (position == CT_LABEL_POSITION_INSIDEEND)
						{
							bounds.left = (left + right) / 2 - extent.cx / 2;
							bounds.right = bounds.left + extent.cx;
							bounds.bottom = top + extent.cy;
						}
						else
						{
							// Outside end and best fit on a bar of bar-of-pie go to the right of
							// the anchor, centred vertically.
							bounds.left = bounds.right;
							bounds.top = (top + bottom) / 2 - extent.cy / 2;
							bounds.right = bounds.left + extent.cx;
							bounds.bottom = bounds.top + extent.cy;
						}
					}
					else
					{
						// The label is centred on the anchor's left/top corner, so pie callers
						// pass the label point there.
						bounds.left = left - extent.cx / 2;
						bounds.top = top - extent.cy / 2;
						bounds.right = bounds.left + extent.cx;
						bounds.bottom = bounds.top + extent.cy;
					}
				}
				
				break;
			}
			case CT_LABEL_POSITION_CENTER:
			{
				// Pie and doughnut labels centre on the anchor's left/top corner, as in the end
				// positions, and every other chart type centres on the middle of the anchor.
				if (!barOfBarOfPie && (isChartTypeOf(CT_PIE, CT_BAR_OF_PIE) || isChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED)))
				{
					bounds.left = left - extent.cx / 2;
					bounds.top = top - extent.cy / 2;
					bounds.right = bounds.left + extent.cx;
					bounds.bottom = bounds.top + extent.cy;
				}
				else
				{
					bounds.left = (left + right) / 2 - extent.cx / 2;
					bounds.top = (top + bottom) / 2 - extent.cy / 2;
					bounds.right = bounds.left + extent.cx;
					bounds.bottom = bounds.top + extent.cy;
				}
				
				break;
			}
			case CT_LABEL_POSITION_INSIDEBASE:
			{
				// For columns the label sits against the bottom edge, inside or outside it, by the
				// value's side of axes[1].crossesAt and by plot order. Other types use the left
				// edge and axes[0] in the same way.
				if (isChartTypeOf(CT_COLUMN_CLUSTERED, CT_COLUMN_STACKED100))
				{
					if (chart.axesGroups[series.axesgroup].axes[1].getReversePlotOrder())
					{
						if (cell.getDoubleExt() >= chart.axesGroups[series.axesgroup].axes[1].getCrossesAt())
						{
							bounds.left = (left + right) / 2 - extent.cx / 2;
							bounds.top = bottom;
							bounds.right = bounds.left + extent.cx;
							bounds.bottom = bottom + extent.cy;
						}
						else
						{
							bounds.left = (left + right) / 2 - extent.cx / 2;
							bounds.top = bottom - extent.cy;
							bounds.right = bounds.left + extent.cx;
						}
					}
					else
					{
						if (cell.getDoubleExt() >= chart.axesGroups[series.axesgroup].axes[1].getCrossesAt())
						{
							bounds.left = (left + right) / 2 - extent.cx / 2;
							bounds.top = bottom - extent.cy;
							bounds.right = bounds.left + extent.cx;
						}
						else
						{
							bounds.left = (left + right) / 2 - extent.cx / 2;
							bounds.top = bottom;
							bounds.right = bounds.left + extent.cx;
							bounds.bottom = bottom + extent.cy;
						}
					}
				}
				else
				{
					if (chart.axesGroups[series.axesgroup].axes[0].getReversePlotOrder())
					{
						if (cell.getDoubleExt() >= chart.axesGroups[series.axesgroup].axes[0].getCrossesAt())
						{
							bounds.left = left - extent.cx;
							bounds.top = (top + bottom) / 2 - extent.cy / 2;
							bounds.right = left;
							bounds.bottom = bounds.top + extent.cy;
						}
						else
						{
							bounds.top = (top + bottom) / 2 - extent.cy / 2;
							bounds.right = left + extent.cx;
							bounds.bottom = bounds.top + extent.cy;
						}
					}
					else
					{
						if (cell.getDoubleExt() >= chart.axesGroups[series.axesgroup].axes[0].getCrossesAt())
						{
							bounds.top = (top + bottom) / 2 - extent.cy / 2;
							bounds.right = left + extent.cx;
							bounds.bottom = bounds.top + extent.cy;
						}
						else
						{
							bounds.left = left - extent.cx;
							bounds.top = (top + bottom) / 2 - extent.cy / 2;
							bounds.right = left;
							bounds.bottom = bounds.top + extent.cy;
						}
					}
				}
				
				break;
			}
			case CT_LABEL_POSITION_LEFT:
			{
				// Right-aligned against the anchor's left edge with the gap. For example, left
				// 100, gap 3 and width 40 give left 57 and right 97.
				bounds.left = left - offsetX - extent.cx;
				bounds.top = (top + bottom) / 2 - extent.cy / 2;
				bounds.right = left - offsetX;
				bounds.bottom = bounds.top + extent.cy;
				
				break;
			}
			case CT_LABEL_POSITION_RIGHT:
			{
				bounds.left = right + offsetX;
				bounds.top = (top + bottom) / 2 - extent.cy / 2;
				bounds.right = right + offsetX + extent.cx;
				bounds.bottom = bounds.top + extent.cy;
				
				break;
			}
			// Any other position leaves the normalized anchor as the label rectangle.
			default:
				break;
		}
	}

	boolean isChartTypeOf(int type)
	{
		return charttype == type;
	}

	/**
	 * Inclusive at both ends, so isChartTypeOf(CT_PIE, CT_BAR_OF_PIE) matches every constant
	 * numbered between the two.
	 */
	boolean isChartTypeOf(int min, int max)
	{
		return charttype >= min && charttype <= max;
	}
    
	/**
	 * Fills cell and returns its string, and sets the label's use-text-format flag from the cell's
	 * final mode. Custom text short-cuts everything with formatting off, while a null series
	 * returns "" and leaves the flag as it was.
	 */
	String getTextInternal(ICDataCell cell)
	{
		if (textCustom.length() > 0)
		{
            icLabel.setUseTextFormat(false);
            
			return textCustom;
		}
		if (series == null)
			return "";
		
		String temp = "";
		
		switch (type)
		{
			case CT_DATALABELS_SHOW_NONE:
				break;
           	case CT_DATALABELS_SHOW_VALUE:
            case CT_DATALABELS_SHOW_LABELANDVALUE:
            {
                if (series.isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_RECTSTDDEV))
                {
                    // Histogram series show the class count of the point and stay numeric, so the
                    // final switch leaves formatting to the label.
                    cell.set(2, series.histogramClassCounts.getAt(index));
                }
                else
                {
                    // The pie-of summed value is also left numeric for the label to format.
                    if (pieOfPiece && series.isChartTypeOf(CT_PIE_OF_PIE, CT_BAR_OF_PIE))
                        cell.set(chart.axesGroups[series.axesgroup].valueSumsPieOf.getAt(series.index));
                    else {
                        if (type == CT_DATALABELS_SHOW_LABELANDVALUE)
                            temp = temp + chart.getLabelCellCategory(index, 0).getString() + " ";
                        
                        if (cell != null)
                        {
                            cell.set(series.getCell(index));
                            // An empty or error cell adds no value text, so a type 6 label can end
                            // up as only the category and a trailing space.
                            if (cell.getMode() >= ICDataCell.DOUBLE)
                            {
                                if (icLabel.textformat != null)
                                    temp = temp + icLabel.textformat.getFormatedString(cell.getString());
                                else
                                    temp = temp + cell.getString();
                            }
                        } 
                        
                        // Show X value in front of the value
                        if(showValueXY && (
                            (series.isChartTypeOf(CT_XYSCATTER, CT_XYSCATTER_SMOOTH_NOMARKERS)) ||
                            (series.isChartTypeOf(CT_BUBBLE, CT_BUBBLE_3DEFFECT)) ||
                            (series.isChartTypeOf(CT_MILESTONE_TRIANGLE, CT_MILESTONE_MARKERS)) ||
                            (series.isChartTypeOf(CT_STEP_LINE, CT_STEP_AREA))))
                        {
                            // The cell is reused for the X value, which ends up before the Y text.
                            // For example, X 2 and Y text "7" give "2 / 7".
                            cell.set(series.getCellX(index));
                            
                            // The X value is formatted with textformat when one is set, and is
                            // shown as the plain cell string otherwise.
                            String valueX = icLabel.textformat != null ? icLabel.textformat.getFormatedString(cell.getString()) : cell.getString();
                            
                            temp = valueX + " / " + temp;
                        }
                       
                        // The text is already formatted at this point, so the cell is turned into
                        // a plain string, and the final switch then turns the label's own
                        // formatting off.
                        cell.setMode(3);
                        cell.setString(temp);
                    }
                }
               break;
            }
			// Category and/or percentage
			case CT_DATALABELS_SHOW_PERCENT:
			case CT_DATALABELS_SHOW_LABEL:
			case CT_DATALABELS_SHOW_LABELANDPERCENT:
			{
				// With label and percent, the category and then the percentage are joined by one
				// space.
				if (type == CT_DATALABELS_SHOW_LABEL || type == CT_DATALABELS_SHOW_LABELANDPERCENT)
				{
					// The fixed literal stands in for the category of the combined pie-of slice.
					if (pieOfPiece && series.isChartTypeOf(CT_PIE_OF_PIE, CT_BAR_OF_PIE))
						temp = temp + "Weitere";
					else
					{
                        cell.set(chart.getLabelCellCategory(index, 0));
						temp = temp + cell.getString();
					}
				}
				if (type == CT_DATALABELS_SHOW_PERCENT || type == CT_DATALABELS_SHOW_LABELANDPERCENT)
				{
					if (pieOfPiece)
						cell.setDouble(chart.axesGroups[series.axesgroup].valueSumsPieOf.getAt(series.index));
					else
						cell.set(series.getCell(index));

					// The percentage is the absolute value over the series' pie total. For
					// example, a value of -30 over a total of 120 gives 25.
					cell.setDouble(Math.abs(cell.getDouble()) / chart.axesGroups[series.axesgroup].valueSumsPie.getAt(series.index) * 100);

					// Rounds half up on the already positive percentage. For example, 12.5 has
					// fraction 0.5 and becomes 13, while 12.4 becomes 12.
					if (Math.abs(cell.getDouble()) - (long)Math.abs(cell.getDouble()) >= (1 / 2.0))
						cell.setDouble(Math.ceil(cell.getDouble()));
					else
						cell.setDouble(Math.floor(cell.getDouble()));

					if (type == CT_DATALABELS_SHOW_LABELANDPERCENT)
						temp = temp + " ";
					temp = temp + cell.getString() + " %";
				}
                cell.setMode(3);
                cell.setString(temp);
				break;
			}
            // Radius
            case CT_DATALABELS_SHOW_BUBBLESIZES:
            case CT_DATALABELS_SHOW_LABELANDBUBBLESIZES:
            {
                if (type == CT_DATALABELS_SHOW_LABELANDBUBBLESIZES)
                    temp = temp + chart.getLabelCellCategory(index, 0).getString() + " ";
                
                // Shows the point's bubble radius, formatted here, with the category first for the
                // label-and-size type.
                cell.set(series.getCellRadius(index));
                temp = temp + (icLabel.textformat != null ? icLabel.textformat.getFormatedString(cell.getString()) : cell.getString());
                
                cell.setMode(3);
                cell.setString(temp);
                break;
            }
		}
        // Mode 2 hands formatting to the label and mode 3 turns it off; any other mode leaves the
        // flag unchanged.
        switch(cell.getMode())
        {
        case 2:
            icLabel.setUseTextFormat(true);
            break;
        case 3:
            icLabel.setUseTextFormat(false);
            break;
        }
		return cell.getString();
	}

	/**
	 * Copies the settings to the exchange object; showLegendKey, showValueXY and the number format
	 * are not included.
	 */
	void getExchangeData(ExchangeChartDataLabel pCD){
		pCD.type = type;
		pCD.position = position;
		pCD.orientation = icLabel.getOrientation();
		pCD.alignVertical = icLabel.alignVertical;
		pCD.alignHorizontal = icLabel.alignHorizontal;
		pCD.offsetX = icLabel.offsetX;
		pCD.offsetY = icLabel.offsetY;
		pCD.autoText = autoText;
		pCD.text = textCustom;
		
		border.getExchangeData(pCD.border);
		interior.getExchangeData(pCD.interior);
		
		font.getExchangeData(pCD.font);
	}
	/**
	 * Each field is checked just before it is assigned, so an exception part-way through leaves
	 * the earlier fields already changed. checkLabelPosition at the end may replace an accepted
	 * position to suit charttype.
	 */
	void setExchangeData(ExchangeChartDataLabel pCD) throws IllegalArgumentException{
		if (pCD.type<CT_DATALABELS_SHOW_NONE || pCD.type>CT_DATALABELS_SHOW_BUBBLESIZES)
			throw new IllegalArgumentException("ChartDataLabel.type : " + pCD.type);
		type = pCD.type;
		if (pCD.position<CT_LABEL_POSITION_ABOVE || pCD.position>CT_LABEL_POSITION_RIGHTBOTTOM)
			throw new IllegalArgumentException("ChartDataLabel.position : " + pCD.position);
		position = pCD.position;
		if (pCD.orientation<CT_ORIENTATION_DOWNWARD || pCD.orientation>CT_ORIENTATION_VERTICAL)
			throw new IllegalArgumentException("ChartDataLabel.orientation : " + pCD.orientation);
        
		icLabel.setOrientation(pCD.orientation);
		
		if (pCD.alignVertical<CT_VALIGN_TOP || pCD.alignVertical>CT_VALIGN_JUSTIFY)
			throw new IllegalArgumentException("ChartDataLabel.alignVertical : " + pCD.alignVertical);
		icLabel.alignVertical = pCD.alignVertical;
		if (pCD.alignHorizontal<CT_HALIGN_LEFT || pCD.alignHorizontal>CT_HALIGN_JUSTIFY)
			throw new IllegalArgumentException("ChartDataLabel.alignHorizontal : " + pCD.alignHorizontal);
		icLabel.alignHorizontal = pCD.alignHorizontal;
		
		icLabel.offsetX = pCD.offsetX;
		icLabel.offsetY = pCD.offsetY;
		
		autoText = pCD.autoText;
		textCustom = pCD.text;
		
		border.setExchangeData(pCD.border);
		interior.setExchangeData(pCD.interior);
		
		font.setExchangeData(pCD.font);
		
		checkLabelPosition();
		
	}
    @Override
    public void storeUndo(ObjectOutputStream oos) throws IOException
    {
        // The write order here must match the read order in restoreUndo exactly.
        oos.writeInt(type);
        oos.writeInt(position);
        oos.writeBoolean(autoText);
        oos.writeBoolean(showValueXY);
        oos.writeBoolean(showLegendKey);
        oos.writeObject(textCustom);
        
        // Only the format's category code is kept, or -1 when there is no format, so restoring
        // rebuilds the format from that code alone.
        if(icLabel.textformat != null)
            oos.writeInt(icLabel.textformat.getCategoryFormat());
        else
            oos.writeInt(-1);
        
        icLabel.storeUndo(oos );
        border.storeUndo(oos);   
        interior.storeUndo(oos);
        font.storeUndo(oos);      
    }
    @Override
    public void restoreUndo(ObjectInputStream ois) throws ClassNotFoundException, IOException
    {
        type = ois.readInt();
        position = ois.readInt();
        autoText = ois.readBoolean();
        showValueXY = ois.readBoolean();
        showLegendKey = ois.readBoolean();
        textCustom = (String) ois.readObject();
        
        int categoryFormat = ois.readInt();
        
        icLabel.restoreUndo(ois);   
        border.restoreUndo(ois);   
        interior.restoreUndo(ois);
        font.restoreUndo(ois);  
        
        // Applied after the label's own restore, so this format and its use-text-format flag
        // replace whatever icLabel.restoreUndo set.
        if(categoryFormat >= 0)
        {
            icLabel.textformat = globals.getTextFormatFactory().create(categoryFormat);
            icLabel.setUseTextFormat(true);
        }
        else
        {
            icLabel.textformat = null;
            icLabel.setUseTextFormat(false);
        }
    }
	public void read (ICRecordInputStream is) throws IOException
	{
		// Fields are read in the same order write produces them; the two discarded booleans match
		// the two false values write stores.
		is.openRecord(24589);
		
		index = is.readInt();
		
		autoText = is.readIntBoolean();
		is.readIntBoolean();
		
		showLegendKey = is.readIntBoolean();
		is.readIntBoolean();
		
		icLabel.alignHorizontal = is.readInt();
		icLabel.alignVertical = is.readInt();
		icLabel.setOrientation(is.readInt());
		position = is.readInt();
		type = is.readInt();
		charttype = is.readInt();
		// The number format: a predefined one comes back from its number, a custom one from its
		// pattern, as in the tick labels.
		int categoryFormat = is.readInt();
		int category = is.readInt();
		String pattern = is.readString();
		String sTextCustomTemp = is.readString();
		icLabel.offsetX = is.readInt();
		icLabel.offsetY = is.readInt();
		
		// optional trailing field
		if (!is.isRecordEndReached())
			showValueXY = is.readIntBoolean();
		
		is.closeRecord();
		
		// write stores the built display text, so it is taken back as custom text only when
		// autoText is off; otherwise the label keeps building its text.
		if (!autoText)
			this.textCustom = sTextCustomTemp;
		// A custom code with an empty pattern leaves the current format in place.
		if (categoryFormat < ICTextFormatFactory.FORMATS_CUSTOM)
			icLabel.textformat = globals.getTextFormatFactory().create(categoryFormat);
		else if (pattern.length() > 0)
			icLabel.textformat = globals.getTextFormatFactory().create(pattern, category);
		
		// The sub-objects follow the closed record in border, font, interior order, the same order
		// write uses.
		border.read(is);
		font.read(is);
		interior.read(is);
	}

	public void write ( ICRecordOutputStream os ) throws IOException
	{
        // The text is built from a fresh cell, so the record holds what the label would show now,
        // and building it also sets the label's use-text-format flag.
        ICDataCell cell = new ICDataCell ();
        // Without a format, the pattern "Standard" and codes 0 for category format and category
        // are written.
        String sNumberFormat = icLabel.textformat != null ? icLabel.textformat.getPattern() : "Standard";
        String labeltext = getTextInternal(cell);
        
        os.openRecord(24589, 64 + labeltext.length() + 2 + sNumberFormat.getBytes().length + 2 );
        os.writeInt(index);
        os.writeIntBoolean(autoText);
        os.writeIntBoolean(false);
        os.writeIntBoolean(showLegendKey);
        os.writeIntBoolean(false); 
        os.writeInt(icLabel.alignHorizontal);
        os.writeInt(icLabel.alignVertical);
        os.writeInt(icLabel.getOrientation());             
        os.writeInt(position);
        os.writeInt(type);
        os.writeInt(charttype);
        os.writeInt(icLabel.textformat != null ? icLabel.textformat.getCategoryFormat() : 0);
        os.writeInt(icLabel.textformat != null ? icLabel.textformat.getCategory() : 0);
        os.writeString(sNumberFormat);
        os.writeString(labeltext);
        os.writeInt(icLabel.offsetX);
        os.writeInt(icLabel.offsetY);
        // Written last, so read can skip it when the record ends before it.
        os.writeIntBoolean(showValueXY);
        os.closeRecord();
        
        border.write(os);
        font.write(os);
        interior.write(os);
	}

}
