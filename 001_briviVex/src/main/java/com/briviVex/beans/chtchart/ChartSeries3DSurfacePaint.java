/*
 * Builds a 3D surface out of successive series: each series is one row of heights across the
 * categories. Between a series and the one painted before it, each grid cell is closed by four
 * triangles that meet at the cell's midpoint. The field valuePrev carries the previous row's
 * scaled heights from one paintContext call to the next, so series must be painted in ascending
 * index order. The paint and stroke are fixed at series 0 and reused by every later row.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICPaint;
import com.briviVex.graphics.ICStroke;
import com.briviVex.graphics.gfx3D.ICGfxEnvironment3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.graphics.gfx3D.ICSurface3D;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

class ChartSeries3DSurfacePaint
	extends ChartSeries3DPaint
	{

	// ************************************************************
	// IMPLEMENTATION
	// ************************************************************

	/**
	 * TEMPORARY
	 */
	private ICVectorDouble valuePrev = null;

	/**
	 * TEMPORARY
	 */
	ICStroke stroke = null;
	
	/**
	 * TEMPORARY
	 */
	ICPaint paint = null;
	
	
	boolean selectionPoints = false;
	
	/**
	 * Initialize min and max of categories axis.
	 */
	void init (CHTSeries series, boolean firstcall)
		{
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];

		// Axis defaults are set only on the first call: the category axis crosses at 1.0 without
		// major gridlines, and the value axis crosses at 0.0 with them. Later calls keep whatever
		// the axes hold.
		if (firstcall)
			{
			// 1. Oś X - poziomo.
			axesgroup.axes[0].setCrossesAt(1.0);
			axesgroup.axes[0].setHasMajorGridlines(false);
			
			// 2. Oś Y - pionowo.
			axesgroup.axes[1].setCrossesAt(0.0);
			axesgroup.axes[1].setHasMajorGridlines(true);	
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

		ICSurface3D surface = null;
		
		double xPrev = 0;
		double yPrev = 0;
		
		double xpoint = 0;
		double ypoint = 0;
		double zpoint = 0;
		
		double xlabel = 0;
		
		int countseries = axesgroup.getSeriesCountByType(series.charttype);
		int axesserseriesfirstidx = axesgroup.getFirstSeriesIndexByType(CT_SURFACE, CT_SURFACE_TOPVIEW_WIREFRAME);
		int axesserserieslastidx = axesgroup.getLastSeriesIndexByType(CT_SURFACE, CT_SURFACE_TOPVIEW_WIREFRAME);

		int index = series.index;
		int cncategs = series.getCategoryCount();

		//
		// Dla wszystkich typów serii - ustalamy skalę.
		//
		double dblScaleMin = valAx.axis3D.scale(valAx.axis3D.getScaleMin());
		// Scale limits and the screen length of one major unit are stored statically in
		// ICSurface3D, so all surface pieces share them. For example, with a unit of 10 the size
		// is scale(10) - scale(0).
		double dblScaleMax = valAx.axis3D.scale(valAx.axis3D.getScaleMax());
		double dblScaleSize = valAx.axis3D.scale(valAx.axis3D.getUnitMajor()) - valAx.axis3D.scale(0.0);
		ICSurface3D.setScale(dblScaleMin,dblScaleMax,dblScaleSize);
		
		//
		// Przy pierwszej serii konstruujemy tablicę wartości 
		// poprzedniej serii.
		//
		if (valuePrev == null)
			{
			// Sized from the category count of the series painted first. Later rows index into it
			// by their own category numbers.
			valuePrev = new ICVectorDouble();
			valuePrev.setSize(cncategs);
			
			selectionPoints = false;
			}
		
		//
		// Przy pierwszej serii ustalamy odwzorowanie.
		//
		if (index == 0)
			{
			stroke = series.getBorderInternal(0).stroke;
			
			// The fill choice depends on the chart's type, not the series' type. Solid surfaces
			// use series 0's interior paint, while wireframe types use createPaint(-2).
			switch (chart.charttype)
				{
				case CT_SURFACE:
				case CT_SURFACE_TOPVIEW:
					{
					paint = series.globals.envGfx.createPaint(series.getInteriorInternal(0).paint);
					break;
					}
				case CT_SURFACE_WIREFRAME:
				case CT_SURFACE_TOPVIEW_WIREFRAME:
					{
					paint = series.globals.envGfx.createPaint(-2);
					break;
					}
				}
			}
		
		//
		// Przebieg po punkatch serii
		//
		int index_cat;
		for (index_cat=0; index_cat < cncategs; index_cat++)
			{
			ICDataCell cell = series.getCell(index_cat);

			double xCur = catAx.axis3D.scale(index_cat);
			double yCur = valAx.axis3D.scale(cell.getDouble());
			
			// zCur is this row's depth and zNext is the previous row's depth. With 3 series, index
			// 1 gives slot 1, and zNext gives slot 2, where index 0 was placed.
			double zCur = serAx.axis3D.scale(countseries - series.index - 1);
			double zNext = serAx.axis3D.scale(countseries - series.index); 
			
			// A cell needs both a previous category and a previous row. So the first category and
			// the first series add no triangles, and only fill valuePrev.
			if (index_cat > 0 && index > 0)
				{
				double xMidle = (xCur + xPrev) / 2;
				// The centre height averages the four corners. For example, corners of 10, 20, 30
				// and 40 give 25.
				double yMidle = (yCur + yPrev + valuePrev.getAt(index_cat) + valuePrev.getAt(index_cat - 1)) / 4;
				double zMidle = (zCur + zNext) / 2;

				// The four triangles run around the cell: previous-column edge, current-row edge,
				// current-column edge and previous-row edge, each closed at the midpoint. All of
				// them report the first surface series as their origin, so a hit selects the whole
				// surface.
				surface = new ICSurface3D(env3D);
				
				surface.set(paint,stroke);
				surface.set(xPrev,valuePrev.getAt(index_cat - 1),zNext,xPrev,yPrev,zCur,xMidle,yMidle,zMidle);
				surface.setOrigin(axesserseriesfirstidx,index_cat);
				env3D.addObject(surface);

				surface = new ICSurface3D(env3D);
				
				surface.set(paint,stroke);
				surface.set(xPrev,yPrev,zCur,xCur,yCur,zCur,xMidle,yMidle,zMidle);
				surface.setOrigin(axesserseriesfirstidx,index_cat);
				env3D.addObject(surface);
				
				surface = new ICSurface3D(env3D);
				
				surface.set(paint,stroke);
				surface.set(xCur,yCur,zCur,xCur,valuePrev.getAt(index_cat),zNext,xMidle,yMidle,zMidle);
				surface.setOrigin(axesserseriesfirstidx,index_cat);
				env3D.addObject(surface);

				surface = new ICSurface3D(env3D);
				
				surface.set(paint,stroke);
				surface.set(xCur,valuePrev.getAt(index_cat),zNext,xPrev,valuePrev.getAt(index_cat - 1),zNext,xMidle,yMidle,zMidle);
				surface.setOrigin(axesserseriesfirstidx,index_cat);
				env3D.addObject(surface);
				}

			// The write lags one category behind. Slot index_cat-1 is overwritten with this row's
			// height only after both of its readers have used the old value, namely the previous
			// iteration and this one. The last slot is written after the loop.
			if (index_cat > 0)
				{
				valuePrev.setAt(index_cat - 1,yPrev);
				}
			
			yPrev = yCur;
			xPrev = xCur;
			
			// Only the four grid corners become selection points: the first and last category of
			// the first and last surface series. All of them are stored on the first surface
			// series.
			if (index_cat == 0 || index_cat == cncategs - 1)
				{
				if (series.index == axesserseriesfirstidx || series.index == axesserserieslastidx)
					{
					chart.series[axesserseriesfirstidx].selectionSeries.add(env3D.to2D(xCur,yCur,zCur));
					}
				}
			}
		
		//
		// Ostatni.
		//
		valuePrev.setAt(index_cat - 1,yPrev);
		}
	}
