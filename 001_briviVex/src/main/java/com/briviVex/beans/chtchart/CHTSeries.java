/*
 * Models one chart series: where its values sit in the chart data, its series-wide formatting, and
 * sparse per-point overrides for labels and points that fall back to the series defaults when a
 * slot is null. Changing the chart type goes through setChartTypeInternal, which resets axes and
 * formatting and then lets the painter for the new type apply its own defaults. Painting, hit
 * testing and selection outlines are handed to shared static painters, chosen by looking the chart
 * type up in paintIndices. getMinMax computes axis ranges and keeps stacked running totals in
 * vectors owned by the axes group. State is saved and loaded through a binary record stream
 * (read/write), an undo stream and an exchange object, and each has its own field order.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartSeries;
import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICConic2D;
import com.briviVex.graphics.gfx2D.ICConicDoughnutModel2D;
import com.briviVex.graphics.gfx2D.ICConicPiece2D;
import com.briviVex.graphics.gfx2D.ICMarker2D;
import com.briviVex.graphics.gfx3D.ICGfxEnvironment3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.util.ICGroupMap;
import com.briviVex.util.ICGroupMapMember;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Uses chart, chartLayer, globals and repaint from its superclass; every getter and setter below
 * that touches axes or data reaches them through chart.axesGroups[axesgroup].
 */
public class CHTSeries extends ChartObject
{
	/**
	 * Colored value bands. recalcAutoValueRanges and recalcValueRangesType rebuild them,
	 * paintValueRanges draws them as speedometer arcs, and getInteriorInternal(double, int) uses
	 * them to color column and bar interiors by value.
	 */
	CHTSeriesValueRanges valueRanges;
	CHTTrendLines trendLines;

	/**
	 * Sparse per-category label overrides, indexed by category. A null slot or an index past the
	 * end falls back to dataLabel. getOrCreateDataLabel grows the array and read rebuilds it.
	 */
	CHTDataLabel []dataLabels;
	/**
	 * Sparse per-category point overrides, indexed by category. Null slots fall back to the
	 * series-wide border, interior, marker and pointer. getOrCreatePoint grows the array and read
	 * rebuilds it.
	 */
	CHTPoint []dataPoints;

	CHTUpAreas upAreas;
	CHTDownAreas downAreas;

	CHTStdDistribution stdDistribution;

	CHTErrorBars errorBarsX;
	CHTErrorBars errorBarsY;
	CHTPointer pointer;
	/**
	 * Series-wide label. getDataLabelInternal also hands out this single instance for every
	 * category that has no override, after rewriting its index.
	 */
	CHTDataLabel dataLabel;
	ICMarker2D marker;
	CHTInterior interior;
	CHTBorder border;

	/**
	 * Cells of this series in the chart data. When chart.plotBy is 0 the series is one row and
	 * width is the category count; otherwise it is one column and height is the count.
	 */
	Rectangle rangeData;
	/**
	 * One cell holding the series name. getLabel reads it only when both width and height are
	 * positive.
	 */
	Rectangle rangeLabel;

	boolean smooth = false;

	boolean hasShadow = false;
	boolean has3DEffect = false;
	boolean hasErrorBars = false;
	boolean hasDataLabels = false;
	boolean leaderLines = false;
	boolean invertIfNegative = false;
	boolean paintStepWise = false;
	boolean paintStepUpRight = true;
	/**
	 * When true, recalcAutoValueRanges replaces the value ranges with three equal bands of the
	 * axis scale. read and write persist it.
	 */
	boolean valueRangesAutomatic = false;

	/**
	 * Set during the X pass (which == 1) of getMinMax for value histograms. The class interval is
	 * derived at the end of that pass, and the value pass (which == 0) then uses all three, so the
	 * X pass has to run first.
	 */
	double histogramClassMax = 0.0;
	double histogramClassMin = 0.0;
	double histogramClassInterval = 0.0;

	int index = 0;
	int axesgroup = 0;
	int charttype = 0;
	int explosion = 0;
	int histogramClasses = 5;
	int barShape = 0;

	/**
	 * Runtime selection data that is not written by write or storeUndo.
	 */
	ICVectorPoint selectionSeries = new ICVectorPoint();	/* runtime*/
	/**
	 * For each point index, the list of points that toSelectionPoint builds for the selection
	 * outline.
	 */
	ICVectorObject selectionPoints = new ICVectorObject();	/* runtime*/

	ICVectorDouble histogramClassCounts = new ICVectorDouble();
	/**
	 * Painters shared by every series and addressed by position through paintIndices, so
	 * reordering or inserting entries changes which painter each chart type gets.
	 */
	static ChartSeriesPaint paints2D[] =
	{
		new ChartSeriesColumnPaint(),
		new ChartSeriesBarPaint(),
		new ChartSeriesLinePaint(),
		new ChartSeriesProfilePaint(),
		new ChartSeriesPiePaint(),
		new ChartSeriesPieTiledPaint(),
		new ChartSeriesPieBarPaint(),
		new ChartSeriesPiePiePaint(),
		new ChartSeriesScatterPaint(),
		new ChartSeriesAreaPaint(),
		new ChartSeriesDoughnutPaint(),
		new ChartSeriesRadarPaint(),
		new ChartSeriesBubblePaint(),
		new ChartSeriesStockPaint(),
		new ChartSeriesMilestonePaint(),
		new ChartSeriesSpeedometerPaint(),
		new ChartSeriesQuadrantPaint(),
		new ChartSeriesStepPaint(),
		new ChartSeriesHistogramPaint(),
	};

	/**
	 * 3D painters, addressed the same way as paints2D. setChartTypeInternal picks this table when
	 * is3D() is true, and the 3D paint and getObjectPoints overloads always use it.
	 */
	static ChartSeries3DPaint paints3D[] =
	{
		new ChartSeries3DColumnPaint(),
		new ChartSeries3DBarPaint(),
		new ChartSeries3DLinePaint(),
		new ChartSeries3DPiePaint(),
		new ChartSeries3DPieTiledPaint(),
		new ChartSeries3DAreaPaint(),
		new ChartSeries3DCylinderPaint(),
		new ChartSeries3DBarCylinderPaint(),
		new ChartSeries3DConePaint(),
		new ChartSeries3DBarConePaint(),
		new ChartSeries3DPyramidPaint(),
		new ChartSeries3DBarPyramidPaint(),
		new ChartSeries3DSurfacePaint(),
	};

	/**
	 * Indexed by chart type constant. Each entry is a position in paints2D or paints3D, and -1
	 * means no painter. paint and getObjectPoints skip entries that are negative or past the table
	 * length, but setChartTypeInternal indexes paints2D or paints3D with the entry directly.
	 */
	static int paintIndices[] =
	{
		0, 0, 0, 0, 0, 0, 0, 6, 10, -1, 1, 1, 1, 1, 1, 1, -1, -1, -1, -1,
		2, 2, 2, 2, 2, 2, 2, -1, -1, -1, 3, 3, 3, 3, 3, 3, -1, -1, -1, -1,
		4, 4, 7, 6, 3, 3, 5, 4, -1, -1, 8, 8, 8, -1, -1, -1, -1, -1, -1, -1,
		9, 9, 9, 5, 5, 5, -1, -1, -1, -1, 10, 10, -1, -1, -1, -1, -1, -1, -1, -1,
		11, 11, 11, -1, -1, -1, -1, -1, -1, -1, 12, 12, 12, 12, 12, 12, -1, -1, -1, -1,
		13, 13, 13, 13, -1, -1, -1, -1, -1, -1, 12, 12, 12, 12, -1, -1, -1, -1, -1, -1,
		6, 6, 6, 7, 7, 7, 6, -1, -1, -1, 8, 8, 8, 9, 9, 9, 8, -1, -1, -1,
		10, 10, 10, 11, 11, 11, 10, -1, -1, -1, 14, 14, 14, 14, -1, -1, -1, -1, -1, -1,
		17, 17, -1, -1, -1, -1, -1, -1, -1, -1, 18, 18, 18, 18, -1, -1, -1, -1, -1, -1,
		15, 15, 15, 15, -1, -1, -1, -1, -1, -1, 16, 16, 16, 16, -1, -1, -1, -1, -1, -1,
		0, 0, 1, 1, -1, -1, -1, -1, -1, -1
	};

	/**
	 * Creates every formatting sub-object and sets its series back-reference so it can read this
	 * series' state. The colors set here are provisional because index is still 0; init recomputes
	 * them once the real position is known.
	 */
	CHTSeries(ICShapeChart ch)
	{
		super(ch);
		// With index 0 this is (0 + 33) % 64 + 1 = 34. The formula always yields a color index
		// from 1 to 64.
		int seriesColorOffset = (index + 33) % 64 + 1;
		rangeData = new Rectangle(0, 0, 0, 0);
		rangeLabel = new Rectangle(0, 0, 0, 0);
		border = new CHTBorder(ch, seriesColorOffset);
		interior = new CHTInterior(ch);
		marker = new ICMarker2D(globals.envGfx, -1, 250, seriesColorOffset, seriesColorOffset, index % 9, 250, seriesColorOffset, seriesColorOffset);
		dataLabel = new CHTDataLabel(ch);
		pointer = new CHTPointer(ch);
		errorBarsX = new CHTErrorBars(ch);
		errorBarsY = new CHTErrorBars(ch);
		stdDistribution = new CHTStdDistribution(ch);
		upAreas = new CHTUpAreas(ch, this);
		downAreas = new CHTDownAreas(ch, this);
		dataPoints = new CHTPoint[0];
		dataLabels = new CHTDataLabel[0];
		trendLines = new CHTTrendLines(ch);
		valueRanges = new CHTSeriesValueRanges(ch);
		dataLabel.series = this;
		pointer.series = this;
		errorBarsX.series = this;
		errorBarsY.series = this;
		trendLines.series = this;
		stdDistribution.series = this;
	}

	public int getAxesGroup()
	{
		return axesgroup;
	}

	/**
	 * Accepts any value, but other methods index chart.axesGroups with it. Only setExchangeData
	 * restricts it, to 0 or 1.
	 */
	public void setAxesGroup(int axesGroup)
	{
		axesgroup = axesGroup;
		repaint();
	}

	public int getChartType()
	{
		return charttype;
	}

	/**
	 * Always runs with reset true, so axes, plot area and series formatting go back to the
	 * defaults for the new type.
	 */
	public void setChartType(int chartType)
	{
		setChartTypeInternal(chartType, true);
		repaint();
	}

	public int getExplosion()
	{
		return explosion;
	}

	public void setExplosion(int explosion)
	{
		this.explosion = explosion;
		repaint();
	}

	public int getHistogrammClasses()
	{
		return histogramClasses;
	}

	public void setHistogrammClasses(int histogrammClasses)
	{
		this.histogramClasses = histogrammClasses;
		repaint();
	}

	public int getBarShape()
	{
		return barShape;
	}

	public void setBarShape(int barShape)
	{
		this.barShape = barShape;
		repaint();
	}

// Use CHTSeries.marker.
	public int getMarkerStyle()
	{
		return 0;
	}

// Use CHTSeries.marker.
	public void setMarkerStyle(int markerStyle)
	{
	}

// Use CHTSeries.marker.
	public int getMarkerSize()
	{
		return 0;
	}

// Use CHTSeries.marker.
	public void setMarkerSize(int size)
	{
	}

// Use CHTSeries.marker.
	public int getMarkerBackgroundColor()
	{
		return 0;
	}

// Use CHTSeries.marker.
	public void setMarkerBackgroundColor(int backgroundColor)
	{
	}

// Use CHTSeries.marker.
	public int getMarkerBackgroundColorIndex()
	{
		return 0;
	}

// Use CHTSeries.marker.
	public void setMarkerBackgroundColorIndex(int backgroundColorIndex)
	{
	}

// Use CHTSeries.marker.
	public int getMarkerForegroundColor()
	{
		return 0;
	}

// Use CHTSeries.marker.
	public void setMarkerForegroundColor(int foregroundColor)
	{
	}

// Use CHTSeries.marker.
	public int getMarkerForegroundColorIndex()
	{
		return 0;
	}

// Use CHTSeries.marker.
	public void setMarkerForegroundColorIndex(int foregroundColorIndex)
	{
	}

	public boolean getShadow()
	{
		return hasShadow;
	}

	public void setShadow(boolean shadow)
	{
		this.hasShadow = shadow;
		repaint();
	}

	public boolean getSmooth()
	{
		return smooth;
	}

	public void setSmooth(boolean smooth)
	{
		this.smooth = smooth;
		repaint();
	}

	public boolean getUpRight()
	{
		return paintStepUpRight;
	}

	public void setUpRight(boolean upRight)
	{
		this.paintStepUpRight = upRight;
		repaint();
	}

	public boolean getHas3DEffect()
	{
		return has3DEffect;
	}

	public void setHas3DEffect(boolean has3DEffect)
	{
		this.has3DEffect = has3DEffect;
		repaint();
	}

	public boolean getHasErrorBars()
	{
		return hasErrorBars;
	}

	public void setHasErrorBars(boolean errBars)
	{
		this.hasErrorBars = errBars;
		repaint();
	}

	/**
	 * Derived from the label's visibility and type; it does not read the hasDataLabels field.
	 */
	public boolean getHasDataLabels()
	{
		return dataLabel.icLabel.visible && dataLabel.type != CT_DATALABELS_SHOW_NONE;
	}

	/**
	 * Whenever the label type is SHOW_NONE it becomes SHOW_VALUE, even when labels are being
	 * hidden, so showing them later displays values.
	 */
	public void setHasDataLabels(boolean hasDataLabels)
	{
		dataLabel.icLabel.visible = hasDataLabels;
		if(dataLabel.type == CT_DATALABELS_SHOW_NONE)
			dataLabel.type = CT_DATALABELS_SHOW_VALUE;
		repaint();
	}

	public boolean getHasLeaderLines()
	{
		return leaderLines;
	}

	public void setHasLeaderLines(boolean leaderLines)
	{
		this.leaderLines = leaderLines;
		repaint();
	}

	public boolean getHasStdDistribution()
	{
		return stdDistribution.visible;
	}

	public void setHasStdDistribution(boolean hasStdDistribution)
	{
		stdDistribution.visible = hasStdDistribution;
		repaint();
	}

	/**
	 * Reports only upAreas, because setHasUpDownAreas always sets both areas together.
	 */
	public boolean getHasUpDownAreas()
	{
		return upAreas.visible;
	}

	public void setHasUpDownAreas(boolean hasUpDownAreas)
	{
		upAreas.visible = hasUpDownAreas;
		downAreas.visible = hasUpDownAreas;
		repaint();
	}

	public boolean getInvertIfNegative()
	{
		return invertIfNegative;
	}

	public void setInvertIfNegative(boolean invertIfNegative)
	{
		this.invertIfNegative = invertIfNegative;
		repaint();
	}

	public Rectangle getDataRange()
	{
		return new Rectangle(0, 0, 0, 0);
	}

	public void setDataRange(Rectangle dataRange)
	{
	}

	public Rectangle getLabelRange()
	{
		return new Rectangle(0, 0, 0, 0);
	}

	public void setLabelRange(Rectangle labelRange)
	{
	}

	public CHTBorder getBorder()
	{
		return this.border;
	}

	public CHTInterior getInterior()
	{
		return this.interior;
	}

	public ICMarker2D getMarker()
	{
		return this.marker;
	}

	public CHTDataLabel getDataLabels()
	{
		return this.dataLabel;
	}

	public CHTPointer getPointer()
	{
		return this.pointer;
	}

	public CHTErrorBars getErrorBarsX()
	{
		return this.errorBarsX;
	}

	public CHTErrorBars getErrorBarsY()
	{
		return this.errorBarsY;
	}

	public CHTStdDistribution getStandardDistribution()
	{
		return this.stdDistribution;
	}

	/**
	 * Creates a point override on demand, so calling this gives the index a copy of its current
	 * effective formatting.
	 */
	public CHTPoint getPoint(int index)
	{
		return getOrCreatePoint(index);
	}

	public CHTPoints getPoints()
	{
		return null;
	}

	public CHTTrendLines getTrendLines()
	{
		return this.trendLines;
	}

	/**
	 * Indices at or beyond the current count are ignored.
	 */
	public void removeValueRange(int index)
	{
		if(index >= valueRanges.getCount())
			return;
		valueRanges.delete(index);
	}

	public int getValueRangeCount()
	{
		return valueRanges.getCount();
	}

	/**
	 * Appends a new range through the package-private overload, which returns the new position,
	 * then looks the range up at that position.
	 */
	public CHTSeriesValueRange addValueRange()
	{
		return getValueRange(addValueRange(new CHTSeriesValueRange(chart)));
	}

	/**
	 * Returns null for an index at or beyond the count.
	 */
	public CHTSeriesValueRange getValueRange(int index)
	{
		if(index >= valueRanges.getCount())
			return null;
		return valueRanges.item(index);
	}

	public CHTSeriesValueRanges getValueRanges()
	{
		return this.valueRanges;
	}

	public void applyDataLabels(int dataLabelType)
	{
	}

	/**
	 * Sets the series position and axes group and derives its automatic colors from them. For
	 * example, index 2 with chart.seriesColorOffset 10 gives (2 + 10) % 64 + 1 = 13. Marker shapes
	 * cycle through 9 automatic types and pointer styles through 21. dataLabel.init receives the
	 * current charttype, so label defaults follow whatever type is set when init runs.
	 */
	void init(int index, int group)
	{
		this.index = index;
		this.axesgroup = group;
		int seriesColorOffset = (index + chart.seriesColorOffset) % 64 + 1;

		interior.paint.set(seriesColorOffset);
		border.stroke.set(seriesColorOffset);
		marker.type = -1;
		marker.autoType = index % 9;
		marker.paint.set(seriesColorOffset);
		marker.stroke.set(seriesColorOffset);
		pointer.styleAutomatic = index % 21;
		pointer.border.stroke.set(-1, seriesColorOffset);
		pointer.border.stroke.weight = CT_BORDER_WEIGHT_CUSTOM;
		pointer.border.stroke.weightCustom = 100;
		pointer.marker.type = -1;
		pointer.marker.autoType = 7;
		pointer.marker.paint.set(-1, seriesColorOffset);
		pointer.marker.stroke.set(-1, seriesColorOffset);
		dataLabel.init(chart, this.charttype);
		// Direction 0 for the X error bars and 1 for the Y error bars. getMinMax relies on this
		// split when it picks errorBarsX or errorBarsY.
		errorBarsX.setDirection(0);
		errorBarsY.setDirection(1);
		upAreas.init();
		downAreas.init();
		trendLines.init(chart, this);
		stdDistribution.init(chart, this);
	}

	/**
	 * Places the series in the plot range by its index: one row per series when plotBy is 0, with
	 * the label cell one column to the left; otherwise one column per series, with the label one
	 * row above. For example, plotRect (1,1,5,3), index 2 and plotBy 0 give data (1,3,5,1) and
	 * label (0,3,1,1).
	 */
	void initRects(Rectangle plotRect)
	{
		if(chart.plotBy == 0)
		{
			rangeData.setBounds(plotRect.x, plotRect.y + index, plotRect.width, 1);
			rangeLabel.setBounds(plotRect.x - 1, plotRect.y + index, 1, 1);
		}
		else
		{
			rangeData.setBounds(plotRect.x + index, plotRect.y, 1, plotRect.height);
			rangeLabel.setBounds(plotRect.x + index, plotRect.y - 1, 1, 1);
		}
	}

	/**
	 * Passes the component only to the label, pointer and trend lines.
	 */
	@Override
	void setComponent(Component component)
	{
		dataLabel.setComponent(component);
		pointer.setComponent(component);
		trendLines.setComponent(component);
	}

	/**
	 * Appends and returns the new range's position, which is always count - 1 right after the add.
	 */
	int addValueRange(CHTSeriesValueRange valueRange)
	{
		valueRanges.add(valueRange);
		return valueRanges.getCount() - 1;
	}

	/**
	 * Does nothing unless valueRangesAutomatic is set. Otherwise it discards the existing ranges
	 * and adds three equal bands over the scale of axes[1] when hasSecondAxes is true, or axes[0]
	 * otherwise. For example, scale 0 to 90 gives 0–30, 30–60 and 60–90.
	 */
	void recalcAutoValueRanges(boolean hasSecondAxes)
	{
		CHTAxesGroup ag = chart.axesGroups[axesgroup];
		CHTAxis axis0 = hasSecondAxes?ag.axes[1]:ag.axes[0];
		if(valueRangesAutomatic)
		{
			CHTSeriesValueRange chts2vr = null;
			valueRanges.clear();
			chts2vr = addValueRange();
			chts2vr.valueFrom = axis0.getMinimumScale();
			chts2vr.valueTo = axis0.getMinimumScale() + (axis0.getMaximumScale() - axis0.getMinimumScale()) / 3.0D;
			chts2vr.colorIndex = 3;
			chts2vr = addValueRange();
			chts2vr.valueFrom = axis0.getMinimumScale() + (axis0.getMaximumScale() - axis0.getMinimumScale()) / 3.0D;
			chts2vr.valueTo = axis0.getMinimumScale() + (axis0.getMaximumScale() - axis0.getMinimumScale()) / 3.0D * 2D;
			chts2vr.colorIndex = 35;
			chts2vr = addValueRange();
			chts2vr.valueFrom = axis0.getMinimumScale() + (axis0.getMaximumScale() - axis0.getMinimumScale()) / 3.0D * 2D;
			chts2vr.valueTo = axis0.getMaximumScale();
			chts2vr.colorIndex = 53;
		}
	}

	/**
	 * Takes the component-wise maximum of the preferred sizes of all visible labels, using each
	 * category's override or the shared label. It returns an empty size when every label is
	 * SHOW_NONE or there are no categories.
	 */
	Size getMaxLabelSize()
	{
		Size maxSize = new Size();
		CHTDataLabel l = null;
		int count = getCategoryCount();
		for(int count0 = 0; count0 < count; count0++)
		{
			l = getDataLabelInternal(count0);
			if(l != null && l.type != CT_DATALABELS_SHOW_NONE)
			{
				Size size = l.getPreferredSize();
				maxSize.cx = Math.max(maxSize.cx, size.cx);
				maxSize.cy = Math.max(maxSize.cy, size.cy);
			}
		}
		return maxSize;
	}

	/**
	 * Applies a new chart type. The old-type flags are captured first because isChartTypeOf reads
	 * the charttype field, which is overwritten just below. With reset, axes, plot area, markers
	 * and borders return to the defaults for the new type. Without reset, only type-bound state
	 * changes: bar shape, value ranges, painter init, point alignment and secondary axis
	 * visibility.
	 */
	void setChartTypeInternal(int chartType, boolean reset)
	{
		CHTAxesGroup ag = chart.axesGroups[axesgroup];
		ICGroupMapMember oldGroup = chart.groupCharttype.getMember(charttype);
		ICGroupMapMember newGroup = chart.groupCharttype.getMember(chartType);
		boolean oldIsPie = this.isChartTypeOf(CT_PIE_OF_PIE, CT_BAR_OF_PIE);
		boolean oldIsRangeType = this.isChartTypeOf(CT_STOCK_HLC, CT_STOCK_VOHLC);
		boolean oldIsRangeTypeUpDown = this.isChartTypeOf(CT_STOCK_HLC, CT_STOCK_VOHLC);
		boolean oldIsQuadrant = chart.axesGroups[0].hasChartTypeOf(CT_QUADRANTMATRIX_LEFTBOTTOM, CT_QUADRANTMATRIX_LEFTTOP) || chart.axesGroups[0].hasChartTypeOf(CT_PORTFOLIO_LEFTBOTTOM, CT_PORTFOLIO_LEFTOTP);
		boolean oldIsSurface = this.isChartTypeOf(CT_SURFACE_TOPVIEW, CT_SURFACE_TOPVIEW_WIREFRAME) && chartType != CT_SURFACE_TOPVIEW && chartType != CT_SURFACE_TOPVIEW_WIREFRAME;
		boolean oldIsRangeTypeBorder = this.isChartTypeOf(CT_STOCK_HLC, CT_STOCK_VOHLC);
		boolean oldIsBorderAuto = charttype == CT_XYSCATTER || chart.axesGroups[0].hasChartTypeOf(CT_QUADRANTMATRIX_LEFTBOTTOM, CT_QUADRANTMATRIX_LEFTTOP);
		boolean isBorderAuto = false;
		// From here on, isChartTypeOf tests the new type. The field keeps the new value even if
		// the group lookup below fails and the rest is skipped.
		charttype = chartType;
		// Line-like types whose automatic border uses the series color. Stock OHLC and VOHLC count
		// only for series other than index 0.
		boolean newCurves = this.isChartTypeOf(CT_LINE, CT_LINE_MARKERS_STACKED100) || this.isChartTypeOf(CT_PROFILE, CT_PROFILE_MARKERS_STACKED100) || this.isChartTypeOf(CT_XYSCATTER, CT_XYSCATTER_SMOOTH_NOMARKERS) || this.isChartTypeOf(CT_RADAR, CT_RADAR_MARKERS) 
				|| this.isChartTypeOf(CT_MILESTONE_TRIANGLE, CT_MILESTONE_MARKERS) || this.isChartTypeOf(CT_STEP_LINE, CT_STEP_AREA) || this.isChartTypeOf(CT_QUADRANTMATRIX_LEFTBOTTOM, CT_QUADRANTMATRIX_LEFTTOP)
				|| (charttype == CT_STOCK_OHLC || charttype == CT_STOCK_VOHLC) && index != 0 || charttype == CT_STOCK_HLC || charttype == CT_STOCK_VHLC;
		boolean newIs3D = chart.axesGroups[0].has3DChartType();

		if(oldGroup != null && newGroup != null)
		{
			// the plot area is reset only when the old and the new chart type share no group
			isBorderAuto = true;
			// Setting both counters to -1 leaves both loops at the first shared group ID. For
			// example, old groups {A, B} and new groups {B} share B, so isBorderAuto ends false.
			for(int count = oldGroup.countGroup() - 1; count >= 0; count--)
			{
				for(int counta = newGroup.countGroup() - 1; counta >= 0; counta--)
					if(oldGroup.getGroupID(count) == newGroup.getGroupID(counta))
					{
						isBorderAuto = false;
						counta = count = -1;
					}
			}
			boolean newIs2D = this.isChartTypeOf(CT_MILESTONE_TRIANGLE, CT_MILESTONE_TRIANGLE_MARKERS);
			ag.axes[0].axis2D.plotRadar = ag.axes[0].axis2D.plotSpeedometer = false;
			ag.axes[1].axis2D.plotRadar = ag.axes[1].axis2D.plotSpeedometer = false;
			ag.axes[0].axis2D.plotTriangular = newIs2D;
			ag.axes[1].axis2D.plotTriangular = newIs2D;
			// The standard distribution is hidden on every type change, with or without reset.
			stdDistribution.visible = false;
			if(reset)
			{
				smooth = false;
				if(isBorderAuto)
				{
					// If either axes group now holds a 3D, radar, pie or doughnut type, the plot
					// area loses both its border and its fill. Otherwise only the border returns
					// to automatic.
					boolean newIsStockGroup = newIs3D || chart.axesGroups[0].hasChartTypeOf(CT_RADAR, CT_RADAR_FILLED) || chart.axesGroups[1].hasChartTypeOf(CT_RADAR, CT_RADAR_FILLED);
					newIsStockGroup |= chart.axesGroups[0].hasChartTypeOf(CT_PIE, CT_PIE_TILED) || chart.axesGroups[1].hasChartTypeOf(CT_PIE, CT_PIE_TILED);
					newIsStockGroup |= chart.axesGroups[0].hasChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED) || chart.axesGroups[1].hasChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED);
					if(newIsStockGroup)
					{
						chartLayer.groupChart.plotArea.border.stroke.colorIndex = CT_COLORINDEX_NONE;
						chartLayer.groupChart.plotArea.interior.paint.colorIndex = CT_COLORINDEX_NONE;
					}
					else
						chartLayer.groupChart.plotArea.border.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
				}

				if(this.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER))
				{
					// Diagonal orientations (above VERTICAL) become AUTOMATIC for speedometer types.
					if(ag.axes[1].tickLabels.icLabel.getOrientation() > CT_ORIENTATION_VERTICAL)
						ag.axes[1].tickLabels.icLabel.setOrientation(CT_ORIENTATION_AUTOMATIC);
					// Speedometer types give the value axis a custom line weight of 100 and the
					// category axis' automatic color.
					ag.axes[1].border.stroke.weight = CT_BORDER_WEIGHT_CUSTOM;
					ag.axes[1].border.stroke.weightCustom = 100;
					ag.axes[1].border.stroke.colorIndex = ag.axes[0].border.stroke.colorIndexAutomatic;
				}

				// Both axes of this group go back to automatic crossing, outside major ticks, no
				// minor ticks and labels next to the axis.
				ag.axes[0].setCrosses(CT_AXIS_CROSSES_AUTOMATIC);
				ag.axes[0].setMajorTickMark(CT_TICKMARK_OUTSIDE);
				ag.axes[0].setMinorTickMark(CT_TICKMARK_NONE);
				ag.axes[0].setTickLabelPosition(CT_TICKLABEL_POSITION_NEXTTOAXIS);
				ag.axes[1].setCrosses(CT_AXIS_CROSSES_AUTOMATIC);
				ag.axes[1].setMajorTickMark(CT_TICKMARK_OUTSIDE);
				ag.axes[1].setMinorTickMark(CT_TICKMARK_NONE);
				ag.axes[1].setTickLabelPosition(CT_TICKLABEL_POSITION_NEXTTOAXIS);
				ag.varyByCategories = false;
				ICGroupMapMember grp = chart.groupAxis.getMember(charttype);
				// Scroll bars are reset before the type changes, and setAxisModel runs only after
				// type and typeScale are settled for both groups.
				chart.axesGroups[0].axes[0].resetScrollBars();
				chart.axesGroups[1].axes[0].resetScrollBars();
				// The X axis type follows the axis group of the new chart type: a value axis for time and
				// value axes, a category axis for category axes. A value axis keeps a linear or logarithmic
				// scale, and any other scale type falls back to linear.
				if(!grp.isMember(chart.groupAxis.getGroupID("XNone")))
				{
					if(grp.isMember(chart.groupAxis.getGroupID("XTime")))
					{
						if(chart.axesGroups[0].axes[0].type != CT_VALUE_AXIS)
							chart.axesGroups[0].axes[0].type = CT_VALUE_AXIS;
						if(chart.axesGroups[1].axes[0].type != CT_VALUE_AXIS)
							chart.axesGroups[1].axes[0].type = CT_VALUE_AXIS;
					}
					else
					if(grp.isMember(chart.groupAxis.getGroupID("XVal")))
					{
						if(chart.axesGroups[0].axes[0].type != CT_VALUE_AXIS)
							chart.axesGroups[0].axes[0].type = CT_VALUE_AXIS;
						if(chart.axesGroups[0].axes[0].typeScale != CT_LINEAR && chart.axesGroups[0].axes[0].typeScale != CT_LOGARITHMIC)
							chart.axesGroups[0].axes[0].typeScale = CT_LINEAR;
						if(chart.axesGroups[1].axes[0].type != CT_VALUE_AXIS)
							chart.axesGroups[1].axes[0].type = CT_VALUE_AXIS;
						if(chart.axesGroups[1].axes[0].typeScale != CT_LINEAR && chart.axesGroups[1].axes[0].typeScale != CT_LOGARITHMIC)
							chart.axesGroups[1].axes[0].typeScale = CT_LINEAR;
					}
					else
					if(grp.isMember(chart.groupAxis.getGroupID("XCat")))
					{
						if(chart.axesGroups[0].axes[0].type != CT_CATEGORY_AXIS)
							chart.axesGroups[0].axes[0].type = CT_CATEGORY_AXIS;
						if(chart.axesGroups[0].axes[0].typeScale != CT_LINEAR)
							chart.axesGroups[0].axes[0].typeScale = CT_LINEAR;
						if(chart.axesGroups[1].axes[0].type != CT_CATEGORY_AXIS)
							chart.axesGroups[1].axes[0].type = CT_CATEGORY_AXIS;
						if(chart.axesGroups[1].axes[0].typeScale != CT_LINEAR)
							chart.axesGroups[1].axes[0].typeScale = CT_LINEAR;
					}
				}

				chart.axesGroups[0].axes[0].setAxisModel();
				chart.axesGroups[1].axes[0].setAxisModel();
				chart.axesGroups[0].axes[1].resetScrollBars();
				chart.axesGroups[1].axes[1].resetScrollBars();
				// Mirrors the X block for axes[1] of both groups, using numeric type and scale
				// codes instead of named constants.
				if(!grp.isMember(chart.groupAxis.getGroupID("YNone")))
				{
					if(grp.isMember(chart.groupAxis.getGroupID("YTime")))
					{
						if(chart.axesGroups[0].axes[1].type != 2)
							chart.axesGroups[0].axes[1].type = 2;
						if(chart.axesGroups[1].axes[1].type != 2)
							chart.axesGroups[1].axes[1].type = 2;
					}
					else
					if(grp.isMember(chart.groupAxis.getGroupID("YVal")))
					{
						if(chart.axesGroups[0].axes[1].type != 2)
							chart.axesGroups[0].axes[1].type = 2;
						if(chart.axesGroups[0].axes[1].typeScale != 0 && chart.axesGroups[0].axes[1].typeScale != 1)
							chart.axesGroups[0].axes[1].typeScale = 0;
						if(chart.axesGroups[1].axes[1].type != 2)
							chart.axesGroups[1].axes[1].type = 2;
						if(chart.axesGroups[1].axes[1].typeScale != 0 && chart.axesGroups[1].axes[1].typeScale != 1)
							chart.axesGroups[1].axes[1].typeScale = 0;
					}
					else
					if(grp.isMember(chart.groupAxis.getGroupID("YCat")))
					{
						if(chart.axesGroups[0].axes[1].type != 0)
							chart.axesGroups[0].axes[1].type = 0;
						if(chart.axesGroups[0].axes[1].typeScale != 0)
							chart.axesGroups[0].axes[1].typeScale = 0;
						if(chart.axesGroups[1].axes[1].type != 0)
							chart.axesGroups[1].axes[1].type = 0;
						if(chart.axesGroups[1].axes[1].typeScale != 0)
							chart.axesGroups[1].axes[1].typeScale = 0;
					}
				}

				chart.axesGroups[0].axes[1].setAxisModel();
				chart.axesGroups[1].axes[1].setAxisModel();
				// Series lines survive only for column and bar types, and never when coming from a
				// pie-of-pie type. High-low lines and up-down bars survive only for line and
				// profile types, and are cleared when coming from a stock type.
				if(oldIsPie || !this.isChartTypeOf(CT_COLUMN_CLUSTERED, CT_COLUMN_STACKED100) && !this.isChartTypeOf(CT_BAR_CLUSTERED, CT_BAR_STACKED100))
					ag.hasSeriesLines = false;
				if(oldIsRangeType || !this.isChartTypeOf(CT_LINE, CT_LINE_MARKERS_STACKED100) && !this.isChartTypeOf(CT_PROFILE, CT_PROFILE_MARKERS_STACKED100))
					ag.hasHighLowLines = false;
				if(oldIsRangeTypeUpDown || !this.isChartTypeOf(CT_LINE, CT_LINE_MARKERS_STACKED100) && !this.isChartTypeOf(CT_PROFILE, CT_PROFILE_MARKERS_STACKED100))
					ag.hasUpDownBars = false;
				if(oldIsQuadrant)
					if(!isChartTypeOf(CT_QUADRANTMATRIX_LEFTBOTTOM, CT_QUADRANTMATRIX_LEFTTOP) && !this.isChartTypeOf(CT_PORTFOLIO_LEFTBOTTOM, CT_PORTFOLIO_LEFTOTP))
						chartLayer.groupChart.plotArea.quadrantVisible = false;
				// oldIsSurface is false whenever the new type is a top-view surface, so any switch
				// to a top-view surface sets a straight overhead view (90/0/0). Every other type
				// gets elevation 15, rotation 20 and perspective 30.
				if(!oldIsSurface && this.isChartTypeOf(CT_SURFACE_TOPVIEW, CT_SURFACE_TOPVIEW_WIREFRAME))
				{
					chart.elevation = 90;
					chart.rotation = 0;
					chart.perspective = 0;
				}
				else
				{
					chart.elevation = 15;
					chart.rotation = 20;
					chart.perspective = 30;
				}
				// The marker and pointer go back to their reset style code, and the marker to an
				// automatic shape from index % 9 at size 250.
				pointer.style = -2;
				marker.type = -2;
				marker.autoType = index % 9;
				marker.size = 250;
				marker.autoSize = 250;
				marker.direction = 0;

				// Leaving a stock, scatter or quadrant type puts the series border back to the
				// automatic color.
				if(oldIsRangeTypeBorder)
					border.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
				if(oldIsBorderAuto)
					border.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
				// For example, index 1 with chart.seriesColorOffset 5 gives (1 + 5) % 64 + 1 = 7
				// for curves. Non-curve types use color index 2.
				if(newCurves)
					border.stroke.colorIndexAutomatic = (index + chart.seriesColorOffset) % 64 + 1;
				else
					border.stroke.colorIndexAutomatic = 2;
				border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
				border.stroke.weightCustom = 25;
				if(this.isChartTypeOf(CT_STOCK_HLC, CT_STOCK_VOHLC))
					hasErrorBars = false;
			}
			// Runs with or without reset. Column and bar 3D types use shape 0, cylinders 3,
			// pyramids 1 and cones 4. Other types keep their current shape.
			switch(charttype)
			{
			case CT_3DCOLUMN_CLUSTERED:
			case CT_3DCOLUMN_STACKED:
			case CT_3DCOLUMN_STACKED100:
			case CT_3DCOLUMN:
			case CT_3DBAR_CLUSTERED:
			case CT_3DBAR_STACKED:
			case CT_3DBAR_STACKED100:
				barShape = 0;
				break;

			case CT_3DCYLINDER:
			case CT_CYLINDER_CLUSTERED:
			case CT_CYLINDER_STACKED:
			case CT_CYLINDER_STACKED100:
			case CT_BARCYLINDER_CLUSTERED:
			case CT_BARCYLINDER_STACKED:
			case CT_BARCYLINDER_STACKED100:
			case CT_CYLINDER:
				barShape = 3;
				break;

			case CT_3DPYRAMID:
			case CT_PYRAMID_CLUSTERED:
			case CT_PYRAMID_STACKED:
			case CT_PYRAMID_STACKED100:
			case CT_BARPYRAMID_CLUSTERED:
			case CT_BARPYRAMID_STACKED:
			case CT_BARPYRAMID_STACKED100:
			case CT_PYRAMID:
				barShape = 1;
				break;

			case CT_CONE_CLUSTERED:
			case CT_CONE_STACKED:
			case CT_CONE_STACKED100:
			case CT_BARCONE_CLUSTERED:
			case CT_BARCONE_STACKED:
			case CT_BARCONE_STACKED100:
			case CT_CONE:
				barShape = 4;
				break;

			default:
				break;
			}
			// Ranges are cleared on every change; recalcValueRangesType at the end refills them
			// for the multicolor types.
			valueRanges.clear();
			// The painter for the new type applies its type-specific defaults, receiving reset so
			// it can tell a full reset from a reload.
			if(is3D())
				paints3D[paintIndices[charttype]].init(this, reset);
			else
				paints2D[paintIndices[charttype]].init(this, reset);
			// Aligns existing point overrides with the new series defaults. Stock types copy the
			// series marker and border outright. Other types pass a NONE series border on to the
			// points, turn a NONE point border back to automatic, copy the marker shape and make
			// the marker colors automatic.
			for(int countb = 0; countb < dataPoints.length; countb++)
				if(dataPoints[countb] != null)
				{
					if(this.isChartTypeOf(CT_STOCK_HLC, CT_STOCK_VOHLC))
					{
						dataPoints[countb].marker.type = marker.type;
						dataPoints[countb].marker.stroke.set(marker.stroke);
						dataPoints[countb].marker.paint.set(marker.paint);
						dataPoints[countb].border.set(border);
					}
					else
					{
						if(border.stroke.colorIndex == CT_COLORINDEX_NONE)
							dataPoints[countb].border.stroke.colorIndex = CT_COLORINDEX_NONE;
						else
						if(dataPoints[countb].border.stroke.colorIndex == CT_COLORINDEX_NONE)
							dataPoints[countb].border.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
						dataPoints[countb].marker.type = marker.type;
						dataPoints[countb].marker.autoType = marker.autoType;
						dataPoints[countb].marker.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
						dataPoints[countb].marker.paint.colorIndex = CT_COLORINDEX_AUTOMATIC;
					}
				}

			// Labels are reinitialized for the new type, and portfolio types then show the label
			// text centered.
			if(reset)
			{
				dataLabel.init(chart, charttype);
				for(int countc = 0; countc < dataLabels.length; countc++)
					if(dataLabels[countc] != null)
						dataLabels[countc].init(chart, charttype);
				switch(charttype)
				{
				case CT_PORTFOLIO_LEFTBOTTOM:
				case CT_PORTFOLIO_RIGHTTOP:
				case CT_PORTFOLIO_RIGHTBOTTOM:
				case CT_PORTFOLIO_LEFTOTP:
					dataLabel.type = CT_DATALABELS_SHOW_LABEL;
					dataLabel.position = CT_LABEL_POSITION_CENTER;
					break;

				default :
					break;
				}
			}
			// The secondary group's axes are shown only while that group actually uses them.
			boolean isXAxis = chart.axesGroups[1].isXAxisUsed();
			chart.axesGroups[1].axes[0].axis2D.visible = isXAxis;
			chart.axesGroups[1].axes[0].axis3D.visible = isXAxis;
			boolean isYAxis = chart.axesGroups[1].isYAxisUsed();
			chart.axesGroups[1].axes[1].axis2D.visible = isYAxis;
			chart.axesGroups[1].axes[1].axis3D.visible = isYAxis;
			recalcValueRangesType();
		}
	}

	/**
	 * For multicolor column types, replaces the ranges with three equal bands over the axes[1]
	 * scale; multicolor bar types use axes[0]. Other types keep their ranges. For example, scale
	 * -30 to 60 has a span of 90, so the bands are -30–0, 0–30 and 30–60.
	 */
	void recalcValueRangesType()
	{
		ICGroupMapMember grpCharttype = chart.groupCharttype.getMember(charttype);
		CHTAxesGroup ag = chart.axesGroups[axesgroup];
		if(grpCharttype.isMember(chart.groupCharttype.getGroupID("MultiColorColumn")))
		{
			CHTAxis axis0 = ag.axes[1];
			CHTSeriesValueRange chts2vr = null;
			valueRanges.clear();
			chts2vr = addValueRange();
			chts2vr.valueFrom = axis0.getMinimumScale();
			chts2vr.valueTo = axis0.getMinimumScale() + (axis0.getMaximumScale() - axis0.getMinimumScale()) / 3.0D;
			chts2vr.colorIndex = 3;
			chts2vr = addValueRange();
			chts2vr.valueFrom = axis0.getMinimumScale() + (axis0.getMaximumScale() - axis0.getMinimumScale()) / 3.0D;
			chts2vr.valueTo = axis0.getMinimumScale() + (axis0.getMaximumScale() - axis0.getMinimumScale()) / 3.0D * 2D;
			chts2vr.colorIndex = 4;
			chts2vr = addValueRange();
			chts2vr.valueFrom = axis0.getMinimumScale() + (axis0.getMaximumScale() - axis0.getMinimumScale()) / 3.0D * 2D;
			chts2vr.valueTo = axis0.getMaximumScale();
			chts2vr.colorIndex = 5;
		}
		else 
		if(grpCharttype.isMember(chart.groupCharttype.getGroupID("MultiColorBar")))
		{
			CHTAxis axis0 = ag.axes[0];
			CHTSeriesValueRange chts2vr = null;
			valueRanges.clear();
			chts2vr = addValueRange();
			chts2vr.valueFrom = axis0.getMinimumScale();
			chts2vr.valueTo = axis0.getMinimumScale() + (axis0.getMaximumScale() - axis0.getMinimumScale()) / 3.0D;
			chts2vr.colorIndex = 3;
			chts2vr = addValueRange();
			chts2vr.valueFrom = axis0.getMinimumScale() + (axis0.getMaximumScale() - axis0.getMinimumScale()) / 3.0D;
			chts2vr.valueTo = axis0.getMinimumScale() + (axis0.getMaximumScale() - axis0.getMinimumScale()) / 3.0D * 2D;
			chts2vr.colorIndex = 4;
			chts2vr = addValueRange();
			chts2vr.valueFrom = axis0.getMinimumScale() + (axis0.getMaximumScale() - axis0.getMinimumScale()) / 3.0D * 2D;
			chts2vr.valueTo = axis0.getMaximumScale();
			chts2vr.colorIndex = 5;
		}
	}

	/**
	 * clientWork is a bit set. Bit 1 turns on up/down area handling for line, scatter and profile
	 * types, and bit 4 selects painting; without bit 4 this is a hit-test pass against pt. Line
	 * types pass mode 0 and profile types mode 1 to the areas. The painter for the type always
	 * runs afterwards, and a table entry of -1 means no painter.
	 */
	void paint(ICGraphics g, ICGfxEnvironment gfx, ICInsets plotIn, int clientWork, Point pt)
	{
		switch(charttype)
		{
		case CT_LINE:
		case CT_LINE_STACKED:
		case CT_LINE_STACKED100:
		case CT_LINE_MARKERS:
		case CT_LINE_MARKERS_STACKED:
		case CT_LINE_MARKERS_STACKED100:
		case CT_XYSCATTER:
		case CT_XYSCATTER_LINES:
		case CT_XYSCATTER_LINES_NOMARKERS:
			if((clientWork & 1) <= 0) 
				break;
			if((clientWork & 4) > 0)
			{
				upAreas.paint(g, 0);
				downAreas.paint(g, 0);
				break;
			}
			upAreas.isHit(gfx, pt, 0);
			downAreas.isHit(gfx, pt, 0);
			break;

		case CT_PROFILE:
		case CT_PROFILE_STACKED:
		case CT_PROFILE_STACKED100:
		case CT_PROFILE_MARKERS:
		case CT_PROFILE_MARKERS_STACKED:
		case CT_PROFILE_MARKERS_STACKED100:
			if((clientWork & 1) <= 0) 
				break;
			if((clientWork & 4) > 0)
			{
				upAreas.paint(g, 1);
				downAreas.paint(g, 1);
				break;
			}
			upAreas.isHit(gfx, pt, 1);
			downAreas.isHit(gfx, pt, 1);
			break;

		default:
			break;
		}
		if(charttype >= 0 && charttype < paintIndices.length)
			if(paintIndices[charttype] >= 0 && paintIndices[charttype] < paints2D.length)
				paints2D[paintIndices[charttype]].paintContext(g, gfx, chart, this, plotIn, clientWork, pt);
	}

	/**
	 * 3D counterpart, with no up/down areas. It dispatches through the same paintIndices entry but
	 * into paints3D.
	 */
	void paint(ICGraphics3D g3D, ICGfxEnvironment3D gfx3D, int clientWork, Point pt)
	{
		if(charttype >= 0 && charttype < paintIndices.length)
			if(paintIndices[charttype] >= 0 && paintIndices[charttype] < paints3D.length)
				paints3D[paintIndices[charttype]].paintContext(g3D, gfx3D, chart, this, clientWork, pt);
	}

	/**
	 * Positions and paints the effective marker. When the point has no override, this moves the
	 * shared series marker.
	 */
	void paintMarker(ICGraphics g, int x, int y, int index)
	{
		ICMarker2D marker = getMarkerInternal(index);
		marker.setPosition(x, y);
		marker.paint(g);
	}

	/**
	 * In a painting pass (bit 4), draws the label and, when it is the current selection, stores
	 * its selection outline. In a hit pass, a hit with bit 32 on a series that was already
	 * selected narrows the selection to this single label (code 10). Any other hit selects the
	 * whole series' labels (code 9).
	 */
	void paintDataLabel(ICGraphics g, ICInsets plotIn, int clientWork, int i, Point pt)
	{
		CHTDataLabel dataLabel = getDataLabelInternal(i);
		if(dataLabel.type == CT_DATALABELS_SHOW_NONE)
			return;
		if((clientWork & 4) > 0)
		{
			dataLabel.paint(g, plotIn);
			if(chart.getSelection() == 10 && chart.selectionIndexSeries == index && chart.selectionIndexPoint == i)
				dataLabel.getSelectionPts(chart.m_SelLabelPointPt);
			else
			if(chart.getSelection() == 9 && chart.selectionIndexSeries == index)
				dataLabel.getSelectionPtsSide(plotIn, chart.m_SelLabelPt);
		}
		else
		if(dataLabel.isHit(plotIn, pt, (clientWork & 32) > 0))
			if((clientWork & 32) > 0 && chart.selectionIndexSeriesOld == index)
			{
				chart.select(10, false);
				chart.selectionIndexSeries = index;
				chart.selectionIndexPoint = i;
			} 
			else
			{
				chart.select(9, false);
				chart.selectionIndexSeries = index;
			}
	}

	/**
	 * Speedometer types only. It draws each value range as a doughnut arc clipped to the plot
	 * area, and restores the previous clip only when one existed. The square has a half-width
	 * equal to the plot height, is centered horizontally on the plot bottom, and is deflated by
	 * 12%. For example, plot top 0, bottom 200, left 0, right 600 gives (top 0, left 100, bottom
	 * 400, right 500), deflated by 24.
	 */
	void paintValueRanges(ICGraphics g, ICInsets plotIn)
	{
		if(!this.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER))
			return;
		Rectangle rtClip = g.getClipBounds();
		Rectangle rtPaint = ICInsets.toRectangle(plotIn);
		if(rtClip != null)
			rtPaint = rtPaint.intersection(rtClip);
		g.setClip(rtPaint.x, rtPaint.y, rtPaint.width, rtPaint.height);
		CHTAxesGroup ag = chart.axesGroups[axesgroup];
		CHTAxis axis0 = ag.axes[0];
		CHTAxis axis1 = ag.axes[1];
		int radout = plotIn.bottom - plotIn.top;
		ICInsets rect = new ICInsets(plotIn.bottom - radout, (plotIn.left + plotIn.right) / 2 - radout, plotIn.bottom + radout, (plotIn.left + plotIn.right) / 2 + radout);
		rect.deflate(radout * 12 / 100, radout * 12 / 100);
		ICConic2D conic = new ICConic2D(globals.envGfx, new ICConicDoughnutModel2D(), rect);
		double startAngle = 0.0D;
		double sweepAngle = 0.0D;
		conic.stroke.colorIndex = CT_COLORINDEX_NONE;
		conic.setHoleSize(85);
		for(int count = 0; count < valueRanges.getCount(); count++)
		{
			CHTSeriesValueRange chts2vr = valueRanges.item(count);
			// Both ends go through the value axis model over 180 degrees and are shifted by -90.5.
			// The piece receives the two end angles as its start and sweep arguments.
			startAngle = axis1.axis2D.getModel().scale(180D, chts2vr.valueFrom) - 90.5D;
			sweepAngle = axis1.axis2D.getModel().scale(180D, chts2vr.valueTo) - 90.5D;
			conic.paint.colorIndex = chts2vr.colorIndex;
			conic.addPiece(new ICConicPiece2D(startAngle, sweepAngle));
			// Pieces are added one per range, so the piece index equals the loop counter and
			// paintPiece(count) draws the piece just added.
			conic.paintPiece(g, count);
			if(chart.getSelection() == 38 && chart.selectionIndexSeries == index && chart.selectionIndexPoint == count)
				conic.getSelectionPiecePts(chart.m_SelSeriesPointPt, count);
		}

		if(rtClip != null)
			g.setClip(rtClip.x, rtClip.y, rtClip.width, rtClip.height);
	}

	/**
	 * Draws trend lines only for the types listed, clipped to the plot area; the previous clip is
	 * restored only if one existed. isHitTrendlines uses the same type list.
	 */
	void paintTrendlines(ICGraphics g, ICInsets plotIn)
	{
		if(!this.isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_RECTSTDDEV) && !this.isChartTypeOf(CT_XYSCATTER, CT_XYSCATTER_SMOOTH_NOMARKERS) && !this.isChartTypeOf(CT_BUBBLE, CT_PORTFOLIO_LEFTOTP) && !this.isChartTypeOf(CT_MILESTONE_TRIANGLE, CT_MILESTONE_MARKERS) && !this.isChartTypeOf(CT_MULTICOLOR_COLUMN_ALL, CT_MULTICOLOR_BAR_LAST) && charttype != CT_LINE && charttype != CT_LINE_MARKERS && charttype != CT_PROFILE && charttype != CT_PROFILE_MARKERS
				&& charttype != CT_COLUMN_CLUSTERED && charttype != CT_BAR_CLUSTERED && charttype != CT_AREA)
			return;
		Rectangle rtClip = g.getClipBounds();
		Rectangle rtPaint = ICInsets.toRectangle(plotIn);
		if(rtClip != null)
			rtPaint = rtPaint.intersection(rtClip);
		g.setClip(rtPaint.x, rtPaint.y, rtPaint.width, rtPaint.height);
		trendLines.paint(g, plotIn);
		if(rtClip != null)
			g.setClip(rtClip.x, rtClip.y, rtClip.width, rtClip.height);
	}

	/**
	 * Collects selection outline points from the painter for the current type; types without a
	 * painter add nothing.
	 */
	void getObjectPoints(ICGfxEnvironment gfx, ICInsets plotIn, ICVectorPoint points)
	{
		if(charttype >= 0 && charttype < paintIndices.length)
			if(paintIndices[charttype] >= 0 && paintIndices[charttype] < paints2D.length)
				paints2D[paintIndices[charttype]].getContextPts(gfx, this, plotIn, points);
	}

	void getObjectPoints(ICGfxEnvironment3D gfx3D, ICVectorPoint points)
	{
		if(charttype >= 0 && charttype < paintIndices.length)
			if(paintIndices[charttype] >= 0 && paintIndices[charttype] < paints3D.length)
				paints3D[paintIndices[charttype]].getContextPts(gfx3D, this, points);
	}

	/**
	 * Repeats the geometry of paintValueRanges exactly, so the two have to change together. The
	 * first piece within one logical unit of pt selects the range under code 38, records its index
	 * as the selection point and returns true.
	 */
	boolean isHitValueRange(ICInsets plotIn, Point pt)
	{
		if(!this.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER))
			return false;
		CHTAxesGroup ag = chart.axesGroups[axesgroup];
		CHTAxis axis0 = ag.axes[0];
		CHTAxis axis1 = ag.axes[1];
		int radout = plotIn.bottom - plotIn.top;
		ICInsets rect = new ICInsets(plotIn.bottom - radout, (plotIn.left + plotIn.right) / 2 - radout, plotIn.bottom + radout, (plotIn.left + plotIn.right) / 2 + radout);
		rect.deflate(radout * 12 / 100, radout * 12 / 100);
		ICConic2D conic = new ICConic2D(globals.envGfx, new ICConicDoughnutModel2D(), rect);
		double startAngle = 0.0D;
		double sweepAngle = 0.0D;
		conic.stroke.colorIndex = CT_COLORINDEX_NONE;
		conic.setHoleSize(85);
		for(int count = 0; count < valueRanges.getCount(); count++)
		{
			CHTSeriesValueRange chts2vr = valueRanges.item(count);
			startAngle = axis1.axis2D.getModel().scale(180D, chts2vr.valueFrom) - 90.5D;
			sweepAngle = axis1.axis2D.getModel().scale(180D, chts2vr.valueTo) - 90.5D;
			conic.paint.colorIndex = chts2vr.colorIndex;
			conic.addPiece(new ICConicPiece2D(startAngle, sweepAngle));
			if(conic.isHitPiece(pt, count, globals.envGfx.toLog(1)))
			{
				chart.select(38);
				chart.selectionIndexSeries = index;
				chart.selectionIndexPoint = count;
				conic.getSelectionPiecePts(chart.m_SelSeriesPointPt, count);
				return true;
			}
		}
		return false;
	}

	boolean isHitTrendlines(ICGfxEnvironment gfx, ICInsets plotIn, Point pt)
	{
		if(!this.isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_RECTSTDDEV) && !this.isChartTypeOf(CT_XYSCATTER, CT_XYSCATTER_SMOOTH_NOMARKERS) && !this.isChartTypeOf(CT_BUBBLE, CT_PORTFOLIO_LEFTOTP) && !this.isChartTypeOf(CT_MILESTONE_TRIANGLE, CT_MILESTONE_MARKERS) && !this.isChartTypeOf(CT_MULTICOLOR_COLUMN_ALL, CT_MULTICOLOR_BAR_LAST) && charttype != CT_LINE && charttype != CT_LINE_MARKERS && charttype != CT_PROFILE && charttype != CT_PROFILE_MARKERS
				&& charttype != CT_COLUMN_CLUSTERED && charttype != CT_BAR_CLUSTERED && charttype != CT_AREA)
			return false;
		return trendLines.isHit(gfx, plotIn, pt);
	}

	/**
	 * The number of values in the series: rangeData width for row series, height for column
	 * series.
	 */
	int getCategoryCount()
	{
		if(chart.plotBy == 0)
			return rangeData.width;
		else
			return rangeData.height;
	}

	/**
	 * Returns the point's own explosion, or 0 when there is no override. The series-wide explosion
	 * field is not consulted here.
	 */
	int getExplosionInternal(int index)
	{
		if(index < dataPoints.length && dataPoints[index] != null)
			return dataPoints[index].explosion;
		else
			return 0;
	}

	/**
	 * Returns the label override's position, or falls back to the series label.
	 */
	int getPositionInternal(int index)
	{
		if(index < dataLabels.length && dataLabels[index] != null)
			return dataLabels[index].position;
		else
			return dataLabel.position;
	}

	int getOrientationInternal(int index)
	{
		if(index < dataLabels.length && dataLabels[index] != null)
			return dataLabels[index].icLabel.getOrientation();
		else
			return dataLabel.icLabel.getOrientation();
	}

	/**
	 * Only a point override can put a value in the secondary plot; without one the answer is
	 * false.
	 */
	boolean getSecondaryPlotInternal(int index)
	{
		if(index < dataPoints.length && dataPoints[index] != null)
			return dataPoints[index].secondaryPlot;
		else
			return false;
	}

	boolean isStacked()
	{
		return charttype == CT_BAR_STACKED || charttype == CT_COLUMN_STACKED || charttype == CT_LINE_STACKED || charttype == CT_LINE_MARKERS_STACKED || charttype == CT_PROFILE_STACKED || charttype == CT_PROFILE_MARKERS_STACKED || charttype == CT_AREA_STACKED || charttype == CT_3DAREA_STACKED || charttype == CT_3DCOLUMN_STACKED || charttype == CT_3DBAR_STACKED
				|| charttype == CT_CYLINDER_STACKED || charttype == CT_BARCYLINDER_STACKED || charttype == CT_CONE_STACKED || charttype == CT_BARCONE_STACKED || charttype == CT_PYRAMID_STACKED || charttype == CT_BARPYRAMID_STACKED;
	}

	boolean isStacked100()
	{
		return charttype == CT_BAR_STACKED100 || charttype == CT_COLUMN_STACKED100 || charttype == CT_LINE_STACKED100 || charttype == CT_LINE_MARKERS_STACKED100 || charttype == CT_PROFILE_STACKED100 || charttype == CT_PROFILE_MARKERS_STACKED100 || charttype == CT_AREA_STACKED100 || charttype == CT_3DAREA_STACKED100 || charttype == CT_3DCOLUMN_STACKED100
				|| charttype == CT_3DBAR_STACKED100 || charttype == CT_CYLINDER_STACKED100 || charttype == CT_BARCYLINDER_STACKED100 || charttype == CT_CONE_STACKED100 || charttype == CT_BARCONE_STACKED100 || charttype == CT_PYRAMID_STACKED100 || charttype == CT_BARPYRAMID_STACKED100;
	}

	/**
	 * Relies on the ordering of the CT_ constants, since several families are tested as contiguous
	 * ranges.
	 */
	boolean is3D()
	{
		return charttype >= CT_3DCOLUMN_CLUSTERED && charttype <= CT_3DCOLUMN_STACKED100 || charttype == CT_3DCOLUMN || charttype >= CT_PYRAMID_CLUSTERED && charttype <= CT_PYRAMID_STACKED100 || charttype == CT_PYRAMID || charttype == CT_3DPYRAMID || charttype >= CT_CYLINDER_CLUSTERED && charttype <= CT_CYLINDER_STACKED100 || charttype == CT_CYLINDER || charttype == CT_3DCYLINDER || charttype >= CT_CONE_CLUSTERED && charttype <= CT_CONE_STACKED100 || charttype == CT_CONE || charttype == CT_3DLINE || charttype >= CT_3DAREA && charttype <= CT_3DAREA_STACKED100
				|| charttype >= CT_3DBAR_CLUSTERED && charttype <= CT_3DBAR_STACKED100 || charttype >= CT_BARPYRAMID_CLUSTERED && charttype <= CT_BARPYRAMID_STACKED100 || charttype >= CT_BARCYLINDER_CLUSTERED && charttype <= CT_BARCYLINDER_STACKED100 || charttype >= CT_BARCONE_CLUSTERED && charttype <= CT_BARCONE_STACKED100 || charttype >= CT_SURFACE && charttype <= CT_SURFACE_TOPVIEW_WIREFRAME || charttype == CT_3DPIE || charttype == CT_3DPIE_EXPLODED || charttype == CT_3DPIE_TILED;
	}

	boolean isChartTypeOf(int minimum)
	{
		return charttype == minimum;
	}

	boolean isChartTypeOf(int minimum, int maximum)
	{
		return charttype >= minimum && charttype <= maximum;
	}

	/**
	 * Looks the current type up by group name in the given map.
	 */
	boolean isChartTypeOf(ICGroupMap map, String group)
	{
		return map.isMemberOfGroup(charttype, group);
	}

	/**
	 * Decides whether a pie-of-pie or bar-of-pie value goes into the secondary plot; index ==
	 * count always returns false. By position, the last splitValue points go there: count 8 and
	 * splitValue 3 select indices 5 to 7. By percent, value 10 against a sum of 200 is 5%, which
	 * goes to the secondary plot when splitValue is 10.
	 */
	boolean isPieOfPiece(double value, int index, int count)
	{
		if(!isChartTypeOf(CT_PIE_OF_PIE, CT_BAR_OF_PIE) || index == count)
			return false;
		boolean result = false;
		CHTAxesGroup ag = chart.axesGroups[axesgroup];
		switch(ag.splitType)
		{
		case 0: // by position 
			if(index >= count - ag.splitValue)
				result = true;
			break;

		case 1: // by value
			if(value < ag.splitValue)
				result = true;
			break;

		case 2: // by percent
			if(index < ag.valueSumsPie.getSize() && ag.valueSumsPie.getAt(index) != 0.0D && Math.abs(value) * 100D / ag.valueSumsPie.getAt(index) < ag.splitValue) 
				result = true;
			break;
		}
		return result;
	}

	/**
	 * Returns the label cell's text only when the cell mode is 3. Otherwise, or when the label
	 * range is empty, it returns "".
	 */
	String getLabel()
	{
		String cellValue = "";
		if(rangeLabel.width <= 0 || rangeLabel.height <= 0)
			return "";
		ICDataCell cellLabel = chart.chartData.getCell(rangeLabel.x, rangeLabel.y);
		if(cellLabel.getMode() == 3)
			cellValue = new String(cellLabel.getString());
		return cellValue;
	}

	/**
	 * index is the offset along the series. For example, with plotBy 0 and rangeData at (2,4),
	 * getCell(3) reads cell (5,4).
	 */
	ICDataCell getCell(int index)
	{
		if(chart.plotBy == 0)
			return chart.chartData.getCell(index + rangeData.x, rangeData.y);
		else
			return chart.chartData.getCell(rangeData.x, index + rangeData.y);
	}

	/**
	 * Same addressing as getCell, applied to the X-value data.
	 */
	ICDataCell getCellX(int index)
	{
		if(chart.plotBy == 0)
			return chart.chartDataX.getCell(index + rangeData.x, rangeData.y);
		else
			return chart.chartDataX.getCell(rangeData.x, index + rangeData.y);
	}

	/**
	 * Same addressing as getCell, applied to the bubble radius data.
	 */
	ICDataCell getCellRadius(int index)
	{
		if(chart.plotBy == 0)
			return chart.chartDataRadius.getCell(index + rangeData.x, rangeData.y);
		else
			return chart.chartDataRadius.getCell(rangeData.x, index + rangeData.y);
	}

	/**
	 * Uses the point's border only when that border has a non-automatic color. Either way it
	 * writes the automatic color into the returned object. For line-like groups with
	 * varyByCategories on a single-axis group the color comes from the point index; other
	 * line-like cases use the series index, and non-line groups use 2. For example, point 3 with
	 * offset 0 gives 4.
	 */
	CHTBorder getBorderInternal(int index)
	{
		CHTBorder result = null;
		if(index < dataPoints.length && dataPoints[index] != null && dataPoints[index].border.stroke.colorIndex != CT_COLORINDEX_AUTOMATIC)
			result = dataPoints[index].border;
		if(result == null)
			result = border;
		ICGroupMapMember oldGroupType = chart.groupCharttype.getMember(charttype);
		if(chart.axesGroups[axesgroup].varyByCategories && chart.axesGroups[axesgroup].getAxisCount() == 1 && (oldGroupType.isMember(chart.groupCharttype.getGroupID("Line")) || oldGroupType.isMember(chart.groupCharttype.getGroupID("Radar")) || oldGroupType.isMember(chart.groupCharttype.getGroupID("Profile")) || oldGroupType.isMember(chart.groupCharttype.getGroupID("Scatter")) || oldGroupType.isMember(chart.groupCharttype.getGroupID("Steps")) || oldGroupType.isMember(chart.groupCharttype.getGroupID("Milestone")) || oldGroupType.isMember(chart.groupCharttype.getGroupID("Tachometer")) || oldGroupType.isMember(chart.groupCharttype.getGroupID("4Quadrants"))))
			result.stroke.colorIndexAutomatic = (index + chart.seriesColorOffset) % 64 + 1;
		else
		if(!oldGroupType.isMember(chart.groupCharttype.getGroupID("Line")) && !oldGroupType.isMember(chart.groupCharttype.getGroupID("Radar")) && !oldGroupType.isMember(chart.groupCharttype.getGroupID("Profile")) && !oldGroupType.isMember(chart.groupCharttype.getGroupID("Scatter")) && !oldGroupType.isMember(chart.groupCharttype.getGroupID("Steps")) && !oldGroupType.isMember(chart.groupCharttype.getGroupID("Milestone")) && !oldGroupType.isMember(chart.groupCharttype.getGroupID("Tachometer")) && !oldGroupType.isMember(chart.groupCharttype.getGroupID("4Quadrants")))
			result.stroke.colorIndexAutomatic = 2;
		else
			result.stroke.colorIndexAutomatic = (this.index + chart.seriesColorOffset) % 64 + 1;
		return result;
	}

	/**
	 * Any point override's interior is used. Pie, 3D pie and doughnut types with varyByCategories,
	 * or portfolio and clustered column or bar types on a single-axis group, get a per-point
	 * automatic color; everything else gets the series color. The color is written into the
	 * returned object.
	 */
	CHTInterior getInteriorInternal(int index)
	{
		CHTInterior result = null;
		if(index < dataPoints.length && dataPoints[index] != null)
			result = dataPoints[index].interior;
		if(result == null)
			result = interior;
		ICGroupMapMember oldGroupType = chart.groupCharttype.getMember(charttype);
		if(chart.axesGroups[axesgroup].varyByCategories && (oldGroupType.isMember(chart.groupCharttype.getGroupID("Pie")) || oldGroupType.isMember(chart.groupCharttype.getGroupID("3DPie")) || oldGroupType.isMember(chart.groupCharttype.getGroupID("Doughnut")) || (chart.axesGroups[axesgroup].getAxisCount() == 1 && (oldGroupType.isMember(chart.groupCharttype.getGroupID("Portfolio")) || charttype == CT_COLUMN_CLUSTERED || charttype == CT_BAR_CLUSTERED))))
			result.paint.colorIndexAutomatic = (index + chart.seriesColorOffset) % 64 + 1;
		else
			result.paint.colorIndexAutomatic = (this.index + chart.seriesColorOffset) % 64 + 1;
		return result;
	}

	/**
	 * For column, bar and multicolor-last types, the first band with from <= value < to supplies a
	 * temporary interior. With bands 0–30, 30–60 and 60–90, a value of 30 takes the second band,
	 * while 90 matches none and falls back to the per-point interior.
	 */
	CHTInterior getInteriorInternal(double value, int index)
	{
		ICGroupMapMember oldGroupType = chart.groupCharttype.getMember(charttype);
		if(oldGroupType.isMember(chart.groupCharttype.getGroupID("Column")) || oldGroupType.isMember(chart.groupCharttype.getGroupID("Bar")) || charttype == CT_MULTICOLOR_COLUMN_LAST || charttype == CT_MULTICOLOR_BAR_LAST)
		{
			for(int count = 0; count < valueRanges.getCount(); count++)
			{
				CHTSeriesValueRange chts2vr = valueRanges.item(count);
				if(chts2vr != null && value >= chts2vr.valueFrom && value < chts2vr.valueTo) 
					return chts2vr.createInteriorTmp();
			}
		}
		return getInteriorInternal(index);
	}

	/**
	 * Falls back to the series marker for an index past the end or an empty slot.
	 */
	ICMarker2D getMarkerInternal(int index)
	{
		if(dataPoints == null || dataPoints.length <= index || dataPoints[index] == null)
			return marker;
		else
			return dataPoints[index].marker;
	}

	/**
	 * The shared series label has its index and series rewritten on every call, so when a category
	 * has no override the returned object describes only the most recently requested category.
	 */
	CHTDataLabel getDataLabelInternal(int index)
	{
		CHTDataLabel dataLabel = this.dataLabel;
		dataLabel.index = index;
		dataLabel.series = this;
		if(dataLabels == null || dataLabels.length <= index || dataLabels[index] == null)
			return dataLabel;
		else
			return dataLabels[index];
	}

	/**
	 * A new override starts as a copy of the series label. The array grows to index + 1 and the
	 * new slots in between stay null; for example, length 2 and index 5 give length 6.
	 */
	CHTDataLabel getOrCreateDataLabel(int index)
	{
		CHTDataLabel dataLabel = null;
		if(dataLabels.length <= index || dataLabels[index] == null)
			dataLabel = null;
		else
			dataLabel = dataLabels[index];
		if(dataLabel == null)
		{
			dataLabel = new CHTDataLabel(chart);
			dataLabel.set(this.dataLabel);
			dataLabel.index = index;
			if(index < dataLabels.length)
				dataLabels[index] = dataLabel;
			else
			{
				CHTDataLabel tmp[] = dataLabels;
				dataLabels = new CHTDataLabel[index + 1];
				System.arraycopy(tmp, 0, dataLabels, 0, tmp.length);
				dataLabels[index] = dataLabel;
			}
		}
		return dataLabel;
	}

	/**
	 * Returns the point's pointer when there is one. For varyByCategories speedometers it recolors
	 * the series pointer with the series color, even when a point override is returned.
	 */
	CHTPointer getPointerInternal(int index)
	{
		CHTPointer result = pointer;
		if(dataPoints.length > index && dataPoints[index] != null)
			result = dataPoints[index].pointer;
		if(chart.axesGroups[axesgroup].varyByCategories && this.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER))
		{
			int colorIndex = (this.index + chart.seriesColorOffset) % 64 + 1;
			pointer.border.stroke.set(-1, colorIndex);
			pointer.marker.paint.set(-1, colorIndex);
			pointer.marker.stroke.set(-1, colorIndex);
		}
		return result;
	}

	/**
	 * May return null, both for an empty slot and for an index past the end.
	 */
	CHTPoint getPointInternal(int index)
	{
		if(dataPoints.length > index)
			return dataPoints[index];
		else
			return null;
	}

	/**
	 * A new point snapshots the current effective marker, interior, border and pointer. The
	 * interior and border getters also store automatic colors as a side effect. The array grows as
	 * in getOrCreateDataLabel.
	 */
	CHTPoint getOrCreatePoint(int index)
	{
		CHTPoint point = null;
		if(dataPoints.length > index)
			point = dataPoints[index];
		if(point == null)
		{
			point = new CHTPoint(chart);
			point.series = this;
			point.index = index;
			point.explosion = 0;
			point.secondaryPlot = false;
			point.marker.set(getMarkerInternal(index));
			point.interior.set(getInteriorInternal(index));
			point.border.set(getBorderInternal(index));
			point.pointer.set(getPointerInternal(index));
			if(index < dataPoints.length)
				dataPoints[index] = point;
			else
			{
				CHTPoint tmp[] = dataPoints;
				dataPoints = new CHTPoint[index + 1];
				System.arraycopy(tmp, 0, dataPoints, 0, tmp.length);
				dataPoints[index] = point;
			}
		}
		return point;
	}

	/**
	 * Returns the running-total vector that getMinMax accumulates for this stacked type. Columns
	 * and bars keep separate positive and negative vectors; line, profile and area types share
	 * one. Unstacked types get null.
	 */
	ICVectorDouble getValueLast(boolean isPositive)
	{
		switch(charttype)
		{
		default:
			break;

		case CT_COLUMN_STACKED: 
		case CT_3DCOLUMN_STACKED: 
		case CT_CYLINDER_STACKED: 
		case CT_CONE_STACKED: 
		case CT_PYRAMID_STACKED: 
			return isPositive ? chart.axesGroups[axesgroup].valueLastColP : chart.axesGroups[axesgroup].valueLastColN;

		case CT_COLUMN_STACKED100: 
		case CT_3DCOLUMN_STACKED100: 
		case CT_CYLINDER_STACKED100: 
		case CT_CONE_STACKED100: 
		case CT_PYRAMID_STACKED100: 
			return isPositive ? chart.axesGroups[axesgroup].valueLastCol100P : chart.axesGroups[axesgroup].valueLastCol100N;

		case CT_BAR_STACKED: 
		case CT_3DBAR_STACKED: 
		case CT_BARCYLINDER_STACKED: 
		case CT_BARCONE_STACKED: 
		case CT_BARPYRAMID_STACKED: 
			return isPositive ? chart.axesGroups[axesgroup].valueLastBarP : chart.axesGroups[axesgroup].valueLastBarN;

		case CT_BAR_STACKED100: 
		case CT_3DBAR_STACKED100: 
		case CT_BARCYLINDER_STACKED100: 
		case CT_BARCONE_STACKED100: 
		case CT_BARPYRAMID_STACKED100: 
			return isPositive ? chart.axesGroups[axesgroup].valueLastBar100P : chart.axesGroups[axesgroup].valueLastBar100N;

		case CT_LINE_STACKED: 
		case CT_LINE_MARKERS_STACKED: 
			return chart.axesGroups[axesgroup].valueLastLine;

		case CT_LINE_STACKED100: 
		case CT_LINE_MARKERS_STACKED100: 
			return chart.axesGroups[axesgroup].valueLastLine100;

		case CT_PROFILE_STACKED: 
		case CT_PROFILE_MARKERS_STACKED: 
			return chart.axesGroups[axesgroup].valueLastProf;

		case CT_PROFILE_STACKED100: 
		case CT_PROFILE_MARKERS_STACKED100: 
			return chart.axesGroups[axesgroup].valueLastProf100;

		case CT_AREA_STACKED: 
		case CT_3DAREA_STACKED: 
			return chart.axesGroups[axesgroup].valueLastArea;

		case CT_AREA_STACKED100: 
		case CT_3DAREA_STACKED100: 
			return chart.axesGroups[axesgroup].valueLastArea100;
		}
		return null;
	}

	/**
	 * Per-category totals that getMinMax uses for 100% scaling, for the 100% types and for the 3D,
	 * cylinder, cone and pyramid stacked types listed. Other types get null.
	 */
	ICVectorDouble getValueSums()
	{
		switch(charttype)
		{
		default:
			break;

		case CT_COLUMN_STACKED100: 
		case CT_3DCOLUMN_STACKED: 
		case CT_3DCOLUMN_STACKED100: 
		case CT_CYLINDER_STACKED: 
		case CT_CYLINDER_STACKED100: 
		case CT_CONE_STACKED: 
		case CT_CONE_STACKED100: 
		case CT_PYRAMID_STACKED: 
		case CT_PYRAMID_STACKED100: 
			return chart.axesGroups[axesgroup].valueSumsCol;

		case CT_BAR_STACKED100: 
		case CT_3DBAR_STACKED: 
		case CT_3DBAR_STACKED100: 
		case CT_BARCYLINDER_STACKED: 
		case CT_BARCYLINDER_STACKED100: 
		case CT_BARCONE_STACKED: 
		case CT_BARCONE_STACKED100: 
		case CT_BARPYRAMID_STACKED: 
		case CT_BARPYRAMID_STACKED100: 
			return chart.axesGroups[axesgroup].valueSumsBar;

		case CT_LINE_STACKED100: 
		case CT_LINE_MARKERS_STACKED100: 
			return chart.axesGroups[axesgroup].valueSumsLine;

		case CT_PROFILE_STACKED100: 
		case CT_PROFILE_MARKERS_STACKED100: 
			return chart.axesGroups[axesgroup].valueSumsProf;

		case CT_AREA_STACKED100: 
		case CT_3DAREA_STACKED100: 
			return chart.axesGroups[axesgroup].valueSumsArea;
		}
		return null;
	}

	/**
	 * Pushes the series border stroke onto every existing point override, for example after a
	 * series-level edit.
	 */
	void setBorderToPoints()
	{
		for(int count = dataPoints.length - 1; count >= 0; count--)
			if(dataPoints[count] != null)
				dataPoints[count].border.stroke.set(border.stroke);
	}

	void setInteriorToPoints()
	{
		for(int count = dataPoints.length - 1; count >= 0; count--)
			if(dataPoints[count] != null)
				dataPoints[count].interior.paint.set(interior.paint);

	}

	/**
	 * Only points whose interior still equals the series interior, meaning they were not
	 * customized, take the new paint. It has to run before the series interior is overwritten,
	 * which is the order setExchangeData uses.
	 */
	void setInteriorToPointsStandard(CHTInterior sourceInterior)
	{
		for(int count = dataPoints.length - 1; count >= 0; count--)
			if(dataPoints[count] != null && dataPoints[count].interior.equals(interior))
				dataPoints[count].interior.paint.set(sourceInterior.paint);

	}

	void setMarkerToPoints()
	{
		for(int count = dataPoints.length - 1; count >= 0; count--)
			if(dataPoints[count] != null)
				dataPoints[count].marker.set(marker);

	}

	void setLabelTypeToPoints()
	{
		for(int count = dataLabels.length - 1; count >= 0; count--)
			if(dataLabels[count] != null)
				dataLabels[count].type = dataLabel.type;

	}

	void setLabelBorderToPoints()
	{
		for(int count = dataLabels.length - 1; count >= 0; count--)
			if(dataLabels[count] != null)
				dataLabels[count].border.stroke.set(dataLabel.border.stroke);

	}

	void setLabelInteriorToPoints()
	{
		for(int count = dataLabels.length - 1; count >= 0; count--)
			if(dataLabels[count] != null)
				dataLabels[count].interior.paint.set(dataLabel.interior.paint);

	}

	void setLabelFontToPoints()
	{
		for(int count = dataLabels.length - 1; count >= 0; count--)
			if(dataLabels[count] != null)
				dataLabels[count].font.icFont.set(dataLabel.font.icFont);

	}

	void setLabelOrientationToPoints()
	{
		for(int count = dataLabels.length - 1; count >= 0; count--)
			if(dataLabels[count] != null)
			{
				dataLabels[count].position = dataLabel.position;
				dataLabels[count].icLabel.setOrientation(dataLabel.icLabel.getOrientation());
				dataLabels[count].icLabel.alignVertical = dataLabel.icLabel.alignVertical;
				dataLabels[count].icLabel.alignHorizontal = dataLabel.icLabel.alignHorizontal;
			}

	}

	void setPointerToPoints()
	{
		for(int count = dataPoints.length - 1; count >= 0; count--)
			if(dataPoints[count] != null)
				dataPoints[count].pointer.set(pointer);

	}

	/**
	 * Widens rg over the series for the chosen dimension: which 0 is values, 1 is X, and anything
	 * else is radius. Stacked types feed running totals into rg instead of raw values. Value
	 * histograms count values into classes and feed the class counts, and the standard
	 * distribution curve can extend the range at the end.
	 */
	void getMinMax(RangeD rg, int which)
	{
		CHTAxesGroup ag = chart.axesGroups[axesgroup];
		ICVectorDouble histClasses = new ICVectorDouble(histogramClasses);
		boolean isHist = this.isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV);
		boolean isHist0 = this.isChartTypeOf(CT_HISTOGRAMM_BY_RECT, CT_HISTOGRAMM_BY_RECTSTDDEV);
		int count = getCategoryCount();
		// Rectangle histograms span one more X position than there are values.
		if(which == 1 && isHist0)
			count++;
		if(which == 1 && isHist)
		{
			histogramClassMin = (1.0D / 0.0D);
			histogramClassMax = (-1.0D / 0.0D);
		}
		// Starting at +/- infinity lets the first setMinMax set both bounds. If nothing is added
		// they stay infinite, except the X pass resets min to 0 below.
		rg.min = (1.0D / 0.0D);
		rg.max = (-1.0D / 0.0D);
		ICVectorDouble valueSums = getValueSums();
		ICVectorDouble valuesLastPositive = getValueLast(true);
		// A vector shorter than count is replaced with a zero-filled array of count entries, which
		// discards any earlier totals.
		if(valuesLastPositive != null && count > valuesLastPositive.getSize())
			valuesLastPositive.set(new double[count]);
		ICVectorDouble valuesLastNegative = getValueLast(false);
		if(valuesLastNegative != null && count > valuesLastNegative.getSize())
			valuesLastNegative.set(new double[count]);
		// X error bars are used for horizontal types, and for XY types on the X and radius passes;
		// all other cases use Y error bars.
		CHTErrorBars eb0 = errorBarsY;
		if(chart.groupDirection.isMemberOfGroup(charttype, "Horizontal") || 
			chart.groupDirection.isMemberOfGroup(charttype, "XY") && (which == 1 || which == 2))
			eb0 = errorBarsX;
		eb0.axesGroup = ag;
		for(int counta = 0; counta < count; counta++)
		{
			ICDataCell cell = null;
			switch(which)
			{
			case 0: 
				cell = getCell(counta);
				break;

			case 1: 
				cell = getCellX(counta);
				break;

			default:
				cell = getCellRadius(counta);
				break;
			}
			// On the X pass of a value histogram the class bounds come from the Y values, not from
			// the X cells.
			if(which == 1 && isHist)
			{
				cell = getCell(counta);
				histogramClassMin = Math.min(histogramClassMin, cell.getDouble());
				histogramClassMax = Math.max(histogramClassMax, cell.getDouble());
			}
			ICVectorDouble valuesLast = getValueLast(cell.getDouble() >= 0.0D);
			// Cells in mode 0 add no value. On the X pass they still extend max to the 1-based
			// position, so categories span 1 to n.
			if(cell.getMode() == 0)
			{
				if(which == 1)
					rg.max = Math.max(rg.max, counta + 1.0D);
			}
			else
			if(which == 0 && isHist)
			{
				// Class = floor((value - min) / interval), clamped to 0 to histogramClasses - 1 as
				// the histogram painter counts it. For example, with min 0 and interval 2, a value
				// of 5 gives class 2.
				int classId = Math.max(0, Math.min(histogramClasses - 1, (int)((cell.getDouble() - histogramClassMin) / histogramClassInterval)));
				if(classId >= 0 && classId < histogramClasses)
					histClasses.setAt(classId, histClasses.getAt(classId) + 1.0D);
			}
			else
			{
				// 100% types rescale positive values to their share of the category sum times
				// 99.9999 on a copy, leaving the data intact. For example, 25 of 100 becomes
				// 24.999975. Values at or below Double.MIN_VALUE are added unscaled.
				if(isStacked() || isStacked100())
				{
					if(isStacked100() && cell.getDouble() > Double.MIN_VALUE)
					{
						cell = new ICDataCell(cell);
						cell.setDouble(cell.getDouble() / valueSums.getAt(counta) * 99.9999D);
					}
					valuesLast.setAt(counta, valuesLast.getAt(counta) + cell.getDouble());
				}
				// When the style includes plus or minus values, the error bar ends widen the range
				// as well as the value itself.
				if(hasErrorBars && eb0.style < CT_ERRORBAR_INCLUDE_NONE)
				{
					eb0.setData(null, cell.getDouble(), 0, counta);
					if(eb0.style == CT_ERRORBAR_INCLUDE_PLUSVALUES || eb0.style == CT_ERRORBAR_INCLUDE_BOTH)
						rg.setMinMax(eb0.getPositiveError(counta));
					if(eb0.style == CT_ERRORBAR_INCLUDE_MINUSVALUES || eb0.style == CT_ERRORBAR_INCLUDE_BOTH)
						rg.setMinMax(eb0.getNegativeError(counta));
				}
				if(valuesLast == null)
					rg.setMinMax(cell.getDouble());
				else
					rg.setMinMax(valuesLast.getAt(counta));
			}
		}

		// The value axis of a histogram spans the class counts, not the data values.
		if(which == 0 && isHist)
		{
			for(int counta = histClasses.getSize() - 1; counta >= 0; counta--)
				rg.setMinMax(histClasses.getAt(counta), histClasses.getAt(counta));

			histClasses.removeAll();
		}
		// For example, class bounds 10 and 20 with 5 classes give an interval of 2. A zero span
		// gives 1, which keeps the class division finite.
		if(which == 1)
		{
			if(rg.min == (1.0D / 0.0D))
				rg.min = 0.0D;
			if(isHist)
			{
				histogramClassInterval = (histogramClassMax - histogramClassMin) / (double)histogramClasses;
				if(histogramClassInterval == 0.0D)
					histogramClassInterval = 1.0D;
			}
		}
		// The distribution curve widens the range: its peak raises the value max, and its X extent
		// widens the X range. For value histograms, mean and deviation come from the axes group at
		// this series' index first.
		if(stdDistribution.visible)
		{
			if(which == 0)
			{
				if(this.isChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV))
				{
					stdDistribution.mean = ag.valueArithMid.getAt(index);
					stdDistribution.standardDeviation = ag.valueStdDev.getAt(index);
				}
				rg.setMax(stdDistribution.getYMax());
			} else
			if(which == 1)
				rg.setMinMax(stdDistribution.getXMin(), stdDistribution.getXMax());
		}
	}

	/**
	 * Half the plot height, shrunk when the secondary plot is over 100% by half the excess. For
	 * example, height 200 gives radius 100, and size 150 removes 25%, leaving 75.
	 */
	int getPieRadius(CHTAxesGroup ag, ICInsets plotIn)
	{
		int radius = (plotIn.bottom - plotIn.top) / 2;
		if(ag.secondPlotSize > 100)
			radius = (int)((double)radius * (100 - (int)((ag.secondPlotSize - 100) / 2.0D)) / 100.0D);
		return radius;
	}

	/**
	 * The secondary pie is scaled down below 100%. For example, radius 100 at 60 gives 60.
	 */
	int getPieOfRadius(CHTAxesGroup ag, ICInsets plotIn)
	{
		int radius = (plotIn.bottom - plotIn.top) / 2;
		if(ag.secondPlotSize < 100)
			radius = (int)(radius * ag.secondPlotSize / 100.0D);
		return radius;
	}

	/**
	 * Main pie square, aligned to the left edge and 2r + 1 wide.
	 */
	ICInsets getPieRect(CHTAxesGroup ag, ICInsets plotIn)
	{
		return new ICInsets(plotIn.top, plotIn.left, plotIn.bottom, plotIn.left + getPieRadius(ag, plotIn) * 2 + 1);
	}

	/**
	 * Secondary pie square, aligned to the right edge and 2r + 1 wide.
	 */
	ICInsets getPieOfRect(CHTAxesGroup ag, ICInsets plotIn)
	{
		return new ICInsets(plotIn.top, plotIn.right - getPieOfRadius(ag, plotIn) * 2 - 1, plotIn.bottom, plotIn.right);
	}

	/**
	 * Secondary bar strip at the right edge, one radius wide.
	 */
	ICInsets getBarOfRect(CHTAxesGroup ag, ICInsets plotIn)
	{
		return new ICInsets(plotIn.top, plotIn.right - getPieOfRadius(ag, plotIn), plotIn.bottom, plotIn.right);
	}

	ICInsets getBarOfValueRect(CHTAxesGroup ag, ICInsets plotIn)
	{
		ICInsets barOfValueRect = new ICInsets(plotIn.top, plotIn.left, plotIn.bottom, plotIn.right);
		if(ag.secondPlotSize < 100)
		{
			// The bar is shortened symmetrically by the shrink percent of half of its height, as
			// ChartSeriesPieBarPaint paints it. For example, height 200 at 50% gives 50 off the top
			// and the bottom.
			barOfValueRect.top += ((plotIn.bottom - plotIn.top) / 2 * (100 - ag.secondPlotSize)) / 100;
			barOfValueRect.bottom -= ((plotIn.bottom - plotIn.top) / 2 * (100 - ag.secondPlotSize)) / 100;
		}
		return barOfValueRect;
	}

	/**
	 * start and sweep are percentages measured up from the bottom. For example, top 0, bottom 200,
	 * start 20 and sweep 30 give top 100 and bottom 160, and the bottom becomes 161 because it is
	 * not the plot bottom.
	 */
	ICInsets getBarOfPieceRect(ICInsets plotIn, double start, double sweep)
	{
		ICInsets barOfPieceRect = new ICInsets(plotIn.top, plotIn.left, plotIn.bottom, plotIn.right);
		barOfPieceRect.top += (int)((plotIn.bottom - plotIn.top) * (100.0D - sweep - start) / 100.0D);
		barOfPieceRect.bottom = (int)(plotIn.top + (plotIn.bottom - plotIn.top) * (100.0D - start) / 100.0D);
		if(barOfPieceRect.bottom != plotIn.bottom)
			barOfPieceRect.bottom++;
		return barOfPieceRect;
	}

	/**
	 * The leading entry is a (0,0) placeholder when value changes are disallowed or
	 * multi-selection is on. Otherwise the given point itself takes that leading slot.
	 */
	void toSelectionPoint(int pointIndex, Point pt)
	{
		ICVectorPoint pts = new ICVectorPoint();
		if(!chart.allowValueChange || chart.allowMultiSelection)
			pts.add(new Point(0, 0));
		pts.add(new Point(pt));
		selectionPoints.setAtGrow(pointIndex, pts);
	}

	void toSelectionPoint(int pointIndex, Point pts[])
	{
		ICVectorPoint ptsl = new ICVectorPoint();
		if(!chart.allowValueChange || chart.allowMultiSelection)
			ptsl.add(new Point(0, 0));
		for(int count = 0; count < pts.length; count++)
			ptsl.add(new Point(pts[count]));

		selectionPoints.setAtGrow(pointIndex, ptsl);
	}

	/**
	 * The leading entry is a resize handle: 2 top-center, 4 bottom-center, 8 left-middle, 10
	 * right-middle. Other non-zero codes add none. With zero, disallowed value changes or
	 * multi-selection, it is the (0,0) placeholder. The four corners always follow.
	 */
	void toSelectionPoint(int pointIndex, ICInsets rc, int resize)
	{
		ICVectorPoint pts = new ICVectorPoint();
		if(!chart.allowValueChange || chart.allowMultiSelection || resize == 0)
			pts.add(new Point(0, 0));
		else
		{
			switch(resize)
			{
			case 2:
				pts.add(new Point(rc.getCenterX(), rc.top));
				break;

			case 4:
				pts.add(new Point(rc.getCenterX(), rc.bottom));
				break;

			case 8:
				pts.add(new Point(rc.left, rc.getCenterY()));
				break;

			case 10:
				pts.add(new Point(rc.right, rc.getCenterY()));
				break;
			}
		}
		pts.add(new Point(rc.left, rc.top));
		pts.add(new Point(rc.right, rc.top));
		pts.add(new Point(rc.left, rc.bottom));
		pts.add(new Point(rc.right, rc.bottom));
		selectionPoints.setAtGrow(pointIndex, pts);
	}

	/**
	 * Exports marker colors 0-based by subtracting 1, resolving automatic colors to their current
	 * automatic index, and exports ranges as edges, so right = x + width.
	 */
	void getExchangeData(ExchangeChartSeries series)
	{
		series.axesgroup = this.axesgroup;
		series.charttype = this.charttype;
		series.explosion = this.explosion;
		series.markerStyle = marker.type;
		series.markerSize = marker.size;
		if(marker.stroke.colorIndex == CT_COLORINDEX_AUTOMATIC)
			series.markerColorIndexForeground = marker.stroke.colorIndexAutomatic - 1;
		else
			series.markerColorIndexForeground = marker.stroke.colorIndex - 1;
		if(marker.paint.colorIndex == CT_COLORINDEX_AUTOMATIC)
			series.markerColorIndexBackground = marker.paint.colorIndexAutomatic - 1;
		else
			series.markerColorIndexBackground = marker.paint.colorIndex - 1;
		series.countHistClasses = histogramClasses;
		series.countTrendlines = trendLines.getCount();
		series.smooth = smooth;
		series.has3DEffect = has3DEffect;
		series.hasLeaderLines = leaderLines;
		series.upRight = paintStepUpRight;
		series.steps = paintStepWise;
		series.dataRange.top = rangeData.y;
		series.dataRange.left = rangeData.x;
		series.dataRange.bottom = rangeData.y + rangeData.height;
		series.dataRange.right = rangeData.x + rangeData.width;
		series.labelRange.top = rangeLabel.y;
		series.labelRange.left = rangeLabel.x;
		series.labelRange.bottom = rangeLabel.y + rangeLabel.height;
		series.labelRange.right = rangeLabel.x + rangeLabel.width;
		border.getExchangeData(series.border);
		interior.getExchangeData(series.interior);
		dataLabel.getExchangeData(series.dataLabel);
		errorBarsX.getExchangeData(series.errorBarX);
		errorBarsY.getExchangeData(series.errorBarY);
		stdDistribution.getExchangeData(series.stdDistribution);
	}

	/**
	 * Each field is checked just before it is assigned, so an exception leaves the earlier fields
	 * already changed. The type is applied with reset first, so the fields that follow override
	 * the reset defaults.
	 */
	void setExchangeData(ExchangeChartSeries series) throws IllegalArgumentException
	{
		if(series.axesgroup < 0 || series.axesgroup > 1)
			throw new IllegalArgumentException("ChartSeries.axesgroup : " + series.axesgroup);
		this.axesgroup = series.axesgroup;
		if(series.charttype < 0 || series.charttype > CT_CHARTTYPE_MAX)
			throw new IllegalArgumentException("ChartSeries.charttype : " + series.charttype);
		setChartTypeInternal(series.charttype, true);
		if(series.explosion < 0 || series.explosion > 90)
			throw new IllegalArgumentException("ChartSeries.explosion : " + series.explosion);
		this.explosion = series.explosion;
		if(series.markerStyle < -2 || series.markerStyle > 9)
			throw new IllegalArgumentException("ChartSeries.markerStyle : " + series.markerStyle);
		// Marker style is taken only for the types listed here; for the rest, the reset marker
		// from setChartTypeInternal is kept.
		if(this.isChartTypeOf(CT_LINE_MARKERS, CT_LINE_MARKERS_STACKED100) || this.isChartTypeOf(CT_PROFILE_MARKERS, CT_PROFILE_MARKERS_STACKED100) || charttype == CT_MILESTONE_MARKERS || charttype == CT_MILESTONE_TRIANGLE_MARKERS || charttype == CT_XYSCATTER || charttype == CT_XYSCATTER_LINES || charttype == CT_XYSCATTER_SMOOTH || charttype == CT_RADAR_MARKERS)
			marker.type = series.markerStyle;
		if(series.markerSize < 0)
			throw new IllegalArgumentException("ChartSeries.markerSize : " + series.markerSize);
		marker.size = series.markerSize;
		if(marker.type == -1)
		{
			marker.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
			marker.paint.colorIndex = CT_COLORINDEX_AUTOMATIC;
		} else
		{
			if(series.markerColorIndexForeground < -2 || series.markerColorIndexForeground > 63)
				throw new IllegalArgumentException("ChartPoint.markerColorIndexForeground : " + series.markerColorIndexForeground);
			// Color indices arrive 0-based and are stored 1-based; for example, 4 becomes 5.
			marker.stroke.colorIndex = series.markerColorIndexForeground + 1;
			if(series.markerColorIndexBackground < -2 || series.markerColorIndexBackground > 63)
				throw new IllegalArgumentException("ChartPoint.markerColorIndexBackground : " + series.markerColorIndexBackground);
			marker.paint.colorIndex = series.markerColorIndexBackground + 1;
		}
		if(series.countHistClasses < 0)
			throw new IllegalArgumentException("ChartSeries.countHistClasses : " + series.countHistClasses);
		histogramClasses = series.countHistClasses;
		smooth = series.smooth;
		has3DEffect = series.has3DEffect;
		leaderLines = series.hasLeaderLines;
		paintStepUpRight = series.upRight;
		paintStepWise = series.steps;
		if(series.dataRange.top < 0)
			throw new IllegalArgumentException("ChartSeriesDataRange.top : " + series.dataRange.top);
		rangeData.y = series.dataRange.top;
		if(series.dataRange.left < 0)
			throw new IllegalArgumentException("ChartSeriesDataRange.left : " + series.dataRange.left);
		rangeData.x = series.dataRange.left;
		if(series.dataRange.bottom < 0)
			throw new IllegalArgumentException("ChartSeriesDataRange.bottom : " + series.dataRange.bottom);
		// Edges become width and height, so bottom 5 with top 2 gives height 3.
		rangeData.height = series.dataRange.bottom - rangeData.y;
		if(series.dataRange.right < 0)
			throw new IllegalArgumentException("ChartSeriesDataRange.right : " + series.dataRange.right);
		rangeData.width = series.dataRange.right - rangeData.x;
		if(series.labelRange.top < 0)
			throw new IllegalArgumentException("ChartSeriesLabelRange.top : " + series.labelRange.top);
		rangeLabel.y = series.labelRange.top;
		if(series.labelRange.left < 0)
			throw new IllegalArgumentException("ChartSeriesLabelRange.left : " + series.labelRange.left);
		rangeLabel.x = series.labelRange.left;
		if(series.labelRange.bottom < 0)
			throw new IllegalArgumentException("ChartSeriesLabelRange.bottom : " + series.labelRange.bottom);
		rangeLabel.height = series.labelRange.bottom - rangeLabel.y;
		if(series.labelRange.right < 0)
			throw new IllegalArgumentException("ChartSeriesLabelRange.right : " + series.labelRange.right);
		rangeLabel.width = series.labelRange.right - rangeLabel.x;
		border.setExchangeData(series.border);
		// A detached interior carries the incoming paint so points still equal to the old series
		// interior take it before the series interior changes.
		CHTInterior sourceInterior = new CHTInterior(chart);
		sourceInterior.setExchangeData(series.interior);
		setInteriorToPointsStandard(sourceInterior);
		interior.setExchangeData(series.interior);
		// Pie and doughnut types always get a solid automatic series fill, whatever the exchange
		// data says.
		if(this.isChartTypeOf(CT_3DPIE, CT_3DPIE_EXPLODED) || this.isChartTypeOf(CT_PIE, CT_BAR_OF_PIE) || this.isChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED))
		{
			interior.paint.style = CT_INTERIOR_STYLE_SOLID;
			interior.paint.colorIndex = CT_COLORINDEX_AUTOMATIC;
		}
		dataLabel.setExchangeData(series.dataLabel);
		errorBarsX.setExchangeData(series.errorBarX);
		errorBarsY.setExchangeData(series.errorBarY);
		stdDistribution.setExchangeData(series.stdDistribution);
	}

	/**
	 * The write order must match restoreUndo exactly. Value ranges, trend lines, label overrides,
	 * the pointer and the up/down areas are not part of this stream.
	 */
	@Override
	public void storeUndo(ObjectOutputStream oos) throws IOException
	{
		oos.writeInt(index);
		oos.writeInt(axesgroup);
		oos.writeInt(charttype);
		oos.writeInt(explosion);
		oos.writeInt(histogramClasses);
		oos.writeBoolean(smooth);
		oos.writeBoolean(hasShadow);
		oos.writeBoolean(has3DEffect);
		oos.writeBoolean(hasErrorBars);
		oos.writeBoolean(hasDataLabels);
		oos.writeBoolean(leaderLines);
		oos.writeBoolean(invertIfNegative);
		oos.writeBoolean(paintStepWise);
		oos.writeBoolean(paintStepUpRight);
		oos.writeObject(rangeData);
		oos.writeObject(rangeLabel);
		border.storeUndo(oos);
		interior.storeUndo(oos);
		marker.storeUndo(oos);
		dataLabel.storeUndo(oos);
		errorBarsX.storeUndo(oos);
		errorBarsY.storeUndo(oos);
		stdDistribution.storeUndo(oos);
		// Only non-null points are written, so restoreUndo needs the same non-null slots to exist
		// when it reads them back.
		for(int count = 0; count < dataPoints.length; count++)
			if(dataPoints[count] != null)
				dataPoints[count].storeUndo(oos);

	}

	/**
	 * Reads the fields back in storeUndo's order, replacing the two range rectangles with the
	 * deserialized ones.
	 */
	@Override
	public void restoreUndo(ObjectInputStream ois) throws ClassNotFoundException, IOException
	{
		index = ois.readInt();
		axesgroup = ois.readInt();
		charttype = ois.readInt();
		explosion = ois.readInt();
		histogramClasses = ois.readInt();
		smooth = ois.readBoolean();
		hasShadow = ois.readBoolean();
		has3DEffect = ois.readBoolean();
		hasErrorBars = ois.readBoolean();
		hasDataLabels = ois.readBoolean();
		leaderLines = ois.readBoolean();
		invertIfNegative = ois.readBoolean();
		paintStepWise = ois.readBoolean();
		paintStepUpRight = ois.readBoolean();
		rangeData = (Rectangle) ois.readObject();
		rangeLabel = (Rectangle) ois.readObject();
		border.restoreUndo(ois);
		interior.restoreUndo(ois);
		marker.restoreUndo(ois);
		dataLabel.restoreUndo(ois);
		errorBarsX.restoreUndo(ois);
		errorBarsY.restoreUndo(ois);
		stdDistribution.restoreUndo(ois);
		for(int count = 0; count < dataPoints.length; count++)
			if(dataPoints[count] != null)
				dataPoints[count].restoreUndo(ois);

	}

	/**
	 * Reads the series record, then its sub-objects in the order write produces, with version
	 * checks for fields that older streams lack. Label and point overrides land at their own
	 * stored index, so the arrays are sized to the highest index + 1 and gaps stay null.
	 */
	public void read(ICRecordInputStream recordInputStream) throws IOException
	{
		CHTDataLabel label = null;
		CHTPoint point = null;
		CHTTrendLine trendLine = null;
		CHTSeriesValueRange chts2vr;
		int trendlines = 0;
		int valueranges = 0;
		int labels = 0;
		int points = 0;
		int count = 0;
		recordInputStream.openRecord(24579);
		// Stored as 0-based edges. Width and height are derived before the origin moves by one;
		// for example, 0,2,5,3 gives x 1, y 3, width 5, height 1.
		rangeData.x = recordInputStream.readInt();
		rangeData.y = recordInputStream.readInt();
		rangeData.width = recordInputStream.readInt() - rangeData.x;
		rangeData.height = recordInputStream.readInt() - rangeData.y;
		rangeData.x++;
		rangeData.y++;

		if(recordInputStream.version > 4)
		{
			rangeLabel.x = recordInputStream.readInt();
			rangeLabel.y = recordInputStream.readInt();
			rangeLabel.width = recordInputStream.readInt() - rangeLabel.x;
			rangeLabel.height = recordInputStream.readInt() - rangeLabel.y;
		}

		charttype = recordInputStream.readInt();
		index = recordInputStream.readInt();

		if(recordInputStream.version >= 6)
			histogramClasses = recordInputStream.readInt();

		explosion = recordInputStream.readInt();
		axesgroup = recordInputStream.readInt();
		marker.type = recordInputStream.readInt();
		marker.autoType = recordInputStream.readInt();
		marker.size = recordInputStream.readInt();
		marker.paint.colorIndex = recordInputStream.readInt();
		// Stored color indices are 0-based. Concrete ones become 1-based, while the NONE and
		// AUTOMATIC codes stay unchanged.
		if(marker.paint.colorIndex != CT_COLORINDEX_NONE && marker.paint.colorIndex != CT_COLORINDEX_AUTOMATIC)
			marker.paint.colorIndex++;
		marker.paint.colorIndexAutomatic = recordInputStream.readInt() + 1;
		marker.stroke.colorIndex = recordInputStream.readInt();
		if(marker.stroke.colorIndex != CT_COLORINDEX_NONE && marker.stroke.colorIndex != CT_COLORINDEX_AUTOMATIC)
			marker.stroke.colorIndex++;
		marker.stroke.colorIndexAutomatic = recordInputStream.readInt() + 1;
		// Values read here and not assigned only advance the stream past their slots.
		recordInputStream.readInt();
		barShape = recordInputStream.readInt();
		recordInputStream.readInt();
		recordInputStream.readInt();
		recordInputStream.readInt();
		hasErrorBars = recordInputStream.readIntBoolean();
		leaderLines = recordInputStream.readIntBoolean();
		if(recordInputStream.version >= 12)
		{
			upAreas.visible = downAreas.visible = recordInputStream.readIntBoolean();
		}
		recordInputStream.readIntBoolean();
		recordInputStream.readIntBoolean();
		recordInputStream.readIntBoolean();
		has3DEffect = recordInputStream.readIntBoolean();
		invertIfNegative = recordInputStream.readIntBoolean();
		hasShadow = recordInputStream.readIntBoolean();
		smooth = recordInputStream.readIntBoolean();

		if(recordInputStream.version >= 21)
			paintStepUpRight = recordInputStream.readIntBoolean();

		if(recordInputStream.version >= 22)
			paintStepWise = recordInputStream.readIntBoolean();

		if(recordInputStream.version >= 25)
			valueRangesAutomatic = recordInputStream.readIntBoolean();

		labels = recordInputStream.readInt();
		points = recordInputStream.readInt();
		trendlines = recordInputStream.readInt();

		if(recordInputStream.version >= 12)
			valueranges = recordInputStream.readInt();

		// The distribution flag is read only if the record still has data.
		if(!recordInputStream.isRecordEndReached())
			stdDistribution.visible = recordInputStream.readIntBoolean();

		recordInputStream.closeRecord();
		// Tachometer and radar types need their axes flagged from the loaded type, because
		// setChartTypeInternal is not called here.
		ICGroupMapMember memberType = chart.groupCharttype.getMember(charttype);
		if(memberType.isMember(chart.groupCharttype.getGroupID("Tachometer")))
		{
			chart.axesGroups[axesgroup].axes[0].axis2D.plotSpeedometer = true;
			chart.axesGroups[axesgroup].axes[1].axis2D.plotSpeedometer = true;
		} 
		else
		if(memberType.isMember(chart.groupCharttype.getGroupID("Radar")) || memberType.isMember(chart.groupCharttype.getGroupID("RadarFilled")))
		{
			chart.axesGroups[axesgroup].axes[0].axis2D.plotRadar = true;
			chart.axesGroups[axesgroup].axes[1].axis2D.plotRadar = true;
		}
		// Version 0 streams store border and interior after the error bars; later versions store
		// them before.
		if(recordInputStream.version > 0)
		{
			border.read(recordInputStream);
			interior.read(recordInputStream);
		}
		errorBarsX.read(recordInputStream);
		errorBarsY.read(recordInputStream);
		if(recordInputStream.version == 0)
		{
			border.read(recordInputStream);
			interior.read(recordInputStream);
		}
		if(recordInputStream.version >= 11)
		{
			upAreas.read(recordInputStream);
			downAreas.read(recordInputStream);
		}
		if(recordInputStream.version >= 6)
			stdDistribution.read(recordInputStream);
		if(recordInputStream.version >= 13)
			pointer.read(recordInputStream);
		dataLabel.read(recordInputStream);
		ICVectorObject _dataLabels = new ICVectorObject();
		for(count = 0; count < labels; count++)
		{
			label = new CHTDataLabel(chart);
			label.series = this;
			label.read(recordInputStream);
			_dataLabels.setAtGrow(label.index, label);
		}

		dataLabels = new CHTDataLabel[_dataLabels.getSize()];
		for(count = 0; count < dataLabels.length; count++)
			dataLabels[count] = (CHTDataLabel)_dataLabels.getAt(count);

		_dataLabels.removeAll();
		ICVectorObject dps = new ICVectorObject();
		for(count = 0; count < points; count++)
		{
			point = new CHTPoint(chart);
			point.series = this;
			point.read(recordInputStream);
			dps.setAtGrow(point.index, point);
		}

		dataPoints = new CHTPoint[dps.getSize()];
		for(count = 0; count < dataPoints.length; count++)
			dataPoints[count] = (CHTPoint)dps.getAt(count);

		dps.removeAll();
		// Trend lines and value ranges are cleared, then appended in stream order.
		trendLines.icVector.removeAll();
		for(count = 0; count < trendlines; count++)
		{
			trendLine = new CHTTrendLine(chart);
			trendLine.series = this;
			trendLine.read(recordInputStream);
			trendLines.icVector.add(trendLine);
		}

		valueRanges.icVector.removeAll();
		for(count = 0; count < valueranges; count++)
		{
			chts2vr = new CHTSeriesValueRange(chart);
			chts2vr.series = this;
			chts2vr.read(recordInputStream);
			valueRanges.icVector.add(chts2vr);
		}

	}

	/**
	 * Always writes the newest layout, so a reader at version 25 or later takes every branch of
	 * read. Only non-null overrides are counted and written, so the counts match what follows.
	 */
	public void write(ICRecordOutputStream recordOutputStream) throws IOException
	{
		int labels = 0;
		int points = 0;
		for(int count = 0; count < dataLabels.length; count++)
			if(dataLabels[count] != null)
				labels++;

		for(int count = 0; count < dataPoints.length; count++)
			if(dataPoints[count] != null)
				points++;

		recordOutputStream.openRecord(24579, 172);
		// Writes 0-based edges, the inverse of read. For example, x 1, y 3, width 5, height 1
		// gives 0,2,5,3.
		recordOutputStream.writeInt(rangeData.x - 1);
		recordOutputStream.writeInt(rangeData.y - 1);
		recordOutputStream.writeInt((rangeData.x - 1) + rangeData.width);
		recordOutputStream.writeInt((rangeData.y - 1) + rangeData.height);
		// The label range is written without a shift, matching read, which also leaves it
		// unshifted.
		recordOutputStream.writeInt(rangeLabel.x);
		recordOutputStream.writeInt(rangeLabel.y);
		recordOutputStream.writeInt(rangeLabel.x + rangeLabel.width);
		recordOutputStream.writeInt(rangeLabel.y + rangeLabel.height);
		recordOutputStream.writeInt(charttype);
		recordOutputStream.writeInt(index);
		recordOutputStream.writeInt(histogramClasses);
		recordOutputStream.writeInt(explosion);
		recordOutputStream.writeInt(axesgroup);
		recordOutputStream.writeInt(marker.type);
		recordOutputStream.writeInt(marker.autoType);
		recordOutputStream.writeInt(marker.size);
		// Concrete colors go back to 0-based, while the NONE and AUTOMATIC codes are written as
		// they are.
		if(marker.paint.colorIndex != CT_COLORINDEX_NONE && marker.paint.colorIndex != CT_COLORINDEX_AUTOMATIC)
			recordOutputStream.writeInt(marker.paint.colorIndex - 1);
		else
			recordOutputStream.writeInt(marker.paint.colorIndex);
		recordOutputStream.writeInt(marker.paint.colorIndexAutomatic - 1);
		if(marker.stroke.colorIndex != CT_COLORINDEX_NONE && marker.stroke.colorIndex != CT_COLORINDEX_AUTOMATIC)
			recordOutputStream.writeInt(marker.stroke.colorIndex - 1);
		else
			recordOutputStream.writeInt(marker.stroke.colorIndex);
		recordOutputStream.writeInt(marker.stroke.colorIndexAutomatic - 1);
		recordOutputStream.writeInt(marker.size);	// reserved
		recordOutputStream.writeInt(barShape);
		// Zeros and falses fill slots that read skips.
		recordOutputStream.writeInt(0);
		recordOutputStream.writeInt(0);
		recordOutputStream.writeInt(0);
		recordOutputStream.writeIntBoolean(hasErrorBars);
		recordOutputStream.writeIntBoolean(leaderLines);
		recordOutputStream.writeIntBoolean(upAreas.visible);
		recordOutputStream.writeIntBoolean(false);
		recordOutputStream.writeIntBoolean(false);
		recordOutputStream.writeIntBoolean(false);
		recordOutputStream.writeIntBoolean(has3DEffect);
		recordOutputStream.writeIntBoolean(invertIfNegative);
		recordOutputStream.writeIntBoolean(hasShadow);
		recordOutputStream.writeIntBoolean(smooth);
		recordOutputStream.writeIntBoolean(paintStepUpRight);
		recordOutputStream.writeIntBoolean(paintStepWise);
		recordOutputStream.writeIntBoolean(valueRangesAutomatic);
		recordOutputStream.writeInt(labels);
		recordOutputStream.writeInt(points);
		recordOutputStream.writeInt(trendLines.icVector.getSize());
		recordOutputStream.writeInt(valueRanges.icVector.getSize());
		recordOutputStream.writeIntBoolean(stdDistribution.visible);
		recordOutputStream.closeRecord();
		// This order must match read for the newest version: border, interior, error bars, areas,
		// distribution, pointer, series label, then the overrides, trend lines and value ranges.
		border.write(recordOutputStream);
		interior.write(recordOutputStream);
		errorBarsX.write(recordOutputStream);
		errorBarsY.write(recordOutputStream);
		upAreas.write(recordOutputStream);
		downAreas.write(recordOutputStream);
		stdDistribution.write(recordOutputStream);
		pointer.write(recordOutputStream);
		dataLabel.write(recordOutputStream);
		for(int count = 0; count < dataLabels.length; count++)
			if(dataLabels[count] != null)
				dataLabels[count].write(recordOutputStream);

		for(int count = 0; count < dataPoints.length; count++)
			if(dataPoints[count] != null)
				dataPoints[count].write(recordOutputStream);

		for(int count = 0; count < trendLines.icVector.getSize(); count++)
			if(trendLines.icVector.getAt(count) != null)
				((CHTTrendLine)trendLines.icVector.getAt(count)).write(recordOutputStream);

		for(int count = 0; count < valueRanges.icVector.getSize(); count++)
			if(valueRanges.icVector.getAt(count) != null)
				((CHTSeriesValueRange)valueRanges.icVector.getAt(count)).write(recordOutputStream);

	}
}
