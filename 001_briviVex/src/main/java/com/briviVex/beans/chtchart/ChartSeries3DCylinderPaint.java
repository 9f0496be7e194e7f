package com.briviVex.beans.chtchart;

/**
 * Sets up the category axis for the 3D cylinder chart types; both 7 and 126 use the horizontal
 * layout.
 */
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
		// Any chart type not listed here leaves the axes untouched on every call.
		switch (series.charttype)
			{
			// Horizontal Cylinder.
			case 7:
			case 126:
				ChartSeriesPaint.initVertical (series, 1, false, true, firstcall);
				break;

			// Vertical Cylinder.
			case 120:
				ChartSeriesPaint.initVertical (series, 0, false, true, firstcall);
				break;

			// Vertical Stacked.
			case 121:
				ChartSeriesPaint.initVertical (series, 2, false, true, firstcall);
				break;

			// Vertical Stacked100.
			case 122:
				ChartSeriesPaint.initVertical (series, 3, false, true, firstcall);
				break;

			}
		}

	}
