package com.briviVex.beans.chtchart;

/**
 * Column types 3 to 6 each map to a vertical layout mode; types outside 3 to 6 are left
 * uninitialized.
 */
class ChartSeries3DColumnPaint extends ChartSeries3DPaint
{
	void init(CHTSeries series,boolean combined)
	{
		switch(series.charttype)
		{
			case 6:
				ChartSeriesPaint.initVertical(series,1,false,true,combined);
				break;
			case 3:
				ChartSeriesPaint.initVertical(series,0,false,true,combined);
				break;
			case 4:
				ChartSeriesPaint.initVertical(series,2,false,true,combined);
				break;
			case 5:
				ChartSeriesPaint.initVertical(series,3,false,true,combined);
				break;
			default:
				break;
		}
	}
}
