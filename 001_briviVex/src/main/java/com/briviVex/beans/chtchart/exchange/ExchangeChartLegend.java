/*
 * Legend settings: a position code, three flags, and border, fill and font holders. setDefaults
 * restores the declared values, such as position 4 and moveable true, then resets the three
 * holders in place so that outside references to them stay valid.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartLegend implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    public ExchangeChartInterior interior = new ExchangeChartInterior();
    public ExchangeChartFont font = new ExchangeChartFont();
    
    public int position = 4;
    
    public boolean moveable = true; 
    public boolean displayBubbleSizes = false; 
    public boolean showOnDemand = false; 
    
    public void setDefaults() {
       	position = 4;
    	moveable = true; 
    	displayBubbleSizes = false; 
    	showOnDemand = false; 
    	border.setDefaults();
    	interior.setDefaults();
    	font.setDefaults();
    }
    
}
