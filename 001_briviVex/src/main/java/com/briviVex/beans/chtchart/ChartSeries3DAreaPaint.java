/*
 * Builds a single 3D area shape for one area series. init maps plain, stacked and 100%-stacked
 * area types to initVertical modes 1, 2 and 3. paintContext walks the categories, works out a top
 * and bottom value for each, clips them to the value axis, and scales them to positions. It adds
 * top and bottom vertices and a data label per category, then hands the shape to the 3D
 * environment and copies its selection points into the series.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.gfx3D.ICGfxEnvironment3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

class ChartSeries3DAreaPaint extends ChartSeries3DPaint
{
	void init(CHTSeries series,boolean combined)
	{
		switch(series.charttype)
		{
			case CT_3DAREA:
				ChartSeriesPaint.initVertical(series,1,false,false,combined);
				break;
			case CT_3DAREA_STACKED:
				ChartSeriesPaint.initVertical(series,2,false,false,combined);
				break;
			case CT_3DAREA_STACKED100:
				ChartSeriesPaint.initVertical(series,3,false,false,combined);
				break;
			default:
				break;
		}
	}
public void paintContext(ICGraphics3D g, ICGfxEnvironment3D gfxEnv, ICShapeChart p_chart,CHTSeries series,int index,Point p_orig)
{
	ICVectorPoint points = new ICVectorPoint();
	double yBot = 0;
	double yTop = 0;
	ICVectorDouble sum = null;
	ICVectorDouble valueSums = series.getValueSums();
	ICVectorDouble fittingData = null;
	int valSeries = 0;
	CHTAxesGroup p_axesgroup = p_chart.axesGroups[series.axesgroup];

	CHTAxis axisX    = p_axesgroup.axes[0];
	CHTAxis axisVal = p_axesgroup.axes[1];
	CHTAxis axisSer = p_axesgroup.axes[2];

	int seriesCount = p_axesgroup.getSeriesCountByType(series.charttype);
	int ixSeries = series.index;

	// Half of the depth share left after the gap; for example, gapDepth 50 gives 100/150/2, about
	// 0.333, which sets the area's thickness along the series axis.
	double depth = (100./(100. + p_chart.gapDepth)) / 2.;

	int cats = series.getCategoryCount();

	// The running sums for both signs are padded with the axis crossing value so that getAt(x)
	// works for every category; for example, 5 categories with 3 stored sums fill slots 3 and 4.
	if(series.isStacked() || series.isStacked100())
	{
		fittingData = series.getValueLast(true);
		int size = fittingData.getSize();
		if(cats > size)
		{
			fittingData.setSize(cats);
			for(int i=size; i<cats; i++)
			{
				fittingData.setAt(i,axisVal.axis3D.getCrossesAt());
			}
		}
		fittingData = series.getValueLast(false);
		size = fittingData.getSize();
		if(cats > size)
		{
			fittingData.setSize(cats);
			for(int i=size; i<cats; i++)
			{
				fittingData.setAt(i,axisVal.axis3D.getCrossesAt());
			}
		}
	}

	Chart3DArea area = new Chart3DArea(p_chart.gfxEnv3D,8,series.isStacked() || series.isStacked100());
	area.setSize(   axisSer.axis3D.scale(depth) - axisSer.axis3D.scale(0));
	area.set(series.getInteriorInternal(0).paint,series.getBorderInternal(0).stroke);
	area.setOrigin(series.index, 0);

	for(int x=0; x<cats; x++)
	{
		ICDataCell cell = series.getCell(x);
		// A cell whose mode is 0 counts as zero.
		double val = (cell.getMode() != 0)?cell.getDouble():0;

		yBot = axisVal.axis3D.getCrossesAt();
		/// number valSeries, starting with 0
		valSeries = seriesCount - series.index - 1;

		// Positive and negative values stack on separate running sums, chosen by sign. Stacked:
		// sum 4 and value 3 give bottom 4, top 7, and the sum becomes 7. For 100%, value 3 of
		// total 12 adds 25. Both put the series at depth slot 0. The unstacked default spans from
		// the crossing value to the value, at slot seriesCount-index-1, so index 0 of 3 is slot 2.
		sum = series.getValueLast(val >= 0);
		switch(series.charttype)
		{
			case CT_3DAREA_STACKED:
				yTop = sum.getAt(x) + val;
				yBot = sum.getAt(x);
				sum.setAt(x,sum.getAt(x) + val);
				valSeries = 0;
				break;
			case CT_3DAREA_STACKED100:
				double temp = (valueSums.getAt(x) != 0)?(val/valueSums.getAt(x))*100:0;
				yTop = sum.getAt(x) + temp;
				yBot = sum.getAt(x);
				sum.setAt(x,sum.getAt(x) + temp);
				valSeries = 0;
				break;
			default:
				yTop = val;
				break;
		}
		/** check min/max */
		if(yTop >= 0)
			yTop = Math.min(yTop,axisVal.axis3D.getScaleMax());
		if(yTop < 0)
			yTop = Math.max(yTop,axisVal.axis3D.getScaleMin());
		// Clipping goes by sign: non-negative values are only capped at the scale maximum, and
		// negative ones only raised to the scale minimum; for example, with a scale of -10 to 50,
		// a top of 70 becomes 50.
		if(yBot >= 0)
			yBot = Math.min(yBot,axisVal.axis3D.getScaleMax());
		if(yBot < 0)
			yBot = Math.max(yBot,axisVal.axis3D.getScaleMin());

		/// calc positions
		double xpos = axisX.axis3D.scale(x);
		// Scaling happens after clipping, so every vertex lies within the axis range.
		yTop = axisVal.axis3D.scale(yTop);
		yBot = axisVal.axis3D.scale(yBot);
		double zpos = axisSer.axis3D.scale(valSeries);

		area.addVertex(xpos, yTop, zpos);
		area.addVertexBot(xpos, yBot, zpos);

		area.addLabel(series.getDataLabelInternal(x) );

		// For the selected series, selection code 9 collects label points into m_SelLabelPt, and
		// code 10 collects them into m_SelLabelPointPt only at the category matching
		// selectionIndexPoint.
		if( p_chart.selectionIndexSeries == series.index )
		{
			if( p_chart.getSelection() == 9)
				area.getLabelSelectionPts(0,0,0, p_chart.m_SelLabelPt,false);

			if( p_chart.getSelection() == 10)
				if( p_chart.selectionIndexPoint == x)
					area.getLabelSelectionPts(0,0,0, p_chart.m_SelLabelPointPt,true);
		}
	}

	// The shape is added once, after all vertices are in place, and its selection points are
	// appended to the series; the temporary vector is then emptied.
	gfxEnv.addObject(area);
	area.getSelectionPts(points);
	for(int i=0; i<points.getSize(); i++)
	{
		series.selectionSeries.add(points.getAt(i));
	}
	points.removeAll();
}
}
