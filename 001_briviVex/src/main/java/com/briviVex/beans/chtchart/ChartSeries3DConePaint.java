/*
 * Sets up the axes of a cone series by turning its chart type into a layout code for
 * ChartSeriesPaint.initVertical, with the same two flags for every type.
 */
package com.briviVex.beans.chtchart;

class ChartSeries3DConePaint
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
		// Codes follow the labels: 0 clustered, 1 plain CT_CONE, 2 stacked, 3 stacked100. A type
		// that matches no case leaves the axes as they are.
		switch (series.charttype)
			{
			// Vertical Cone.
			case CT_CONE_CLUSTERED:
				ChartSeriesPaint.initVertical (series, 0, false, true, firstcall);
				break;

			// Vertical Stacked.
			case CT_CONE_STACKED:
				ChartSeriesPaint.initVertical (series, 2, false, true, firstcall);
				break;

			// Vertical Stacked100.
			case CT_CONE_STACKED100:
				ChartSeriesPaint.initVertical (series, 3, false, true, firstcall);
				break;

			// Horizontal Cone.
			case CT_CONE:
				ChartSeriesPaint.initVertical (series, 1, false, true, firstcall);
				break;

			}
		}

	}
