package com.briviVex.beans.chtchart;

import com.briviVex.graphics.gfx3D.ICGfxEnvironment3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

/**
 * A 3D pie draws every series as a single pie built from series 0.
 */
class ChartSeries3DPiePaint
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
		// Chart type 45 switches on the second flag of initPie.
		ChartSeriesPaint.initPie
			(
				series, 
				series.charttype == CT_3DPIE_EXPLODED,
				false,
				false,
				true, 
				firstcall
			);
		}
	
	/**
	 * Calculate drawing data needed for painting context.
	 */
	public void paintContext (ICGraphics3D gfx3D, ICGfxEnvironment3D env3D, ICShapeChart chart, CHTSeries series, int optionsPaint, Point mousePoint)
		{
		// Other series add nothing, so the pie is created only once per paint.
		if (series.index == 0)
			{
			createPie(env3D, chart, series, 0);
			}
		}

	/**
	 * Collect the pie points of the first series.
	 */
	public void getContextPts (ICGfxEnvironment3D env3D, CHTSeries series, ICVectorPoint pts)
		{
		// Only series 0 has pie geometry, so only it contributes points.
		if (series.index == 0)
			{
			getPiePts(env3D, series, 0, pts);
			}
		}
	}
