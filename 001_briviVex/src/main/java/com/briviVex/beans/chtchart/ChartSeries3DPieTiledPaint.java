/*
 * Paints the tiled pie chart, where every series of the type draws its own pie through createPie.
 * createPie receives the number of series of this chart type, while the plain 3D pie passes 0.
 * Category labels are drawn once per axes group, by its first CT_PIE_TILED series, and only when
 * bit 4 of optionsPaint is set.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.gfx3D.ICGfxEnvironment3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;

import java.awt.Point;

class ChartSeries3DPieTiledPaint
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
		// Passes false for every flag, including the exploded flag, so tiled pies are never
		// exploded here.
		ChartSeriesPaint.initPie
			(
				series, 
				false,
				false,
				false,
				false, 
				firstcall
			);
		}
	
	/**
	 * Calculate drawing data needed for painting context.
	 */
	public void paintContext (ICGraphics3D gfx3D, ICGfxEnvironment3D env3D, ICShapeChart chart, CHTSeries series, int optionsPaint, Point mousePoint)
		{		
		CHTAxesGroup axesgroup = chart.axesGroups[series.axesgroup];
		int countseries = axesgroup.getSeriesCountByType(series.charttype);
				
		createPie(env3D, chart, series, countseries);

		//
		// Labels kategorii.
		//			
		if ((optionsPaint & 4) > 0)
			{
			// The first-series check looks up CT_PIE_TILED, not series.charttype, so labels come
			// from the first tiled series alone.
			if (series.index == axesgroup.getFirstSeriesIndexByType(CT_PIE_TILED))
				{
				ChartSeriesPieTiledPaint.paintCategoryLabels(gfx3D.gfx2D, env3D.env2D, chart, series, env3D.insView);
				}
			}
		}

	}
