/*
 * Prepares cone bar series for horizontal layout: the stacked and 100%-stacked types pass modes 2
 * and 3 to initHorizontal, and every other type passes mode 0.
 */
package com.briviVex.beans.chtchart;

class ChartSeries3DBarConePaint extends ChartSeries3DPaint
{
	void init(CHTSeries series,boolean combined)
	{
		switch(series.charttype)
		{
			case CT_BARCONE_STACKED:
				ChartSeriesPaint.initHorizontal(series,2,false,true,combined);
				break;
			case CT_BARCONE_STACKED100:
				ChartSeriesPaint.initHorizontal(series,3,false,true,combined);
				break;
			default:
				ChartSeriesPaint.initHorizontal(series,0,false,true,combined);
				break;
		}
	}
}
