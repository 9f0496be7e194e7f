/*
 * Standard-distribution overlay with a mean of 5.0 and a stdDev of 2.0 by default, two naming
 * flags, and border, fill and data-label holders. setDefaults restores those values and resets the
 * three holders, including the label's own font.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartStdDistribution implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    public ExchangeChartInterior interior = new ExchangeChartInterior();
    public ExchangeChartDataLabel label = new ExchangeChartDataLabel();

    public boolean autoName = true;
    public boolean showName = false;

    public double mean = 5.0;
    public double stdDev = 2.0;

    public void setDefaults() {
        mean = 5.0;
        stdDev = 2.0;
        autoName = true;
        showName = false;
        border.setDefaults();
        interior.setDefaults();
        label.setDefaults();
    }

}
