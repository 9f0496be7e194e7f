/*
 * One colour band running from valueFrom to valueTo. Both bounds start at 0.0, giving a zero-width
 * band, and nothing checks that valueFrom is not above valueTo.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartSeriesValueRange implements IExchange {

    public double valueFrom = 0.0;
    public double valueTo = 0.0;
    
    public int colorIndex = 0;
    
    public void setDefaults() {
        valueFrom = 0.0;
        valueTo = 0.0;
        colorIndex = 0;
    }
    
}
