/*
 * Sets up the axes of a cylinder series by turning its chart type into a layout code for
 * ChartSeriesPaint.initVertical, with the same two flags for every type.
 */
package com.briviVex.beans.chtchart;

class ChartSeries3DCylinderPaint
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
			// Horizontal Cylinder.
			case CT_3DCYLINDER:
			// CT_3DCYLINDER falls through to share code 1 with CT_CYLINDER. Any type that matches
			// no case leaves the axes untouched.
			case CT_CYLINDER:
				ChartSeriesPaint.initVertical (series, 1, false, true, firstcall);
				break;

			// Vertical Cylinder.
			case CT_CYLINDER_CLUSTERED:
				ChartSeriesPaint.initVertical (series, 0, false, true, firstcall);
				break;

			// Vertical Stacked.
			case CT_CYLINDER_STACKED:
				ChartSeriesPaint.initVertical (series, 2, false, true, firstcall);
				break;

			// Vertical Stacked100.
			case CT_CYLINDER_STACKED100:
				ChartSeriesPaint.initVertical (series, 3, false, true, firstcall);
				break;

			}
		}

	}
