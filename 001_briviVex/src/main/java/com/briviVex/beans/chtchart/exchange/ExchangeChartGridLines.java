/*
 * Wraps one border holder, and setDefaults simply resets that border in place.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartGridLines implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    
	public void setDefaults() {
    	border.setDefaults();
	}

}
