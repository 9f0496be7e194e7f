/*
 * Holds visibility and legend-key flags plus a border and font for a chart data table. setDefaults
 * restores the flags (visible true, showLegendKey false) and resets both holders in place.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartDataTable implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    public ExchangeChartFont font = new ExchangeChartFont();

    public boolean visible = true;
    public boolean showLegendKey = false;
    
    public void setDefaults() {
    	visible = true;
    	showLegendKey = false;
    	border.setDefaults();
    	font.setDefaults();
    }
    
}
