/*
 * Holds the border, interior and font settings of a chart area as public mutable fields.
 * setDefaults resets all three in place rather than replacing them.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartArea implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    public ExchangeChartInterior interior = new ExchangeChartInterior();
    public ExchangeChartFont font = new ExchangeChartFont();
    
    public void setDefaults() {
        border.setDefaults();
        interior.setDefaults();
        font.setDefaults();
    }
    
}
