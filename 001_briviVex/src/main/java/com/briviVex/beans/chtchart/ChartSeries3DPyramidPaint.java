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
			case 8:
			case 146:
				ChartSeriesPaint.initVertical (series, 1, false, true, firstcall);
				break;

			// Vertical Pyramid.
			case 140:
				ChartSeriesPaint.initVertical (series, 0, false, true, firstcall);
				break;

			// Vertical Stacked.
			case 141:
				ChartSeriesPaint.initVertical (series, 2, false, true, firstcall);
				break;

			// Vertical Stacked100.
			case 142:
				ChartSeriesPaint.initVertical (series, 3, false, true, firstcall);
				break;

			}
		}

	}
