/*
 * Base class for per-chart-type painters. It pairs an abstract per-series init and three
 * overridable hooks (context painting, context points, nearest-point search) with static helpers
 * that write defaults into a series and into series.chart.axesGroups. Most init helpers split
 * their work on calcAxisChange: marker, border and axis defaults are written only when it is true,
 * while the settings after that block are reapplied on every call. A separate group of layout
 * helpers squares, centres or shrinks a plot rectangle, and calcPlotRect pushes the result to all
 * four axes of both axes groups.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICMarker2D;
import com.briviVex.math.ICVector2D;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Insets;
import java.awt.Point;

/**
 * Implementing CHTConstant lets every helper use the CT_ constants unqualified. Subclasses must
 * supply init; the three hooks below do nothing by default, so a chart type overrides only the
 * ones it needs.
 */
abstract class ChartSeriesPaint implements CHTConstant
{
	abstract void init(CHTSeries series, boolean initNew);

	/**
	 * Default paints nothing, so chart types without context drawing can inherit it unchanged.
	 */
	void paintContext(ICGraphics oG, ICGfxEnvironment oGfxEnv,
		ICShapeChart shapeChart, CHTSeries series, ICInsets chartRect,
		int dataPoint, Point dataPointLocation)
	{

	}

	/**
	 * Default adds nothing to ptsContext, so the caller's vector comes back exactly as passed.
	 */
	void getContextPts(ICGfxEnvironment oGfxEnv,
		CHTSeries series, ICInsets chartRect, ICVectorPoint ptsContext)
	{

	}

	/**
	 * Default leaves oNPI untouched, so a series using it never wins a nearest-point search;
	 * distance stays at whatever the caller set, such as Double.MAX_VALUE from a fresh
	 * NearestPointInfo.
	 */
	void getNearestPoint(CHTSeries series, ICGfxEnvironment oGfxEnv,
		ICInsets chartRect, NearestPointInfo oNPI, Point point)
	{

	}

	// Helper Method.
	static void initHorizontal(CHTSeries series, int autoType,
		boolean markerAuto, boolean betweenCategories, boolean calcAxisChange)
	{
		// axesgroup is the series' own group, but the between-categories flag below is written to
		// axes[1] in both groups 0 and 1, for 2D and 3D models alike. axesGroups must therefore
		// hold at least two groups.
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];

		// Init Axes.
		if (calcAxisChange)
		{
			// Group Specific.
			if (markerAuto)
			{
				// markerAuto picks between two marker type codes. Only the automatic branch also
				// resets stroke and fill colours to automatic, so the other branch keeps whatever
				// colours were set earlier.
				series.marker.type = -1;
				series.marker.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
				series.marker.paint.colorIndex = CT_COLORINDEX_AUTOMATIC;
			}
			else
			{
				series.marker.type = -2;
			}

			series.chart.axesGroups[0].axes[1].modelCat2D
				.setAxisBetweenCategories(betweenCategories);
			series.chart.axesGroups[1].axes[1].modelCat2D
				.setAxisBetweenCategories(betweenCategories);
			series.chart.axesGroups[0].axes[1].modelCat3D
				.setAxisBetweenCategories(betweenCategories);
			series.chart.axesGroups[1].axes[1].modelCat3D
				.setAxisBetweenCategories(betweenCategories);

			// In this layout axes[0] gets major gridlines and crosses at 1.0, while axes[1] has no
			// gridlines and crosses at 0.0. initVertical swaps these roles.
			axesgroup.axes[0].axis2D.visibleGridMajor = true;
			axesgroup.axes[1].axis2D.visibleGridMajor = false;
			axesgroup.axes[0].axis2D.getModel().setCrossesAt(1.0);
			axesgroup.axes[1].axis2D.getModel().setCrossesAt(0.0);

			axesgroup.axes[0].axis3D.visibleGridMajor = true;
			axesgroup.axes[1].axis3D.visibleGridMajor = false;
			axesgroup.axes[0].axis3D.getModel().setCrossesAt(1.0);
			axesgroup.axes[1].axis3D.getModel().setCrossesAt(0.0);
		}
		// Generic.
		if (autoType == STACKED100)
			axesgroup.axes[0].tickLabels.icLabel.setPostfix("%");
		else
			axesgroup.axes[0].tickLabels.icLabel.setPostfix("");
		// Only axes[0] can get the percent postfix, and only for STACKED100. Because this runs
		// outside the calcAxisChange block, changing autoType away from STACKED100 on a later call
		// clears the "%" again.
		axesgroup.axes[1].tickLabels.icLabel.setPostfix("");
		axesgroup.gapWidth = 150;

		// STACKED and STACKED100 both set overlap 100; CLUSTERED, NORMAL or any other value gets
		// 0. For example, autoType 3 gives overlap 100 plus the percent postfix.
		if (autoType == STACKED || autoType == STACKED100)
			axesgroup.overlap = 100;
		else
			axesgroup.overlap = 0;
	}

	// Helper Method.
	static void initVertical(CHTSeries series, int autoType,
		boolean markerAuto, boolean betweenCategories, boolean calcAxisChange)
	{
		// Mirror of initHorizontal with the axis roles swapped. axes[0] takes the
		// between-categories flag, no gridlines and crossing at 0.0, while axes[1] takes
		// gridlines, crossing at 1.0 and the STACKED100 percent postfix.
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];

		// Init Axes.
		if (calcAxisChange)
		{
			// Group Specific.
			if (markerAuto)
			{
				series.marker.type = -1;
				series.marker.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
				series.marker.paint.colorIndex = CT_COLORINDEX_AUTOMATIC;
			}
			else
			{
				series.marker.type = -2;
			}

			series.chart.axesGroups[0].axes[0].modelCat2D
				.setAxisBetweenCategories(betweenCategories);
			series.chart.axesGroups[1].axes[0].modelCat2D
				.setAxisBetweenCategories(betweenCategories);
			series.chart.axesGroups[0].axes[0].modelCat3D
				.setAxisBetweenCategories(betweenCategories);
			series.chart.axesGroups[1].axes[0].modelCat3D
				.setAxisBetweenCategories(betweenCategories);

			axesgroup.axes[0].axis2D.visibleGridMajor = false;
			axesgroup.axes[1].axis2D.visibleGridMajor = true;
			axesgroup.axes[0].axis2D.getModel().setCrossesAt(0.0);
			axesgroup.axes[1].axis2D.getModel().setCrossesAt(1.0);
			axesgroup.axes[0].axis3D.visibleGridMajor = false;
			axesgroup.axes[1].axis3D.visibleGridMajor = true;
			axesgroup.axes[0].axis3D.getModel().setCrossesAt(0.0);
			axesgroup.axes[1].axis3D.getModel().setCrossesAt(1.0);
		}
		// Generic.
		axesgroup.axes[0].tickLabels.icLabel.setPostfix("");
		if (autoType == STACKED100)
			axesgroup.axes[1].tickLabels.icLabel.setPostfix("%");
		else
			axesgroup.axes[1].tickLabels.icLabel.setPostfix("");
		axesgroup.gapWidth = 150;

		if (autoType == STACKED || autoType == STACKED100)
			axesgroup.overlap = 100;
		else
			axesgroup.overlap = 0;
	}

	// Helper Method.
	static void initStock(CHTSeries series, boolean calcAxisChange)
	{
		// axesgroup may be re-read at the OHLC branch after the series moves to group 1. The
		// generic settings at the end then land on that group. On a call with calcAxisChange false
		// they use series.axesgroup as already stored, which an earlier call may have changed to
		// 1.
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];

		// Init Axes.
		if (calcAxisChange)
		{
			// Series Specific.
			if ((series.charttype == CT_STOCK_HLC && series.index == 2) ||
				(series.charttype == CT_STOCK_OHLC && series.index == 3))
			{
				// Only index 2 of CT_STOCK_HLC and index 3 of CT_STOCK_OHLC get marker type 5 with
				// colour index 2. Every other stock series, including all VHLC and VOHLC series,
				// gets marker type -2.
				series.marker.type = 5;
				series.marker.stroke.colorIndex = 2;
				series.marker.paint.colorIndex = 2;
			}
			else
			{
				series.marker.type = -2;
			}

			// Series Specific.
			if (series.charttype == CT_STOCK_HLC ||
				series.charttype == CT_STOCK_VHLC)
			{
				// For HLC and VHLC every series loses its border stroke. Up-down bars are enabled
				// only for VHLC, while high-low lines are on in both.
				series.border.stroke.colorIndex = CT_COLORINDEX_NONE;

				axesgroup.axes[1].setHasMajorGridlines(true);
				axesgroup.hasUpDownBars = series.charttype == CT_STOCK_VHLC;
				axesgroup.hasHighLowLines = true;
			}
			else if ((series.charttype == CT_STOCK_OHLC ||
				  series.charttype == CT_STOCK_VOHLC) &&
				 series.index != 0)
			{
				// Every OHLC or VOHLC series except index 0 is moved into axes group 1, and
				// axesgroup is re-read so the next settings hit group 1. Series index 0 falls to
				// the else branch and keeps its group and border.
				series.border.stroke.colorIndex = CT_COLORINDEX_NONE;
				series.axesgroup = 1;
				axesgroup = series.chart.axesGroups[series.axesgroup];

				axesgroup.axes[1].setHasMajorGridlines(false);
				axesgroup.axes[1].setMajorTickMark(CT_TICKMARK_CROSS);
				axesgroup.hasUpDownBars = series.charttype == CT_STOCK_VOHLC;
				axesgroup.hasHighLowLines = true;
			}
			else
			{
				axesgroup.axes[1].setHasMajorGridlines(true);
				axesgroup.hasUpDownBars = false;
				axesgroup.hasHighLowLines = true;
			}
			// These crossings and the axes[0] gridline switch apply to whichever group the
			// branches above left in axesgroup.
			axesgroup.axes[0].setCrossesAt(1.0);
			axesgroup.axes[0].setHasMajorGridlines(false);
			axesgroup.axes[1].setCrossesAt(0.0);

			// The between-categories flag is set only on the 2D category models here, unlike
			// initHorizontal and initVertical, which also set the 3D models.
			series.chart.axesGroups[0].axes[0].modelCat2D
				.setAxisBetweenCategories(true);
			series.chart.axesGroups[1].axes[0].modelCat2D
				.setAxisBetweenCategories(true);

			series.errorBarsY.style = CT_ERRORBAR_INCLUDE_NONE;
			series.hasErrorBars = false;
		}
		// Generic.
		axesgroup.axes[1].setScaleType(0);
		// Same condition as the group-1 move above. For example, OHLC series index 1 gets gapWidth
		// 100, while index 0 and all HLC or VHLC series get 150.
		if ((series.charttype == CT_STOCK_OHLC ||
			 series.charttype == CT_STOCK_VOHLC) &&
			series.index != 0)
			axesgroup.gapWidth = 100;
		else
			axesgroup.gapWidth = 150;
	}

	// Helper Method.
	static void initXY(CHTSeries series, boolean noOutlines, boolean markerAuto,
		int xlCrosses, boolean hasGridlinesMajorX, boolean hasGridlinesMajorY,
		boolean calcAxisChange)
	{
		// Every change here sits inside calcAxisChange, so a call with it false leaves series and
		// axes untouched. noOutlines false keeps the existing border colour rather than restoring
		// one.
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];

		// Init Axes.
		if (calcAxisChange)
		{
			// Series Specific.
			if (noOutlines)
			{
				series.border.stroke.colorIndex = CT_COLORINDEX_NONE;
			}
			// Series Specific.
			if (markerAuto)
			{
				series.marker.type = -1;
				series.marker.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
				series.marker.paint.colorIndex = CT_COLORINDEX_AUTOMATIC;
			}
			else
			{
				series.marker.type = -2;
			}

			// Group specific.
			axesgroup.axes[0].setCrossesAt(0.0);
			axesgroup.axes[0].setHasMajorGridlines(hasGridlinesMajorX);
			// The crossing mode from xlCrosses is set before setCrossesAt(0.0) on the same axis.
			axesgroup.axes[1].setCrosses(xlCrosses);
			axesgroup.axes[1].setCrossesAt(0.0);
			axesgroup.axes[1].setHasMajorGridlines(hasGridlinesMajorY);
		}
	}

	// Helper Method.
	static void initMilestone(CHTSeries series, boolean markerAuto,
		boolean calcAxisChange)
	{
		// Reuses initXY with outlines kept, crossing mode 2 and both major gridlines on. The
		// tick-label, major-unit and scale-type settings that follow run even when calcAxisChange
		// is false.
		initXY(series, false, markerAuto, 2, true, true,
			   calcAxisChange);

		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];

		// Init Axes.
		// Group specific.
		axesgroup.axes[0].setTickLabelPosition(CT_TICKLABEL_POSITION_HIGH);
		axesgroup.axes[0].setMajorUnitWidthIsAuto(true);
		axesgroup.axes[0].setScaleType(2);
		axesgroup.axes[1].setTickLabelPosition(CT_TICKLABEL_POSITION_LOW);
		axesgroup.axes[1].setMajorUnitWidthIsAuto(true);
		axesgroup.axes[1].setScaleType(2);
	}

	// Helper Method.
	static void initQuadrants(CHTSeries series, boolean calcAxisChange)
	{
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];

		// Init Axes.
		if (calcAxisChange)
		{
			// The switch uses the value getSeriesIndexByType returns for this chart type and
			// series index. Value 0 gets a heavy custom border and no marker shape, value 1 gets
			// no border and a size-400 marker, and any other value changes nothing on the series.
			switch (axesgroup.getSeriesIndexByType(series.charttype,
												   series.index))
			{
			case 0:
				// Series-Specific.
				series.border.stroke.weight = CT_BORDER_WEIGHT_CUSTOM;
				series.border.stroke.weightCustom = 100;
				series.marker.type = -1;
				series.marker.autoType = -2;
				break;

			case 1:
				// Series-Specific.
				series.border.stroke.colorIndex = CT_COLORINDEX_NONE;
				series.marker.type = -1;
				series.marker.autoType = 7;
				series.marker.size = 400;
				series.marker.autoSize = 400;
				break;
			}
			// Group specific.
			axesgroup.axes[0].setCrossesAt(0.0);
			axesgroup.axes[0].setHasMajorGridlines(false);
			axesgroup.axes[1].setCrossesAt(0.0);
			axesgroup.axes[1].setHasMajorGridlines(false);
		}
	}

	// Helper Method.
	static void initPie(CHTSeries series, boolean useExplosion,
		boolean usePlotSize, boolean useAngle, boolean varyColors,
		boolean rings)
	{
		// No calcAxisChange gate: every pie setting is rewritten on each call.
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];

		// Explosion is 10 when useExplosion is set, otherwise 0.
		series.explosion = useExplosion ? 10 : 0;
		series.interior.paint.style = CT_INTERIOR_STYLE_SOLID;
		series.interior.paint.colorIndex = CT_COLORINDEX_AUTOMATIC;
		// Maps the series index plus the chart's colour offset into the range 1 to 64. For
		// example, index 3 with offset 62 gives 65 % 64 + 1 = 2.
		series.interior.paint.colorIndexAutomatic =
			(series.index + series.chart.seriesColorOffset) % 64 + 1;
		series.interior.paint.colorIndexFore = 2;
		series.interior.paint.transparent = false;
		series.interior.paint.transparency = 0;
		// The usePlotSize branch sets the second-plot fields and forces the first slice angle to
		// 0. The other branch takes the angle from chart.rotation rounded, so 44.6 becomes 45, and
		// sets the hole size. Each branch leaves the other's fields unchanged.
		if (usePlotSize)
		{
			axesgroup.secondPlotSize = 75;
			axesgroup.firstSliceAngle = 0;
			axesgroup.splitType = 0;
			axesgroup.splitValue = 2.0;
			axesgroup.hasSeriesLines = true;
		}
		else
		{
			axesgroup.firstSliceAngle =
				useAngle ? (int)Math.round(series.chart.rotation) : 0;
			axesgroup.doughnutHoleSize = 50;
		}
		// varyByCategories is set on both paths.
		axesgroup.varyByCategories = varyColors;
	}


	// Helper Method.
	static void initRadar(CHTSeries series, boolean markerAuto,
		boolean calcAxisChange)
	{
		// The marker and crossing defaults run only with calcAxisChange. The radar flags,
		// orientation reset, tick mark and between-categories settings after the block are applied
		// on every call.
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];

		// Init Axes.
		if (calcAxisChange)
		{
			// Series Specific.
			if (markerAuto)
			{
				series.marker.type = -1;
				series.marker.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
				series.marker.paint.colorIndex = CT_COLORINDEX_AUTOMATIC;
			}
			else
			{
				series.marker.type = -2;
			}

			// Group specific.
			axesgroup.axes[0].setCrossesAt(1.0);
			axesgroup.axes[1].setCrossesAt(0.0);
			axesgroup.axes[1].setHasMajorGridlines(true);
		}
		axesgroup.axes[0].axis2D.plotRadar = true;
		// Diagonal tick label orientations (above VERTICAL) are reset to AUTOMATIC for radar charts.
		if (axesgroup.axes[0].getTickLabels().getOrientation() > CT_ORIENTATION_VERTICAL)
			axesgroup.axes[0].getTickLabels().setOrientation(CT_ORIENTATION_AUTOMATIC);
		axesgroup.axes[1].axis2D.plotRadar = true;
		axesgroup.axes[1].setMajorTickMark(CT_TICKMARK_NONE);
		// Here the flag goes through the CHTAxis method on axes[0] of both groups, rather than
		// through modelCat2D and modelCat3D directly.
		series.chart.axesGroups[0].axes[0].setAxisBetweenCategories(true);
		series.chart.axesGroups[1].axes[0].setAxisBetweenCategories(true);
	}

	// Helper Method.
	static void initSpeedometer(CHTSeries series, boolean calcAxisChange)
	{
		// As in initRadar, the speedometer flags and the scale type after the block are reapplied
		// on every call, while the marker size 1000 and gridline and tick defaults are written
		// only with calcAxisChange.
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];

		// Init Axes.
		if (calcAxisChange)
		{
			// Series Specific.
			series.border.stroke.weight = CT_BORDER_WEIGHT_CUSTOM;
			series.border.stroke.weightCustom = 100;
			series.marker.type = -1;
			series.marker.autoType = 7;
			series.marker.size = 1000;
			series.marker.autoSize = 1000;

			// Group Specific.
			axesgroup.axes[0].setHasMajorGridlines(false);
			axesgroup.axes[0].setHasMinorGridlines(false);
			axesgroup.axes[0].setMajorTickMark(CT_TICKMARK_CROSS);
			axesgroup.axes[0].setMinorTickMark(CT_TICKMARK_NONE);
		}
		axesgroup.axes[0].axis2D.plotSpeedometer = true;
		axesgroup.axes[1].axis2D.plotSpeedometer = true;
		axesgroup.axes[1].setScaleType(0);
	}

	/** Pads both last-value vectors of a stacked series with zeros up to the given length. */
	static void initValueSums(CHTSeries series,
		double initialValue, int fixedLength)
	{
		// Series that are neither stacked nor stacked-100 are left alone. The vectors only grow
		// and existing entries are kept. For example, size 3 with fixedLength 5 sets indices 3 and
		// 4 to 0.0, while fixedLength 2 changes nothing.
		if (series.isStacked() || series.isStacked100())
		{
			ICVectorDouble value =
				series.getValueLast(true);
			int size = value.getSize();
			if (fixedLength > size)
			{
				value.setSize(fixedLength);
				for (int i = size; i < fixedLength; ++i)
				{
					value.setAt(i, 0.0);
				}
			}

			value = series.getValueLast(false);
			size = value.getSize();
			if (fixedLength > size)
			{
				value.setSize(fixedLength);
				for (int i = size; i < fixedLength; ++i)
				{
					value.setAt(i, 0.0);
				}
			}
		}
	}

	/** Finds the nearest data point to the given point. */
	static void getNearestPointXYCenter(CHTSeries series,
		ICGfxEnvironment oGfxEnv, ICInsets chartRect,
		NearestPointInfo oNPI, Point point)
	{
		// Compares the probe point with each data point in screen coordinates, mapping the X and Y
		// cell values through the two axes' scale. oNPI is replaced only on a strictly smaller
		// distance, so ties keep the earlier hit. Passing one NearestPointInfo across several
		// series finds the overall nearest.
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];
		CHTAxis axisX = axesgroup.axes[0];
		CHTAxis axisY = axesgroup.axes[1];

		ICInsets rectPlot = new ICInsets();
		double fDis;
		// The loop runs over getCategoryCount points, reading both the Y cell and the X cell at
		// each index.
		int nSeries = series.getCategoryCount();
		ICDataCell valueY, valueX;
		for (int iP = 0; iP < nSeries; ++iP)
		{
			valueY = series.getCell(iP);
			valueX = series.getCellX(iP);
			fDis = ICVector2D.getAmount(
				point.x - axisX.axis2D.scale(valueX.getDouble()),
				point.y - axisY.axis2D.scale(valueY.getDouble()));
			if (fDis < oNPI.distance)
			{
				oNPI.distance = fDis;
				oNPI.indexSeries = (short)series.index;
				oNPI.indexPoint = (short)iP;
			}
		}
	}

	/** Adjusts the chart rectangle to result in a square chart. */
	public static void toSquare(Insets chartRect)
	{
		// Transform insets to square.
		if (chartRect.right - chartRect.left < chartRect.bottom - chartRect.top)
		{
			// Shrinks the longer side by half the difference at each end. For example, left 0,
			// right 100, top 0, bottom 60 gives nDiff 40 and left 20, right 80, width 60.
			int nDiff = (chartRect.bottom - chartRect.top) -
				(chartRect.right - chartRect.left);
			chartRect.top += nDiff / 2;
			chartRect.bottom -= nDiff / 2;
		}
		else
		{
			int nDiff = (chartRect.right - chartRect.left) -
				(chartRect.bottom - chartRect.top);
			chartRect.left += nDiff / 2;
			chartRect.right -= nDiff / 2;
		}

		// Correct rounding errors.
		if (Math.IEEEremainder((double)(chartRect.right - chartRect.left) /
							   2.0, 1.0) == 0.0)
		{
			chartRect.right--;
		}
		if (Math.IEEEremainder((double)(chartRect.bottom - chartRect.top) /
							   2.0, 1.0) == 0.0)
		{
			chartRect.bottom--;
		}
	}

	/** Adjusts the chart rectangle to result in a square chart. */
	public static void toSquare(ICInsets chartRect)
	{
		// Transform insets to square.
		if (chartRect.getWidth() < chartRect.getHeight())
		{
			// Same steps as the Insets version, measured through getWidth and getHeight.
			int nDiff = chartRect.getHeight() - chartRect.getWidth();
			chartRect.top += nDiff / 2;
			chartRect.bottom -= nDiff / 2;
		}
		else
		{
			int nDiff = chartRect.getWidth() - chartRect.getHeight();
			chartRect.left += nDiff / 2;
			chartRect.right -= nDiff / 2;
		}

		// Correct rounding errors.
		if (Math.IEEEremainder((double)chartRect.getWidth() / 2.0, 1.0)
			== 0.0)
		{
			chartRect.right--;
		}
		if (Math.IEEEremainder((double)chartRect.getHeight() / 2.0,
							   1.0) == 0.0)
		{
			chartRect.bottom--;
		}
	}

	/** Adjusts the plot rectangle by adding the axes extends. */
	static void calcPlotRect(ICShapeChart shapeChart, ICInsets chartRect)
	{
		// Set the axis area of all axes.
		Size extendHorLabelMin = new Size();
		// Each of the four axes first gets its own copy of the full chartRect as its axis area.
		// axes[1] is then measured to set the left and right margins, the plot area is stored, and
		// axes[0] is measured for top and bottom.
		Size extendHorLabelMax = new Size();
		Size extendVerLabelMin = new Size();
		Size extendVerLabelMax = new Size();
		shapeChart.axesGroups[0].axes[0].axis2D.setAxisArea(new ICInsets(chartRect));
		shapeChart.axesGroups[0].axes[1].axis2D.setAxisArea(new ICInsets(chartRect));
		shapeChart.axesGroups[1].axes[0].axis2D.setAxisArea(new ICInsets(chartRect));
		shapeChart.axesGroups[1].axes[1].axis2D.setAxisArea(new ICInsets(chartRect));

		// Iterate groups.
		for (int nGroup = 0; nGroup < 2; ++nGroup)
		{
			// Reset the extends of this axis.
			extendHorLabelMin.cx = 0;
			extendHorLabelMin.cy = 0;
			extendHorLabelMax.cx = 0;
			extendHorLabelMax.cy = 0;
			if (shapeChart.axesGroups[nGroup].axes[1] != null)
			{
				shapeChart.axesGroups[nGroup]
					.axes[1].axis2D.getModel()
					.temporaryInvisibleLabels = false;
				shapeChart.axesGroups[nGroup]
					.axes[1].calcAxisExtend(extendHorLabelMin,
											extendHorLabelMax);
				// The extent holds the largest value seen across both groups, so the wider group's
				// labels decide the margin.
				extendVerLabelMin.cx = Math.max(extendHorLabelMin.cx,
					extendVerLabelMin.cx);
				extendVerLabelMin.cy = Math.max(extendHorLabelMin.cy,
					extendVerLabelMin.cy);
				extendVerLabelMax.cx = Math.max(extendHorLabelMax.cx,
					extendVerLabelMax.cx);
				extendVerLabelMax.cy = Math.max(extendHorLabelMax.cy,
					extendVerLabelMax.cy);
			}
		}

		// Check if extend does not overlap.
		if (extendVerLabelMax.cx > 2.0 * chartRect.getWidth() / 3.0 ||
			extendVerLabelMin.cx > 2.0 * chartRect.getWidth() / 3.0)
		{
			// Recalc extend without overlapping labels.
			extendVerLabelMin.cx = 0;
			extendVerLabelMin.cy = 0;
			extendVerLabelMax.cx = 0;
			extendVerLabelMax.cy = 0;

			// Iterate groups.
			for (int nGroup = 0; nGroup < 2; ++nGroup)
			{
				// Reset the extends of this axis.
				extendHorLabelMin.cx = 0;
				extendHorLabelMin.cy = 0;
				extendHorLabelMax.cx = 0;
				extendHorLabelMax.cy = 0;
				if (shapeChart.axesGroups[nGroup].axes[1] != null)
				{
					shapeChart.axesGroups[nGroup].axes[1].axis2D
						.getModel().temporaryInvisibleLabels = true;
					shapeChart.axesGroups[nGroup].axes[1]
						.calcAxisExtend(extendHorLabelMin, extendHorLabelMax);
					extendVerLabelMin.cx = Math.max(extendHorLabelMin.cx,
						extendVerLabelMin.cx);
					extendVerLabelMin.cy = Math.max(extendHorLabelMin.cy,
						extendVerLabelMin.cy);
					extendVerLabelMax.cx = Math.max(extendHorLabelMax.cx,
						extendVerLabelMax.cx);
					extendVerLabelMax.cy = Math.max(extendHorLabelMax.cy,
						extendVerLabelMax.cy);
				}
			}
		}
		// Set extend to insets.
		chartRect.left += extendVerLabelMax.cx;
		chartRect.right -= extendVerLabelMin.cx;

		// Set chartRect to axes group.
		shapeChart.axesGroups[0].axes[0].axis2D.setPlotArea(
			chartRect);
		shapeChart.axesGroups[0].axes[1].axis2D.setPlotArea(
			chartRect);
		shapeChart.axesGroups[1].axes[0].axis2D.setPlotArea(
			chartRect);
		shapeChart.axesGroups[1].axes[1].axis2D.setPlotArea(
			chartRect);

		// Iterate groups.
		for (int nGroup = 0; nGroup < 2; ++nGroup)
		{
			// Reset the extends of this axis.
			extendHorLabelMin.cx = 0;
			extendHorLabelMin.cy = 0;
			extendHorLabelMax.cx = 0;
			extendHorLabelMax.cy = 0;
			if (shapeChart.axesGroups[nGroup].axes[0] != null)
			{
				shapeChart.axesGroups[nGroup].axes[0].axis2D
					.getModel().temporaryInvisibleLabels = false;
				shapeChart.axesGroups[nGroup].axes[0]
					.calcAxisExtend(extendHorLabelMin, extendHorLabelMax);
				extendVerLabelMin.cx = Math.max(extendHorLabelMin.cx,
					extendVerLabelMin.cx);
				extendVerLabelMin.cy = Math.max(extendHorLabelMin.cy,
					extendVerLabelMin.cy);
				extendVerLabelMax.cx = Math.max(extendHorLabelMax.cx,
					extendVerLabelMax.cx);
				extendVerLabelMax.cy = Math.max(extendHorLabelMax.cy,
					extendVerLabelMax.cy);
			}
		}

		// Check if extend does not overlap.
		if (extendVerLabelMax.cy > 2.0 * chartRect.getHeight() / 3.0 ||
			extendVerLabelMin.cy > 2.0 * chartRect.getHeight() / 3.0)
		{
			// Recalc extend without overlapping labels.
			extendVerLabelMin.cx = 0;
			extendVerLabelMin.cy = 0;
			extendVerLabelMax.cx = 0;
			extendVerLabelMax.cy = 0;

			// Iterate groups.
			for (int nGroup = 0; nGroup < 2; ++nGroup)
			{
				// Reset the extends of this axis.
				extendHorLabelMin.cx = 0;
				extendHorLabelMin.cy = 0;
				extendHorLabelMax.cx = 0;
				extendHorLabelMax.cy = 0;
				if (shapeChart.axesGroups[nGroup].axes[0] != null)
				{
					shapeChart.axesGroups[nGroup].axes[0].axis2D
						.getModel().temporaryInvisibleLabels = true;
					shapeChart.axesGroups[nGroup].axes[0]
						.calcAxisExtend(extendHorLabelMin, extendHorLabelMax);
					extendVerLabelMin.cx = Math.max(extendHorLabelMin.cx,
						extendVerLabelMin.cx);
					extendVerLabelMin.cy = Math.max(extendHorLabelMin.cy,
						extendVerLabelMin.cy);
					extendVerLabelMax.cx = Math.max(extendHorLabelMax.cx,
						extendVerLabelMax.cx);
					extendVerLabelMax.cy = Math.max(extendHorLabelMax.cy,
						extendVerLabelMax.cy);
				}
			}
		}

		// Set extend to insets.
		chartRect.top += extendVerLabelMin.cy;
		chartRect.bottom -= extendVerLabelMax.cy;

		// Set chartRect to axes group.
		shapeChart.axesGroups[0].axes[0].axis2D.setPlotArea(
			chartRect);
		shapeChart.axesGroups[0].axes[1].axis2D.setPlotArea(
			chartRect);
		shapeChart.axesGroups[1].axes[0].axis2D.setPlotArea(
			chartRect);
		shapeChart.axesGroups[1].axes[1].axis2D.setPlotArea(
			chartRect);
	}

	/** Centers the chart inside its available chart area. */
	static void calcCenteredPlotRect(Insets rect, Insets rectPlot)
	{
		int nDiff;

		// Center vertically.
		nDiff = (rect.bottom - rect.top) - (rectPlot.bottom - rectPlot.top);
		// Moves rectPlot by half the size difference without resizing it. If rect spans 200 and
		// rectPlot 150 starting at the same top, the 25-unit shift centres it. A larger rectPlot
		// gives a negative nDiff and moves it up or left.
		rectPlot.top += (nDiff / 2);
		rectPlot.bottom += (nDiff / 2);
		// Center horizontally.
		nDiff = (rect.right - rect.left) - (rectPlot.right - rectPlot.left);
		rectPlot.left += (nDiff / 2);
		rectPlot.right += (nDiff / 2);
	}

	/** This structure is used to find the nearest data point in a plot. */
	static class NearestPointInfo
	{
		double distance;
		short indexSeries;
		short indexPoint;

		NearestPointInfo()
		{
			// Starting at Double.MAX_VALUE lets any finite distance replace it. If the distance is
			// still MAX_VALUE after a search, no point was recorded and both indices remain 0.
			distance = Double.MAX_VALUE;
			indexSeries = (short) (0);
			indexPoint = (short) (0);
		}
	}

	static final int VALUEMARKER_NONE = 0;
	static final int VALUEMARKER_TOP = 2;
	static final int VALUEMARKER_BOTTOM = 4;
	static final int VALUEMARKER_LEFT = 8;
	static final int VALUEMARKER_RIGHT = 10;

	/**
	 * The init helpers compare autoType against these values. STACKED and STACKED100 give overlap
	 * 100, and only STACKED100 adds the percent postfix.
	 */
	static final int CLUSTERED = 0;
	static final int NORMAL = 1;
	static final int STACKED = 2;
	static final int STACKED100 = 3;
}
