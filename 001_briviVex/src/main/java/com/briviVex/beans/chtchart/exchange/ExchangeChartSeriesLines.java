/*
 * Contains only a border holder, and setDefaults resets it in place.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartSeriesLines implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    
    public void setDefaults() {
    	border.setDefaults();
    }
    
}
