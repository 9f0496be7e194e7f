/*
 * Holds one title for a value-range bound: text, an orientation code and x/y offsets, with border,
 * fill and font holders. setDefaults restores the declared values and resets the three holders in
 * place.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartAxisValueRangeTitle implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    public ExchangeChartInterior interior = new ExchangeChartInterior();
    public ExchangeChartFont font = new ExchangeChartFont();
    public String title = new String("");
    public int orientation = 2; 
    public int offsetX = 0;
    public int offsetY = 0;
    
    public void setDefaults() {
        offsetX = 0;
        offsetY = 0;
    	orientation = 2; 
        title = "";
    	border.setDefaults();
    	interior.setDefaults();
    	font.setDefaults();
    }
    
}
