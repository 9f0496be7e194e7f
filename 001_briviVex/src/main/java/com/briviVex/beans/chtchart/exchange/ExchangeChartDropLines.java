/*
 * Wraps a single border holder, and setDefaults only delegates to that border's reset.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartDropLines implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    
    public void setDefaults() {
    	border.setDefaults();
    }
    
}
