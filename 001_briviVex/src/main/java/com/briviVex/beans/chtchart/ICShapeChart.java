package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.callback.ChartCallbackListener;
import com.briviVex.beans.chtchart.event.ChartButtonClickEvent;
import com.briviVex.beans.chtchart.event.ChartChangeDataEvent;
import com.briviVex.beans.chtchart.event.ChartChangeTimeBarEvent;
import com.briviVex.beans.chtchart.event.ChartChangeValueEvent;
import com.briviVex.beans.chtchart.event.ChartDoubleClickEvent;
import com.briviVex.beans.chtchart.event.ChartListener;
import com.briviVex.beans.chtchart.event.ChartScrollEvent;
import com.briviVex.beans.chtchart.event.ChartSelectEvent;
import com.briviVex.beans.chtchart.event.ChartUndoEvent;
import com.briviVex.beans.chtchart.exchange.ExchangeChartAxesGroup;
import com.briviVex.beans.chtchart.exchange.ExchangeChartAxis;
import com.briviVex.beans.chtchart.exchange.ExchangeChartAxisValueRange;
import com.briviVex.beans.chtchart.exchange.ExchangeChartChart;
import com.briviVex.beans.chtchart.exchange.ExchangeChartDataLabel;
import com.briviVex.beans.chtchart.exchange.ExchangeChartPoint;
import com.briviVex.beans.chtchart.exchange.ExchangeChartSeries;
import com.briviVex.beans.chtchart.exchange.ExchangeFloor;
import com.briviVex.beans.chtchart.exchange.ExchangeWalls;
import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx3D.ICGfxEnvironment3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.gui.ICUIItem;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.shapes.ICAbstractShape;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.gui.shapes.event.ICShapeEvent;
import com.briviVex.math.ICVector3D;
import com.briviVex.util.ICUndoObject;
import com.briviVex.util.ICUndoable;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorInt;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.ICVectorPoint;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;

/**
 * The chart shape of a chart group: it holds the data sheets, the series built from them, the
 * axes groups, the 3D view settings and the selection, paints the series and axes into the plot
 * area and tells the chart listeners what happens.
 *
 * The data of series i (plotBy 0: rows, 1: columns) is a strip of rangeData (sheet rows and
 * columns count from 1); the category labels lie in the row (column) before rangeData, the series
 * names in the column (row) before it.
 */
class ICShapeChart extends ICAbstractShape implements CHTConstant
{
	/** Bits of the paint operation handed to the series: 1 background, 2 foreground, 4 paint. */
	static final int OP_BACKGROUND = 1;
	static final int OP_FOREGROUND = 2;
	static final int OP_PAINT = 4;
	/** Hit test bits: a hit selects the point (0x10) or the data label of the point (0x20). */
	static final int OP_HIT_POINTS = 0x10;
	static final int OP_HIT_LABEL_POINTS = 0x20;
	/** Bit of the axis paint mode for the tick labels (with 2 the axis line and ticks, 1 the grid). */
	static final int OP_AXIS_LABELS = 0x10;

	ChartGlobalData globals;

	String name = "";

	/** The data sheets of the values, the X values and the radius (bubble) values. */
	CHTDataSheet chartData;
	CHTDataSheet chartDataX;
	CHTDataSheet chartDataRadius;

	Rectangle rangeData = new Rectangle(0, 0, 0, 0);
	Rectangle rangeLabelCat = new Rectangle(0, 0, 0, 0);
	Rectangle rangeLabelSer = new Rectangle(0, 0, 0, 0);
	int plotBy = 0;

	int charttype = 0;
	CHTSeries[] series = new CHTSeries[0];
	CHTAxesGroup[] axesGroups;

	ChartGroupAxis groupAxis = new ChartGroupAxis();
	ChartGroupType groupCharttype = new ChartGroupType();
	ChartGroupDirection groupDirection = new ChartGroupDirection();
	ChartGroupSpecial groupSpecial = new ChartGroupSpecial();

	/** Plot area inside the shape, set by the layout (calcPlotArea). */
	ICInsets insPlotArea = new ICInsets();

	/** 3D view. */
	ICGfxEnvironment3D gfxEnv3D;
	ICVector3D vtrSpace3D = new ICVector3D(750, 750, 250);
	CHTFloor floor3D;
	CHTWalls walls3D;
	double rotation = 20;
	double elevation = 15;
	int perspective = 30;
	boolean rightAngles = false;
	int depthPercent = 100;
	int heightPercent = 100;
	int gapDepth = 150;
	boolean autoScaling = true;

	/** Options of the bean. */
	boolean allowDialogs = true;
	boolean allowMultiSelection = false;
	boolean allowValueChange = false;
	boolean selectSeriesPoints = false;
	boolean activeDialog = false;
	int seriesColorOffset = 8;
	int comboboxBitmapIndex = 0;
	int dialogBackgroundIndex = 0;

	/** Selection. */
	int selectionIndexSeries = -1;
	int selectionIndexSeriesOld = -1;
	int selectionIndexPoint = -1;
	int selectionIndexAxesGroup = 0;
	int selectionIndexAxis = 0;
	int selectionIndexTrendLine = 0;
	int selectionIndexValueRange = 0;
	ICVectorInt selectedSeries = new ICVectorInt();
	ICVectorObject selectedPoints = new ICVectorObject();
	int indexObjectPointsSeries = -1;

	/** Selection points gathered while painting, by selected object. */
	ICVectorPoint m_SelAxisPt = new ICVectorPoint();
	ICVectorPoint m_SelAxisGridPt = new ICVectorPoint();
	ICVectorPoint m_SelAxsValueRngPt = new ICVectorPoint();
	ICVectorPoint m_SelLabelPt = new ICVectorPoint();
	ICVectorPoint m_SelLabelPointPt = new ICVectorPoint();
	ICVectorPoint m_SelSeriesLinesPt = new ICVectorPoint();
	ICVectorPoint m_SelSeriesPointPt = new ICVectorPoint();
	ICVectorPoint m_SelHiLoLinesPt = new ICVectorPoint();
	ICVectorPoint m_SelDropLinesPt = new ICVectorPoint();
	ICVectorPoint m_SelUpBarsPt = new ICVectorPoint();
	ICVectorPoint m_SelDownBarsPt = new ICVectorPoint();
	ICVectorPoint m_SelUpAreasPt = new ICVectorPoint();
	ICVectorPoint m_SelDownAreasPt = new ICVectorPoint();
	ICVectorPoint m_SelTrendLinePt = new ICVectorPoint();
	ICVectorPoint m_SelTrendLineLabelPt = new ICVectorPoint();
	ICVectorPoint m_SelNDistribPt = new ICVectorPoint();
	ICVectorPoint m_SelNDistribLabelPt = new ICVectorPoint();

	/** The pie piece followed while it is dragged. */
	int trackedPieIndex = Integer.MIN_VALUE;
	double trackedPieAngleStart;
	double trackedPieAngleStop;
	int trackedPieRadiusOffset;
	double trackedPiePercent;
	double trackedPieValue;

	/** Animation timer of the chart (it repaints); the dialogs stop it while they are open. */
	Timer chartTimer;

	PropertyChangeSupport changeSupP = new PropertyChangeSupport(this);
	private Vector chartListeners = new Vector();
	private ChartCallbackListener callbackInterface;

	ICShapeChart(ICShapeContainer container, ICShapeLayer layer, ChartGlobalData globals)
	{
		super(container, layer);
		this.globals = globals;
		selectable = true;
		chartData = new CHTDataSheet(this, 1);
		chartDataX = new CHTDataSheet(this, 0);
		chartDataRadius = new CHTDataSheet(this, 2);
		gfxEnv3D = new ICGfxEnvironment3D(globals.envGfx);
		axesGroups = new CHTAxesGroup[2];
		for (int i = 0; i < axesGroups.length; i++)
		{
			axesGroups[i] = new CHTAxesGroup(this);
			axesGroups[i].init(this, i);
		}
		// the axes have an (empty) plot area until the first layout, so they can be scaled before
		for (int g = 0; g < axesGroups.length; g++)
			for (int a = 0; a < 2; a++)
			{
				axesGroups[g].axes[a].axis2D.setAxisArea(new ICInsets());
				axesGroups[g].axes[a].axis2D.setPlotArea(new ICInsets());
			}
		floor3D = new CHTFloor(this);
		walls3D = new CHTWalls(this);
		chartTimer = new Timer(100, new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				getShapeContainer().repaint();
			}
		});
		chartTimer.setRepeats(false);
		// default data, as ICChartLayer.reset() sets it again
		chartData.fill(1);
		chartDataX.fill(0);
		chartDataRadius.fill(2);
		createDataRows(0, 1, 6, 1, 5, -1);
	}

	// ----------------------------------------------------------------------------------------
	// data

	/**
	 * Lays the series over the data: plotBy (0 series in rows, 1 in columns), the number of label
	 * columns before the data, the category count, the number of label rows above the data, the
	 * series count and a chart type (-1 keeps the current one). The sheet counts rows and
	 * columns from 1, so (0, 1, 6, 1, 5, -1) puts 5 series of 6 values at column 2, row 2.
	 * Returns false when the range does not fit the data sheet.
	 */
	boolean createDataRows(int plotBy, int labelColumns, int categories, int labelRows, int seriesCount, int type)
	{
		this.plotBy = plotBy;
		if (plotBy == 0)
			rangeData = new Rectangle(labelColumns + 1, labelRows + 1, categories, seriesCount);
		else
			rangeData = new Rectangle(labelColumns + 1, labelRows + 1, seriesCount, categories);
		initRects();
		initSeries();
		if (type >= 0)
			setChartTypeInternal(type);
		return rangeData.x + rangeData.width - 1 <= chartData.getMaxColumns()
			&& rangeData.y + rangeData.height - 1 <= chartData.getRows();
	}

	/**
	 * Places the label ranges beside rangeData and the series strips in it.
	 */
	void initRects()
	{
		rangeLabelCat = plotBy == 0
			? new Rectangle(rangeData.x, rangeData.y - 1, rangeData.width, 1)
			: new Rectangle(rangeData.x - 1, rangeData.y, 1, rangeData.height);
		rangeLabelSer = plotBy == 0
			? new Rectangle(rangeData.x - 1, rangeData.y, 1, rangeData.height)
			: new Rectangle(rangeData.x, rangeData.y - 1, rangeData.width, 1);
		for (int i = 0; i < series.length; i++)
			series[i].initRects(rangeData);
	}

	/**
	 * Builds one series per strip of rangeData, keeping the series that exist.
	 */
	void initSeries()
	{
		int count = plotBy == 0 ? rangeData.height : rangeData.width;
		CHTSeries[] old = series;
		series = new CHTSeries[Math.max(0, count)];
		for (int i = 0; i < series.length; i++)
		{
			if (i < old.length)
				series[i] = old[i];
			else
			{
				series[i] = new CHTSeries(this);
				series[i].setChartTypeInternal(charttype, true);
				series[i].init(i, 0);
			}
			series[i].index = i;
			series[i].initRects(rangeData);
		}
		recalcScaleSpace();
	}

	int getCategoryCount()
	{
		return plotBy == 0 ? rangeData.width : rangeData.height;
	}

	/**
	 * The value cell of category x in series y.
	 */
	ICDataCell getCell(int x, int y)
	{
		return plotBy == 0 ? chartData.getCell(rangeData.x + x, rangeData.y + y)
			: chartData.getCell(rangeData.x + y, rangeData.y + x);
	}

	ICDataCell getLabelCellCategory(int index, int line)
	{
		return plotBy == 0 ? chartData.getCell(rangeLabelCat.x + index, rangeLabelCat.y - line)
			: chartData.getCell(rangeLabelCat.x - line, rangeLabelCat.y + index);
	}

	String getLabelCategory(int index, int line)
	{
		ICDataCell cell = getLabelCellCategory(index, line);
		return cell == null ? "" : cell.getString();
	}

	ICDataCell getLabelCellSeries(int line, int index)
	{
		return plotBy == 0 ? chartData.getCell(rangeLabelSer.x - line, rangeLabelSer.y + index)
			: chartData.getCell(rangeLabelSer.x + index, rangeLabelSer.y - line);
	}

	// ----------------------------------------------------------------------------------------
	// chart type and scaling

	void setChartType(int type)
	{
		setChartTypeInternal(type);
		getShapeContainer().repaint();
	}

	void setChartTypeInternal(int type)
	{
		charttype = type;
		for (int i = 0; i < series.length; i++)
			series[i].setChartTypeInternal(type, true);
		recalcScaleSpace();
	}

	/**
	 * Sums the data for the chart types that draw shares: per series the pie sums (absolute
	 * values), the part going to a second pie, mean, standard deviation and standard error; per
	 * category the positive (and for columns and bars the negative) totals of the 100% stacked
	 * types and the tiled pie totals. Empty cells count for nothing.
	 */
	void calcValueSums()
	{
		int categories = getCategoryCount();
		for (int g = 0; g < axesGroups.length; g++)
			axesGroups[g].clearValueSums(series.length, categories);
		for (int i = 0; i < series.length; i++)
		{
			CHTSeries s = series[i];
			CHTAxesGroup ag = axesGroups[s.axesgroup];
			ICVectorDouble sums = s.getValueSums();
			ICVectorDouble sumsNegative = sums == ag.valueSumsCol ? ag.valueSumsColN : sums == ag.valueSumsBar ? ag.valueSumsBarN : null;
			int count = Math.min(s.getCategoryCount(), categories);
			int n = 0;
			double sum = 0, sum2 = 0;
			for (int c = 0; c < count; c++)
			{
				ICDataCell cell = s.getCell(c);
				if (cell.getMode() == 0)
					continue;
				double v = cell.getDouble();
				n++;
				sum += v;
				sum2 += v * v;
				ag.valueSumsPie.setAt(i, ag.valueSumsPie.getAt(i) + Math.abs(v));
				ag.valueSumsPieTiled.setAt(c, ag.valueSumsPieTiled.getAt(c) + Math.abs(v));
				if (sums != null && v > 0)
					sums.setAt(c, sums.getAt(c) + v);
				if (sumsNegative != null && v < 0)
					sumsNegative.setAt(c, sumsNegative.getAt(c) - v);
			}
			if (n > 0)
			{
				ag.valueArithMid.setAt(i, sum / n);
				double variance = n > 1 ? Math.max(0, (sum2 - sum * sum / n) / (n - 1)) : 0;
				ag.valueStdDev.setAt(i, Math.sqrt(variance));
				ag.valueStdError.setAt(i, Math.sqrt(variance / n));
			}
			// the part of a pie of pie that goes to the second plot
			for (int c = 0; c < count; c++)
			{
				ICDataCell cell = s.getCell(c);
				if (cell.getMode() != 0 && s.isPieOfPiece(cell.getDouble(), c, count))
					ag.valueSumsPieOf.setAt(i, ag.valueSumsPieOf.getAt(i) + Math.abs(cell.getDouble()));
			}
		}
	}

	/**
	 * Clears the running stack tops of the stacked types; every pass over the series (scaling,
	 * painting, hit testing) stacks from zero.
	 */
	void removeValueLast()
	{
		for (int g = 0; g < axesGroups.length; g++)
			axesGroups[g].removeValueLast();
	}

	/**
	 * Scales the axes of each axes group to the data.
	 */
	void autoScale()
	{
		calcValueSums();
		removeValueLast();
		for (int i = 0; i < axesGroups.length; i++)
		{
			if (axesGroups[i].has3DChartType())
				axesGroups[i].autoScale3D();
			else
				axesGroups[i].autoScale();
		}
		removeValueLast();
	}

	/**
	 * Sets the 3D world (walls, floor and 3D axes) from the depth and height percentages and the
	 * view angles.
	 */
	void recalcScaleSpace()
	{
		vtrSpace3D = new ICVector3D(750.0, 750.0 * heightPercent / 100.0, 250.0 * depthPercent / 100.0);
		gfxEnv3D.setVtrScaleSpace(vtrSpace3D);
		// the 3D axes scale into the same world
		for (int g = 0; g < axesGroups.length; g++)
			for (int a = 0; a < axesGroups[g].axes.length; a++)
				if (axesGroups[g].axes[a] != null)
					axesGroups[g].axes[a].axis3D.vtrScaleSpace = vtrSpace3D;
		gfxEnv3D.setRotation(rotation);
		gfxEnv3D.setElevation(elevation);
		gfxEnv3D.setPerspective(perspective);
		gfxEnv3D.setRightAngles(rightAngles);
	}

	// ----------------------------------------------------------------------------------------
	// layout

	/**
	 * Lays the plot area into the shape: the axes get the whole shape first, then the plot
	 * rectangle of the chart type takes off the room of the axis labels (pies make it square).
	 */
	protected void layout(ICInsets insLayout)
	{
		super.layout(insLayout);
		calcPlotArea();
	}

	void calcPlotArea()
	{
		ICInsets rect = new ICInsets(insShape);
		for (int g = 0; g < axesGroups.length; g++)
			for (int a = 0; a < 2; a++)
			{
				axesGroups[g].axes[a].axis2D.setAxisArea(new ICInsets(rect));
				axesGroups[g].axes[a].axis2D.setPlotArea(new ICInsets(rect));
			}
		if (autoScaling)
			autoScale();
		int paintIndex = charttype >= 0 && charttype < CHTSeries.paintIndices.length ? CHTSeries.paintIndices[charttype] : -1;
		if (axesGroups[0].has3DChartType())
		{
			recalcScaleSpace();
			ChartSeries3DPaint.calcPlotRect(this, rect);
			gfxEnv3D.setViewPort(new ICInsets(rect));
		}
		else if (series.length > 0)
		{
			switch (paintIndex)
			{
				case 4:
				case 10:
					ChartSeriesPiePaint.calcPlotRect(this, rect);
					break;
				case 5:
					ChartSeriesPieTiledPaint.calcPlotRect(this, rect);
					break;
				case 6:
					ChartSeriesPieBarPaint.calcPlotRect(this, rect);
					break;
				case 7:
					ChartSeriesPiePiePaint.calcPlotRect(this, rect);
					break;
				case 11:
					ChartSeriesRadarPaint.calcPlotRect(this, rect);
					break;
				case 14:
					ChartSeriesMilestonePaint.calcPlotRect(this, rect);
					for (int g = 0; g < axesGroups.length; g++)
						for (int a = 0; a < 2; a++)
							axesGroups[g].axes[a].axis2D.setPlotArea(new ICInsets(rect));
					break;
				case 15:
					ChartSeriesSpeedometerPaint.calcPlotRect(this, rect);
					break;
				default:
					ChartSeriesPaint.calcPlotRect(this, rect);
					break;
			}
		}
		insPlotArea.set(rect);
		if (autoScaling)
			autoScale();
	}

	// ----------------------------------------------------------------------------------------
	// painting and hit testing

	/**
	 * Whether axis a (0 X, 1 Y, 2 series) of axes group g is drawn: the group must hold series, and
	 * pies and doughnuts (the groups XNone and YNone) have no axes.
	 */
	boolean hasAxis(int g, int a)
	{
		int first = -1;
		for (int i = 0; i < series.length && first < 0; i++)
			if (series[i].axesgroup == g)
				first = i;
		if (first < 0)
			return false;
		String none = a == 1 ? "YNone" : "XNone";
		return !groupAxis.isMemberOfGroup(series[first].charttype, none);
	}

	private void clearSelectionPts()
	{
		ICVectorPoint[] all = { m_SelAxisPt, m_SelAxisGridPt, m_SelAxsValueRngPt, m_SelLabelPt, m_SelLabelPointPt,
			m_SelSeriesLinesPt, m_SelSeriesPointPt, m_SelHiLoLinesPt, m_SelDropLinesPt, m_SelUpBarsPt, m_SelDownBarsPt,
			m_SelUpAreasPt, m_SelDownAreasPt, m_SelTrendLinePt, m_SelTrendLineLabelPt, m_SelNDistribPt, m_SelNDistribLabelPt };
		for (int i = 0; i < all.length; i++)
			all[i].removeAll();
	}

	/**
	 * Paints the grid lines, the series and then the axes over them; 3D charts are built in the
	 * 3D environment and painted from back to front.
	 */
	public void paint(ICGraphics gfx, ICInsets insLocation)
	{
		calcValueSums();
		clearSelectionPts();
		for (int i = 0; i < series.length; i++)
			series[i].selectionSeries.removeAll();
		if (axesGroups[0].has3DChartType())
		{
			recalcScaleSpace();
			gfxEnv3D.setViewPort(new ICInsets(insPlotArea));
			gfxEnv3D.clearObjectList();
			ICGraphics3D gfx3D = new ICGraphics3D(gfxEnv3D, gfx);
			if (hasAxis(0, 0))
			{
				walls3D.paint(gfx3D);
				floor3D.paint(gfx3D);
			}
			for (int g = 0; g < axesGroups.length; g++)
				for (int a = 0; a < axesGroups[g].axes.length; a++)
					if (hasAxis(g, a))
						axesGroups[g].axes[a].paint(gfx3D, OP_BACKGROUND);
			removeValueLast();
			for (int i = 0; i < series.length; i++)
				series[i].paint(gfx3D, gfxEnv3D, OP_PAINT | OP_BACKGROUND, null);
			gfxEnv3D.paintListObjects(gfx3D);
			for (int g = 0; g < axesGroups.length; g++)
				for (int a = 0; a < axesGroups[g].axes.length; a++)
					if (hasAxis(g, a))
						axesGroups[g].axes[a].paint(gfx3D, OP_FOREGROUND | OP_AXIS_LABELS);
			return;
		}
		for (int g = 0; g < axesGroups.length; g++)
			for (int a = 0; a < 2; a++)
				if (hasAxis(g, a))
					axesGroups[g].axes[a].paint(gfx, insPlotArea, OP_BACKGROUND);
		removeValueLast();
		for (int i = 0; i < series.length; i++)
			series[i].paint(gfx, globals.envGfx, insPlotArea, OP_PAINT | OP_BACKGROUND, null);
		for (int i = 0; i < series.length; i++)
		{
			series[i].paintValueRanges(gfx, insPlotArea);
			series[i].paintTrendlines(gfx, insPlotArea);
		}
		for (int g = 0; g < axesGroups.length; g++)
			for (int a = 0; a < 2; a++)
				if (hasAxis(g, a))
					axesGroups[g].axes[a].paint(gfx, insPlotArea, OP_FOREGROUND | OP_AXIS_LABELS);
		removeValueLast();
		for (int i = 0; i < series.length; i++)
			series[i].paint(gfx, globals.envGfx, insPlotArea, OP_PAINT | OP_FOREGROUND, null);
	}

	/**
	 * Finds the chart part under the point: the series (labels first), then the axes and grid
	 * lines, the walls and the floor. The hit part selects itself and the chart listeners are
	 * told; a tooltip check (checkTT) keeps the selection.
	 */
	protected boolean isHitShape(int x, int y)
	{
		if (!getVisible() || !insShape.contains(x, y))
			return false;
		int old = getSelection();
		int oldSeries = selectionIndexSeries;
		int oldPoint = selectionIndexPoint;
		ICVectorInt oldSelectedSeries = new ICVectorInt();
		for (int i = 0; i < selectedSeries.getSize(); i++)
			oldSelectedSeries.add(selectedSeries.getAt(i));
		ICVectorObject oldSelectedPoints = new ICVectorObject();
		for (int i = 0; i < selectedPoints.getSize(); i++)
			oldSelectedPoints.add(selectedPoints.getAt(i));
		boolean hit = hitTest(new Point(x, y));
		if (shapeContainer.checkTT)
		{
			// a tooltip check leaves the selection as it is
			select(old, false);
			selectionIndexSeries = oldSeries;
			selectionIndexPoint = oldPoint;
			selectedSeries = oldSelectedSeries;
			selectedPoints = oldSelectedPoints;
			return hit;
		}
		if (getSelection() != old)
		{
			fireShapeEvent(new ICShapeEvent(this, 0));
			getShapeContainer().repaint();
		}
		if (getSelection() > 0)
			fireSelectEvent("", getSelection(), selectionIndexSeries, selectionIndexPoint);
		return hit;
	}

	private boolean hitTest(Point pt)
	{
		select(0, true);
		if (axesGroups[0].has3DChartType())
		{
			if (gfxEnv3D.isHit(pt, globals.envGfx.toLog(2)))
			{
				if (gfxEnv3D.getSelectionSeries() >= 0)
				{
					if (selectSeriesPoints && gfxEnv3D.getSelectionPoint() >= 0)
						selectPoint(gfxEnv3D.getSelectionSeries(), gfxEnv3D.getSelectionPoint());
					else
						selectSeries(gfxEnv3D.getSelectionSeries());
				}
				return true;
			}
			for (int g = 0; g < axesGroups.length && getSelection() == 0; g++)
				for (int a = 0; a < axesGroups[g].axes.length && getSelection() == 0; a++)
					if (hasAxis(g, a) && !axesGroups[g].axes[a].isHit3D(pt))
						axesGroups[g].axes[a].isHitGrid3D(pt);
			if (getSelection() == 0 && hasAxis(0, 0))
				walls3D.isHit(pt);
			if (getSelection() == 0 && hasAxis(0, 0))
				floor3D.isHit(pt);
			return getSelection() != 0 || insPlotArea.contains(pt);
		}
		// labels first, then the series themselves; each pass stacks from zero in series order
		int points = selectSeriesPoints ? OP_HIT_POINTS | OP_HIT_LABEL_POINTS : 0;
		removeValueLast();
		for (int i = 0; i < series.length && getSelection() == 0; i++)
			series[i].paint(null, globals.envGfx, insPlotArea, OP_FOREGROUND | points, pt);
		removeValueLast();
		for (int i = 0; i < series.length && getSelection() == 0; i++)
			series[i].paint(null, globals.envGfx, insPlotArea, OP_BACKGROUND | points, pt);
		for (int i = series.length - 1; i >= 0 && getSelection() == 0; i--)
		{
			series[i].isHitValueRange(insPlotArea, pt);
			if (getSelection() == 0)
				series[i].isHitTrendlines(globals.envGfx, insPlotArea, pt);
		}
		for (int g = 0; g < axesGroups.length && getSelection() == 0; g++)
			for (int a = 0; a < 2 && getSelection() == 0 && hasAxis(g, a); a++)
			{
				if (!axesGroups[g].axes[a].isHit(insPlotArea, pt))
					axesGroups[g].axes[a].isHitGrid(pt);
			}
		return getSelection() != 0 || insPlotArea.contains(pt);
	}

	// ----------------------------------------------------------------------------------------
	// selection

	/**
	 * Selects a series (selection 7); the point selection is 8, the data labels of a series 9 and
	 * of a point 10. Without multi selection the series replaces the ones selected before.
	 */
	void selectSeries(int index)
	{
		selectionIndexSeries = index;
		selectionIndexPoint = -1;
		if (!allowMultiSelection)
			selectedSeries.removeAll();
		selectedSeries.add(index);
		select(7, false);
	}

	void selectPoint(int seriesIndex, int pointIndex)
	{
		selectionIndexSeries = seriesIndex;
		selectionIndexPoint = pointIndex;
		if (!allowMultiSelection)
		{
			selectedSeries.removeAll();
			selectedPoints.removeAll();
		}
		selectedSeries.add(seriesIndex);
		ICVectorInt points = new ICVectorInt();
		points.add(pointIndex);
		selectedPoints.add(points);
		select(8, false);
	}

	public void resetSelection()
	{
		super.resetSelection();
		// the paint classes' hit tests compare with the series selected before
		selectionIndexSeriesOld = selectionIndexSeries;
		selectionIndexSeries = -1;
		selectionIndexPoint = -1;
		selectedSeries.removeAll();
		selectedPoints.removeAll();
	}

	/**
	 * Keeps the selected series and points with the selection, as a tooltip lookup resets them.
	 */
	protected void storeSelection()
	{
		super.storeSelection();
		storedSel.push(selectionIndexSeries);
		storedSel.push(selectionIndexPoint);
		storedSelPt.removeAll();
		storedSelPt.push(new ICVectorInt(selectedSeries));
		storedSelPt.push(new ICVectorObject(selectedPoints));
	}

	protected void restoreSelection(boolean skip)
	{
		if (!skip)
		{
			selectionIndexPoint = storedSel.pop();
			selectionIndexSeries = storedSel.pop();
			selectedPoints = (ICVectorObject)storedSelPt.pop();
			selectedSeries = (ICVectorInt)storedSelPt.pop();
		}
		super.restoreSelection(skip);
	}

	/**
	 * Nearest data point to a logical position, found by each series' painter: the series index in
	 * the low 16 bits and the point index in the high 16 bits; -1 without series.
	 */
	int getNearestDataPoint(int x, int y)
	{
		ChartSeriesPaint.NearestPointInfo info = new ChartSeriesPaint.NearestPointInfo();
		removeValueLast();
		for (int s = 0; s < series.length; s++)
		{
			int type = series[s].charttype;
			if (type >= 0 && type < CHTSeries.paintIndices.length && CHTSeries.paintIndices[type] >= 0 && CHTSeries.paintIndices[type] < CHTSeries.paints2D.length)
				CHTSeries.paints2D[CHTSeries.paintIndices[type]].getNearestPoint(series[s], globals.envGfx, insPlotArea, info, new Point(x, y));
		}
		if (info.distance == Double.MAX_VALUE)
			return -1;
		return (info.indexSeries & 0xFFFF) | (info.indexPoint << 16);
	}

	/**
	 * The object id the callback interface gives the nearest data point; "" without one.
	 */
	String getNearestDataPointID(int x, int y)
	{
		int idx = getNearestDataPoint(x, y);
		return idx < 0 ? "" : getObjectID(8, idx & 0xFFFF, idx >> 16);
	}

	/**
	 * Fills vecPoint with the context points of series anGroup (the series whose points are
	 * asked for).
	 */
	void getObjectPoints(int anObject, int anGroup, int anType, int anParam, ICVectorPoint vecPoint)
	{
		indexObjectPointsSeries = anGroup;
		removeValueLast();
		if (anGroup >= 0 && anGroup < series.length)
			{
			if (axesGroups[0].has3DChartType())
				series[anGroup].getObjectPoints(gfxEnv3D, vecPoint);
			else
				series[anGroup].getObjectPoints(globals.envGfx, insPlotArea, vecPoint);
		}
	}

	// ----------------------------------------------------------------------------------------
	// dialogs and menus

	void showDlgChartOptions()
	{
		activeDialog = true;
		DLGChartOptions dlg = new DLGChartOptions(getShapeContainer().getParentFrame(), this);
		dlg.setVisible(true);
		activeDialog = false;
	}

	/**
	 * Lets the user pick a chart type and applies it: to the whole chart, or with a series
	 * selected (7) and "all series" unticked to that series, where ChartUtilities.checkChartType
	 * decides whether the series alone (1) or the whole chart (2) changes; a type that does not
	 * combine (0) is explained in a message box, whose "yes" changes the whole chart.
	 */
	void showDlgChartType()
	{
		activeDialog = true;
		DLGChartType dlg = new DLGChartType(getShapeContainer().getParentFrame(), this);
		dlg.setChartType(charttype);
		dlg.setVisible(true);
		activeDialog = false;
		if (dlg.buttonClosedWith != ICPropertySheet.OK)
			return;
		int type = dlg.getChartType();
		int index = selectionIndexSeries;
		if (getSelection() == 7 && !dlg.tabChartType.chkAllSeries.isSelected() && index >= 0 && index < series.length)
		{
			ChartMessageBox box = new ChartMessageBox(this, 12);
			switch (ChartUtilities.checkChartType(this, globals.uiManager.listItems, box, false, type, index))
			{
				case 1:
					series[index].setChartTypeInternal(type, true);
					break;
				case 2:
					setChartTypeInternal(type);
					break;
				default:
					box.show();
					if (box.getResult() == 1 || box.getResult() == 4)
						setChartTypeInternal(type);
					break;
			}
		}
		else
			setChartTypeInternal(type);
		if (autoScaling)
			autoScale();
		calcPlotArea();
		getShapeContainer().invalidate();
		getShapeContainer().revalidate();
		getShapeContainer().repaint();
		fireChangeDataEvent();
	}

	/**
	 * Adds the submenu "Format Data Series" with one item per series (its name); an item
	 * selects the series and opens its dialog.
	 */
	void addSeriesMenu(JPopupMenu menu)
	{
		if (!allowDialogs || series.length == 0)
			return;
		JMenu submenu = new JMenu();
		globals.uiManager.apply(submenu, CHTGuiItem.FMT_SERIESSUB_IDS);
		for (int i = 0; i < series.length; i++)
		{
			ICDataCell cell = getLabelCellSeries(0, i);
			String text = cell == null ? "" : cell.getString();
			JMenuItem item = new JMenuItem(text.length() > 0 ? text : "" + (i + 1));
			final int index = i;
			item.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					selectSeries(index);
					fireSelectEvent("", 7, index, -1);
					getShapeContainer().repaint();
					showDlg();
				}
			});
			submenu.add(item);
		}
		menu.add(submenu);
	}

	/**
	 * Marks the selected part at the selection points its paint gathered; the shape itself
	 * (selection 0) gets the markers of its bounds.
	 */
	public void paintSelection(ICGraphics gfx, ICInsets insLocation)
	{
		if (!getVisible())
			return;
		int sel = getSelection();
		if (sel <= 0)
		{
			super.paintSelection(gfx, insLocation);
			return;
		}
		ICVectorPoint pts = null;
		switch (sel)
		{
			case 1: case 2: case 3: case 4: case 5: case 31: pts = m_SelAxisPt; break;
			case 7:
				for (int i = 0; i < selectedSeries.getSize(); i++)
				{
					int index = selectedSeries.getAt(i);
					if (index >= 0 && index < series.length)
						paintSelectionMarkers(gfx, series[index].selectionSeries, 0);
				}
				return;
			case 8:
				for (int i = 0; i < selectedSeries.getSize() && i < selectedPoints.getSize(); i++)
				{
					int index = selectedSeries.getAt(i);
					ICVectorInt points = (ICVectorInt)selectedPoints.getAt(i);
					if (index < 0 || index >= series.length || points == null)
						continue;
					for (int j = 0; j < points.getSize(); j++)
					{
						int point = points.getAt(j);
						if (point >= 0 && point < series[index].selectionPoints.getSize())
						{
							// the first point is the handle to drag the value, (0,0) when there is none
							ICVectorPoint handles = (ICVectorPoint)series[index].selectionPoints.getAt(point);
							if (handles != null)
								paintSelectionMarkers(gfx, handles, 1);
						}
					}
				}
				return;
			case 9: pts = m_SelLabelPt; break;
			case 10: pts = m_SelLabelPointPt; break;
			case 11: case 12: case 13: case 14: case 15: case 16: pts = m_SelAxisGridPt; break;
			case 17: pts = m_SelDropLinesPt; break;
			case 18: pts = m_SelSeriesLinesPt; break;
			case 21: pts = m_SelHiLoLinesPt; break;
			case 22: pts = m_SelUpBarsPt; break;
			case 23: pts = m_SelDownBarsPt; break;
			case 24: case 25: pts = m_SelAxsValueRngPt; break;
			case 26: pts = m_SelTrendLinePt; break;
			case 27: pts = m_SelTrendLineLabelPt; break;
			case 29: pts = walls3D.selectionPoints; break;
			case 30: pts = floor3D.selectionPoints; break;
			case 33: pts = m_SelNDistribPt; break;
			case 34: pts = m_SelNDistribLabelPt; break;
			case 36: pts = m_SelUpAreasPt; break;
			case 37: pts = m_SelDownAreasPt; break;
			case 38: pts = m_SelSeriesPointPt; break;
			case 43: pts = m_SelLabelPointPt; break;
			case 44: pts = m_SelLabelPt; break;
		}
		if (pts != null)
			paintSelectionMarkers(gfx, pts, 0);
	}

	/**
	 * Marks the points from index first on; a handle before them is marked bigger.
	 */
	private void paintSelectionMarkers(ICGraphics gfx, ICVectorPoint pts, int first)
	{
		if (first == 1 && pts.getSize() > 0)
		{
			Point handle = pts.getAt(0);
			if (handle != null && (handle.x != 0 || handle.y != 0))
				paintSelectionMarker(gfx, handle, MARKER_SIZE_BIG, MARKER_SIZE_BIG_HALF);
		}
		for (int i = first; i < pts.getSize(); i++)
			if (pts.getAt(i) != null)
				paintSelectionMarker(gfx, pts.getAt(i));
	}

	/**
	 * Adds "Format <part>..." for the selected part to the context menu.
	 */
	protected void fillPopupMenu(JPopupMenu menu)
	{
		super.fillPopupMenu(menu);
		if (!allowDialogs)
			return;
		int id = 0;
		switch (getSelection())
		{
			case 1: case 2: case 3: case 4: case 5: id = CHTGuiItem.FMT_AXIS_IDS; break;
			case 7: id = CHTGuiItem.FMT_SERIES_IDS; break;
			case 8: id = CHTGuiItem.FMT_POINT_IDS; break;
			case 9: id = CHTGuiItem.FMT_LABEL_IDS; break;
			case 10: id = CHTGuiItem.FMT_LABELPOINT_IDS; break;
			case 11: case 12: case 13: case 14: case 15: case 16: id = CHTGuiItem.FMT_GRID_IDS; break;
			case 17: id = CHTGuiItem.FMT_DROPLINES_IDS; break;
			case 18: id = CHTGuiItem.FMT_SERIESLINES_IDS; break;
			case 19: case 20: id = CHTGuiItem.FMT_ERRORBAR_IDS; break;
			case 21: id = CHTGuiItem.FMT_HIGHLOWLINES_IDS; break;
			case 22: id = CHTGuiItem.FMT_UPBARS_IDS; break;
			case 23: id = CHTGuiItem.FMT_DOWNBARS_IDS; break;
			case 24: id = CHTGuiItem.FMT_AXISVALUERANGE_IDS; break;
			case 25: id = CHTGuiItem.FMT_AXISVALUERANGETITLE_IDS; break;
			case 26: id = CHTGuiItem.FMT_TRENDLINE_IDS; break;
			case 27: id = CHTGuiItem.FMT_TRENDLINELABEL_IDS; break;
			case 29: id = CHTGuiItem.FMT_WALLS_IDS; break;
			case 30: id = CHTGuiItem.FMT_FLOOR_IDS; break;
			case 31: id = CHTGuiItem.FMT_RADARLABEL_IDS; break;
			case 33: id = CHTGuiItem.FMT_DISTRIBUTION_IDS; break;
			case 34: id = CHTGuiItem.FMT_DISTRIBUTIONLABEL_IDS; break;
			case 36: id = CHTGuiItem.FMT_UPAREAS_IDS; break;
			case 37: id = CHTGuiItem.FMT_DOWNAREAS_IDS; break;
			case 43: id = CHTGuiItem.FMT_POINTERLABELS_IDS; break;
			case 44: id = CHTGuiItem.FMT_POINTERLABEL_IDS; break;
		}
		if (id == 0)
			return;
		JMenuItem item = globals.uiManager.createMenuItem(id);
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showDlg();
			}
		});
		menu.add(item);
	}

	/**
	 * A double click tells the chart listeners and opens the dialog of the part selected.
	 */
	public void processMouseEvent(ICGfxMouseEvent event)
	{
		super.processMouseEvent(event);
		if (event.id() == MouseEvent.MOUSE_CLICKED && event.clicks() == 2 && getSelection() > 0)
		{
			fireDblClickEvent("", getSelection(), selectionIndexSeries, selectionIndexPoint);
			showDlg();
		}
	}

	/**
	 * Opens the property dialog of the selected part: 1-3 axes, 7 series, 8 point, 9/10 data
	 * labels of the series or the point, 11-16 grid lines, 17 drop lines, 18 series lines, 19/20
	 * error bars, 21 high-low lines, 22/23 up and down bars, 24/25 axis value ranges, 26/27 trend
	 * line and its label, 29 walls, 30 floor, 31 radar labels, 33/34 distribution and its label,
	 * 36/37 up and down areas, 38 series value range, 43/44 pointer labels. An edit closed with
	 * OK can be undone.
	 */
	void showDlg()
	{
		if (!allowDialogs || isDialogShown())
			return;
		int sel = getSelection();
		CHTSeries s = selectionIndexSeries >= 0 && selectionIndexSeries < series.length ? series[selectionIndexSeries] : null;
		CHTAxesGroup ag = axesGroups[Math.max(0, Math.min(axesGroups.length - 1, selectionIndexAxesGroup))];
		CHTAxis axis = ag.axes[Math.max(0, Math.min(ag.axes.length - 1, selectionIndexAxis))];
		Frame frame = getShapeContainer().getParentFrame();
		ICPropertySheet dlg = null;
		ICUndoable undoObject = null;
		switch (sel)
		{
			case 1: case 2: case 3:
				dlg = new DLGAxis(frame, this);
				((DLGAxis)dlg).set(axis);
				undoObject = axis;
				break;
			case 7:
				if (s == null)
					break;
				dlg = new DLGSeries(frame, this, s, groupDirection.isMemberOfGroup(s.charttype, "Horizontal"),
					groupDirection.isMemberOfGroup(s.charttype, "XY"), hasArea(s));
				((DLGSeries)dlg).set(s);
				undoObject = s;
				break;
			case 8:
				if (s == null || selectionIndexPoint < 0)
					break;
				dlg = new DLGPoint(frame, this, s, groupDirection.isMemberOfGroup(s.charttype, "Horizontal"),
					groupDirection.isMemberOfGroup(s.charttype, "XY"), hasArea(s));
				((DLGPoint)dlg).set(s, s.getOrCreateDataLabel(selectionIndexPoint), s.getPoint(selectionIndexPoint));
				undoObject = s;
				break;
			case 9: case 10:
				if (s == null)
					break;
				dlg = new DLGDataLabel(frame, this);
				CHTDataLabel label = sel == 10 && selectionIndexPoint >= 0 ? s.getOrCreateDataLabel(selectionIndexPoint) : s.dataLabel;
				((DLGDataLabel)dlg).set(s, label);
				undoObject = label;
				break;
			case 11: case 12: case 13: case 14: case 15: case 16:
				dlg = new DLGGridLines(frame, this);
				((DLGGridLines)dlg).set(axis, sel <= 13);
				undoObject = axis;
				break;
			case 17:
				dlg = new DLGDropLines(frame, this);
				((DLGDropLines)dlg).set(ag.dropLines);
				undoObject = ag.dropLines;
				break;
			case 18:
				dlg = new DLGSeriesLines(frame, this);
				((DLGSeriesLines)dlg).set(ag.seriesLines);
				undoObject = ag.seriesLines;
				break;
			case 19: case 20:
				if (s == null)
					break;
				dlg = new DLGErrorBar(frame, this, sel == 19 ? 0 : 1);
				((DLGErrorBar)dlg).set(sel == 19 ? s.errorBarsX : s.errorBarsY);
				undoObject = sel == 19 ? s.errorBarsX : s.errorBarsY;
				break;
			case 21:
				dlg = new DLGHiLoLines(frame, this);
				((DLGHiLoLines)dlg).set(ag.highlowLines);
				undoObject = ag.highlowLines;
				break;
			case 22:
				dlg = new DLGUpDownBars(frame, this);
				((DLGUpDownBars)dlg).set(ag.upBars);
				undoObject = ag.upBars;
				break;
			case 23:
				dlg = new DLGUpDownBars(frame, this);
				((DLGUpDownBars)dlg).set(ag.downBars);
				undoObject = ag.downBars;
				break;
			case 24: case 25:
			{
				CHTAxisValueRange range = axis.getValueRange(selectionIndexValueRange);
				if (range == null)
					break;
				if (sel == 24)
				{
					dlg = new DLGAxisValueRange(frame, this);
					((DLGAxisValueRange)dlg).set(axis, range);
				}
				else
				{
					dlg = new DLGAxisValueRangeTitle(frame, this);
					((DLGAxisValueRangeTitle)dlg).set(axis, range);
				}
				undoObject = range;
				break;
			}
			case 26: case 27:
			{
				if (s == null)
					break;
				CHTTrendLine trendLine = s.trendLines.item(selectionIndexTrendLine);
				if (trendLine == null)
					break;
				if (sel == 26)
				{
					dlg = new DLGTrendLine(frame, this);
					((DLGTrendLine)dlg).set(trendLine);
				}
				else
				{
					dlg = new DLGTrendLineLabel(frame, this);
					((DLGTrendLineLabel)dlg).set(trendLine.dataLabel);
				}
				undoObject = trendLine;
				break;
			}
			case 29:
				dlg = new DLGWalls(frame, this);
				((DLGWalls)dlg).set(walls3D);
				undoObject = walls3D;
				break;
			case 30:
				dlg = new DLGFloor(frame, this);
				((DLGFloor)dlg).set(floor3D);
				undoObject = floor3D;
				break;
			case 31:
				dlg = new DLGRadarLabel(frame, this);
				((DLGRadarLabel)dlg).set(axis);
				undoObject = axis;
				break;
			case 33: case 34:
				if (s == null)
					break;
				if (sel == 33)
				{
					dlg = new DLGStdDistribution(frame, this);
					((DLGStdDistribution)dlg).set(s.stdDistribution);
				}
				else
				{
					dlg = new DLGStdDistributionLabel(frame, this);
					((DLGStdDistributionLabel)dlg).set(s.stdDistribution.dataLabel);
				}
				undoObject = s.stdDistribution;
				break;
			case 36:
				if (s == null)
					break;
				dlg = new DLGUpAreas(frame, this);
				((DLGUpAreas)dlg).set(s.upAreas);
				undoObject = s.upAreas;
				break;
			case 37:
				if (s == null)
					break;
				dlg = new DLGDownAreas(frame, this);
				((DLGDownAreas)dlg).set(s.downAreas);
				undoObject = s.downAreas;
				break;
			case 38:
				if (s == null || selectionIndexPoint < 0)
					break;
				dlg = new DLGSeriesValueRange(frame, this);
				((DLGSeriesValueRange)dlg).set(s.valueRanges.item(selectionIndexPoint));
				undoObject = s.valueRanges.item(selectionIndexPoint);
				break;
			case 43: case 44:
				if (s == null)
					break;
				dlg = new DLGPointerLabel(frame, this);
				((DLGPointerLabel)dlg).set(s.pointer);
				undoObject = s.pointer;
				break;
		}
		if (dlg == null)
			return;
		activateDialogShown();
		if (chartTimer.isRunning())
			chartTimer.stop();
		ICUndoObject undoItem = undoObject == null ? null : new ICUndoObject(undoObject, dlg.getTitle());
		activeDialog = true;
		dlg.setVisible(true);
		activeDialog = false;
		if (undoItem != null && dlg.buttonClosedWith == ICPropertySheet.OK)
			storeUndoItem(undoItem);
		deactivateDialogShown();
	}

	/**
	 * Whether the series draws a filled area (its dialog then has an area tab).
	 */
	private boolean hasArea(CHTSeries s)
	{
		return !groupCharttype.isMemberOfGroup(s.charttype, "Line") && !groupCharttype.isMemberOfGroup(s.charttype, "3DLine")
			&& !groupCharttype.isMemberOfGroup(s.charttype, "Scatter") && !groupCharttype.isMemberOfGroup(s.charttype, "Radar")
			&& !groupCharttype.isMemberOfGroup(s.charttype, "Steps") && !groupCharttype.isMemberOfGroup(s.charttype, "Milestone");
	}

	// ----------------------------------------------------------------------------------------
	// listeners and events

	void setCallbackInterface(ChartCallbackListener listener)
	{
		callbackInterface = listener;
	}

	/**
	 * Takes a user interface item (a CHTGuiItem) that hides or disables a control or dialog of
	 * the chart: its state is set on the item of that id, whose text stays unless the item brings
	 * one. Returns whether the object was such an item.
	 */
	boolean setCustomInterface(Object chartInterface)
	{
		if (!(chartInterface instanceof ICUIItem))
			return false;
		ICUIItem item = (ICUIItem)chartInterface;
		ICUIItem old = globals.uiManager.listItems.get(item.getID());
		if (old == null)
			globals.uiManager.listItems.add(item);
		else
			old.set(item.getState(), item.text.length() > 0 ? item.text : old.text);
		return true;
	}

	void addChartListener(ChartListener listener)
	{
		chartListeners.addElement(listener);
	}

	void removeChartListener(ChartListener listener)
	{
		chartListeners.removeElement(listener);
	}

	void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupP.addPropertyChangeListener(listener);
	}

	void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupP.removePropertyChangeListener(listener);
	}

	private ChartListener[] getListeners()
	{
		ChartListener[] l = new ChartListener[chartListeners.size()];
		chartListeners.copyInto(l);
		return l;
	}

	/**
	 * The object id of the callback interface; a series, point or data label (7 to 10) is asked
	 * for by its datasheet row and column.
	 */
	private String getObjectID(int itemType, int index1, int index2)
	{
		if (itemType >= 7 && itemType <= 10 && index1 >= 0)
		{
			index1 += plotBy == 0 ? rangeData.y : rangeData.x;
			if (index2 >= 0)
				index2 += plotBy == 0 ? rangeData.x : rangeData.y;
		}
		return callbackInterface == null ? "" : callbackInterface.getEventObjectID(index1, index2);
	}

	void fireSelectEvent(String itemName, int itemType, int index1, int index2)
	{
		ChartSelectEvent ev = new ChartSelectEvent(this, itemName, getObjectID(itemType, index1, index2), itemType, index1, index2);
		ChartListener[] l = getListeners();
		for (int i = 0; i < l.length; i++)
			l[i].select(ev);
	}

	void fireDblClickEvent(String itemName, int itemType, int index1, int index2)
	{
		ChartDoubleClickEvent ev = new ChartDoubleClickEvent(this, itemName, getObjectID(itemType, index1, index2), itemType, index1, index2);
		ChartListener[] l = getListeners();
		for (int i = 0; i < l.length; i++)
			l[i].dblClick(ev);
	}

	void fireChangeDataEvent()
	{
		ChartChangeDataEvent ev = new ChartChangeDataEvent(this);
		ChartListener[] l = getListeners();
		for (int i = 0; i < l.length; i++)
			l[i].changeData(ev);
	}

	/**
	 * Tells that the values of a point were edited; the mask tells which (1 x, 2 y, 4 x as time,
	 * 8 y as time, 16 radius).
	 */
	void fireChangeValueEvent(int changeMask, int seriesIndex, int pointIndex, double valueX, double valueY,
		double valueRadius, boolean isDataChanged)
	{
		ChartChangeValueEvent ev = new ChartChangeValueEvent(this, getObjectID(8, seriesIndex, pointIndex), isDataChanged,
			valueX, valueY, valueRadius, seriesIndex, pointIndex, changeMask);
		ChartListener[] l = getListeners();
		for (int i = 0; i < l.length; i++)
			l[i].changeValue(ev);
	}

	void fireChangeTimeBarEvent(int axis, int axisgroup, int changeCode)
	{
		ChartChangeTimeBarEvent ev = new ChartChangeTimeBarEvent(this, axis, axisgroup, changeCode);
		ChartListener[] l = getListeners();
		for (int i = 0; i < l.length; i++)
			l[i].changeTimeBar(ev);
	}

	void fireScrollEvent(double position, int axis)
	{
		ChartScrollEvent ev = new ChartScrollEvent(this, position, axis);
		ChartListener[] l = getListeners();
		for (int i = 0; i < l.length; i++)
			l[i].scroll(ev);
	}

	void fireUndoEvent()
	{
		ChartUndoEvent ev = new ChartUndoEvent(this);
		ChartListener[] l = getListeners();
		for (int i = 0; i < l.length; i++)
			l[i].undo(ev);
	}

	void fireButtonClickEvent(int index)
	{
		ChartButtonClickEvent ev = new ChartButtonClickEvent(this, index);
		ChartListener[] l = getListeners();
		for (int i = 0; i < l.length; i++)
			l[i].buttonClick(ev);
	}

	// ----------------------------------------------------------------------------------------
	// exchange data: 1 axis (axes group m1, axis m2), 2 axes group m1, 3 chart, 4 data label
	// (series m1, point m2), 6 walls, 8 point (series m1, point m2), 9 series m1, 11 floor,
	// 14 value range m3 of axis m2 in axes group m1 (0 area, 5 data table, 7 plot area, 10 title
	// and 13 legend are answered by the chart layer and the chart group)

	Object initExchangeData(int what, int m1, int m2, int m3)
	{
		Object e;
		switch (what)
		{
			case 1: e = new ExchangeChartAxis(); break;
			case 2: e = new ExchangeChartAxesGroup(); break;
			case 3: e = new ExchangeChartChart(); break;
			case 4: e = new ExchangeChartDataLabel(); break;
			case 6: e = new ExchangeWalls(); break;
			case 8: e = new ExchangeChartPoint(); break;
			case 9: e = new ExchangeChartSeries(); break;
			case 11: e = new ExchangeFloor(); break;
			case 14: e = new ExchangeChartAxisValueRange(); break;
			default: throw new IllegalArgumentException("exchange object " + what);
		}
		((com.briviVex.beans.chtchart.exchange.IExchange)e).setDefaults();
		return e;
	}

	private CHTSeries getSeries(int index)
	{
		if (index < 0 || index >= series.length)
			throw new IllegalArgumentException("series " + index);
		return series[index];
	}

	void getExchangeData(int what, int m1, int m2, int m3, Object value) throws IllegalArgumentException
	{
		switch (what)
		{
			case 1: axesGroups[m1].axes[m2].getExchangeData((ExchangeChartAxis)value); break;
			case 2: axesGroups[m1].getExchangeData((ExchangeChartAxesGroup)value); break;
			case 3:
			{
				ExchangeChartChart e = (ExchangeChartChart)value;
				e.plotBy = plotBy;
				e.countSeries = series.length;
				e.autoScale = autoScaling;
				e.orthogonal = rightAngles;
				e.depth = depthPercent;
				e.height = heightPercent;
				e.elevation = (int)elevation;
				e.rotation = (int)rotation;
				e.perspective = perspective;
				e.depthGap = gapDepth;
				break;
			}
			case 4: getSeries(m1).getDataLabelInternal(m2).getExchangeData((ExchangeChartDataLabel)value); break;
			case 6: walls3D.getExchangeData((ExchangeWalls)value); break;
			case 8: getSeries(m1).getPoint(m2).getExchangeData((ExchangeChartPoint)value); break;
			case 9: getSeries(m1).getExchangeData((ExchangeChartSeries)value); break;
			case 11: floor3D.getExchangeData((ExchangeFloor)value); break;
			case 14:
			{
				// an axis without this value range leaves the defaults
				CHTAxisValueRange range = axesGroups[m1].axes[m2].getValueRange(m3);
				if (range != null)
					range.getExchangeData((ExchangeChartAxisValueRange)value);
				break;
			}
			default: throw new IllegalArgumentException("exchange object " + what);
		}
	}

	void setExchangeData(int what, int m1, int m2, int m3, Object value) throws IllegalArgumentException
	{
		switch (what)
		{
			case 1: axesGroups[m1].axes[m2].setExchangeData((ExchangeChartAxis)value); break;
			case 2: axesGroups[m1].setExchangeData((ExchangeChartAxesGroup)value); break;
			case 3:
			{
				ExchangeChartChart e = (ExchangeChartChart)value;
				autoScaling = e.autoScale;
				rightAngles = e.orthogonal;
				depthPercent = e.depth;
				heightPercent = e.height;
				elevation = e.elevation;
				rotation = e.rotation;
				perspective = e.perspective;
				gapDepth = e.depthGap;
				if (e.plotBy != plotBy)
				{
					plotBy = e.plotBy;
					initRects();
					initSeries();
				}
				recalcScaleSpace();
				break;
			}
			case 4: getSeries(m1).getOrCreateDataLabel(m2).setExchangeData((ExchangeChartDataLabel)value); break;
			case 6: walls3D.setExchangeData((ExchangeWalls)value); break;
			case 8: getSeries(m1).getPoint(m2).setExchangeData((ExchangeChartPoint)value); break;
			case 9: getSeries(m1).setExchangeData((ExchangeChartSeries)value); break;
			case 11: floor3D.setExchangeData((ExchangeFloor)value); break;
			case 14:
			{
				CHTAxis axis = axesGroups[m1].axes[m2];
				while (axis.getValueRange(m3) == null)
					axis.addValueRange();
				axis.getValueRange(m3).setExchangeData((ExchangeChartAxisValueRange)value);
				break;
			}
			default: throw new IllegalArgumentException("exchange object " + what);
		}
		getShapeContainer().repaint();
	}
}
