/*
 * Holds one border holder, and setDefaults passes the reset on to it.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartHiLoLines implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();

    public void setDefaults() {
        border.setDefaults();
    }

}
