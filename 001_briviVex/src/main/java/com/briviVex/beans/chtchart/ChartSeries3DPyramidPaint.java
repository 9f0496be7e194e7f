/*
 * Sets up the axes of a pyramid series by turning its chart type into a layout code for
 * ChartSeriesPaint.initVertical, with the same two flags for every type.
 */
package com.briviVex.beans.chtchart;

class ChartSeries3DPyramidPaint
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
		switch (series.charttype)
			{
			// Horizontal Pyramid.
			case CT_3DPYRAMID:
			// CT_3DPYRAMID falls through to share code 1 with CT_PYRAMID. Any type that matches no
			// case leaves the axes untouched.
			case CT_PYRAMID:
				ChartSeriesPaint.initVertical (series, 1, false, true, firstcall);
				break;

			// Vertical Pyramid.
			case CT_PYRAMID_CLUSTERED:
				ChartSeriesPaint.initVertical (series, 0, false, true, firstcall);
				break;

			// Vertical Stacked.
			case CT_PYRAMID_STACKED:
				ChartSeriesPaint.initVertical (series, 2, false, true, firstcall);
				break;

			// Vertical Stacked100.
			case CT_PYRAMID_STACKED100:
				ChartSeriesPaint.initVertical (series, 3, false, true, firstcall);
				break;

			}
		}

	}
