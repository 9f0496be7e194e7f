/*
 * Builds the 3D line chart: init sets up the axes for CT_3DLINE, and paintContext turns each
 * category cell into one vertex of a single Chart3DArea, at that category's depth slot. It also
 * attaches a data label to every vertex and registers the area with the 3D environment. The area's
 * selection outline is then copied into the series' selectionSeries, and label selection points go
 * into chart fields when this series is the selected one.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.gfx3D.ICGfxEnvironment3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

class ChartSeries3DLinePaint
	extends ChartSeries3DPaint
	{

	// ************************************************************
	// IMPLEMENTATION
	// ************************************************************

	/**
	 * Initialize min and max of categories axis.
	 */
	void init (CHTSeries series, boolean firstcall)
		{
		// Only CT_3DLINE is handled. It uses code 1 and, unlike the bar-like 3D types, passes
		// false as the fourth flag.
		switch (series.charttype)
			{
			case CT_3DLINE:
				ChartSeriesPaint.initVertical (series, 1, false, false, firstcall);
				break;
			}
		}

	/**
	 * Calculate drawing data needed for painting context.
	 */
	public void paintContext (ICGraphics3D gfx3D, ICGfxEnvironment3D env3D, ICShapeChart chart, CHTSeries series, int optionsPaint, Point mousePoint)
		{
		
		CHTAxesGroup axesgroup = chart.axesGroups[series.axesgroup];
		CHTAxis catAx = axesgroup.axes[0];
		CHTAxis valAx = axesgroup.axes[1];
		CHTAxis serAx = axesgroup.axes[2];
		
		ICVectorPoint pts = new ICVectorPoint();

		Chart3DArea area = null;
		
		int countseries = axesgroup.getSeriesCountByType(series.charttype);

		int index = series.index;
		int cncategs = series.getCategoryCount();
		
		// Half of the share that one depth slot leaves after the gap. For example, a gapDepth of
		// 150 gives 100/250 = 0.4, and half of that is 0.2.
		double offset = (100.0 / (100.0 + chart.gapDepth)) / 2.0;

		//
		// Przebieg po punkatch serii
		//
		area = new Chart3DArea(chart.gfxEnv3D,7,series.isStacked() || series.isStacked100());

		// Converts that fractional offset into scaled depth units, measured from the scale's zero,
		// so it gives the thickness of the line ribbon.
		double dblsize = serAx.axis3D.scale(offset) - serAx.axis3D.scale(0.0);
		
		area.setSize(dblsize);
		
		// The style of point 0 applies to the whole ribbon, because one area holds every category.
		area.set(series.getInteriorInternal(0).paint,series.getBorderInternal(0).stroke);

		area.setOrigin(series.index,0);

		for (int index_cat=0; index_cat < cncategs; index_cat++)
			{
			ICDataCell cell = series.getCell(index_cat);

			double dblValue = cell.getDouble();

			// Clips the value into the value axis scale. For example, with a scale max of 100, a
			// value of 130 is drawn at 100, and a negative value below the scale min is raised to
			// that min.
			if (dblValue >= 0)
				{			
				dblValue = Math.min(dblValue, valAx.axis3D.getScaleMax());
				}
				
			if (dblValue < 0)
				{			
				dblValue = Math.max(dblValue, valAx.axis3D.getScaleMin());
				}
			
			// A cell whose mode is 0 still adds one vertex, at Double.MAX_VALUE in every
			// coordinate. This keeps one vertex per category, in category order.
			if (cell.getMode() != 0)
				{
				// Depth runs in reverse series order. With 3 series, index 0 sits at slot 2 and
				// index 2 at slot 0.
				area.addVertex(catAx.axis3D.scale(index_cat),valAx.axis3D.scale(dblValue),serAx.axis3D.scale(countseries - series.index - 1));
				}
			else					
				{
				area.addVertex(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);
				}
				
			area.addLabel(series.getDataLabelInternal(index_cat));
			
			// When this series is selected, selection state 9 collects label points for every
			// category into m_SelLabelPt. State 10 fills m_SelLabelPointPt only for the selected
			// point's category.
			if (chart.selectionIndexSeries == series.index)
				{
				if (chart.getSelection() == 9)
					{
					area.getLabelSelectionPts(0.0, 0.0, 0.0, chart.m_SelLabelPt, false);
					}
				if (chart.getSelection() == 10 && chart.selectionIndexPoint == index_cat)
					{
					area.getLabelSelectionPts(0.0, 0.0, 0.0, chart.m_SelLabelPointPt, true);
					}				
				}
			}			
		
		env3D.addObject(area);
		
		// The selection outline is read only after every vertex has been added. The temporary
		// vector is then emptied once it has been copied.
		area.getSelectionPts(pts);
		
		for (int index_pt=0; index_pt < pts.getSize(); index_pt++)
			{
			series.selectionSeries.add(pts.getAt(index_pt));
			}
		
		pts.removeAll();
		}

	}
