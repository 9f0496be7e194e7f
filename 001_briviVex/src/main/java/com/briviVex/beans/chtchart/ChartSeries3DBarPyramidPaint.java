/*
 * Prepares pyramid bar series for horizontal layout: the stacked and 100%-stacked types pass modes
 * 2 and 3 to initHorizontal, and all other types pass mode 0.
 */
package com.briviVex.beans.chtchart;

class ChartSeries3DBarPyramidPaint extends ChartSeries3DPaint
{
	void init(CHTSeries series,boolean combined)
	{
		switch(series.charttype)
		{
			case CT_BARPYRAMID_STACKED:
				ChartSeriesPaint.initHorizontal(series,2,false,true,combined);
				break;
			case CT_BARPYRAMID_STACKED100:
				ChartSeriesPaint.initHorizontal(series,3,false,true,combined);
				break;
			default:
				ChartSeriesPaint.initHorizontal(series,0,false,true,combined);
				break;
		}
	}
}
