/*
 * Plain line-style record of four integer codes. setDefaults writes back the same values the field
 * initializers give.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartBorder implements IExchange {

	public int style = 0;
	public int weight = 0;
	public int colorIndex = 2;
    public int weightCustom = 1;
	
	public void setDefaults() {
		style = 0;
		weight = 0;
		colorIndex = 2;
	    weightCustom = 1;
	}
    
}
