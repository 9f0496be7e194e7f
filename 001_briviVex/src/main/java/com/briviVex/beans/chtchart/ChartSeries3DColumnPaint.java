/*
 * Prepares 3D column series for vertical layout: plain, clustered, stacked and 100%-stacked types
 * pass modes 1, 0, 2 and 3 to initVertical. Any other chart type skips initialisation entirely.
 */
package com.briviVex.beans.chtchart;

class ChartSeries3DColumnPaint extends ChartSeries3DPaint
{
	void init(CHTSeries series,boolean combined)
	{
		switch(series.charttype)
		{
			case CT_3DCOLUMN:
				ChartSeriesPaint.initVertical(series,1,false,true,combined);
				break;
			case CT_3DCOLUMN_CLUSTERED:
				ChartSeriesPaint.initVertical(series,0,false,true,combined);
				break;
			case CT_3DCOLUMN_STACKED:
				ChartSeriesPaint.initVertical(series,2,false,true,combined);
				break;
			case CT_3DCOLUMN_STACKED100:
				ChartSeriesPaint.initVertical(series,3,false,true,combined);
				break;
			default:
				break;
		}
	}
}
