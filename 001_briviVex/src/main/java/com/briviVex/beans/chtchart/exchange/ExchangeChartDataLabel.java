/*
 * Formatting record for a data label. It holds text, an autoText flag, integer codes for type,
 * position, orientation, number format and alignment, two offsets, and border, fill and font
 * holders. setDefaults restores the declared values, which clears text and turns autoText back on,
 * then resets the three holders.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartDataLabel implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    public ExchangeChartInterior interior = new ExchangeChartInterior();
    public ExchangeChartFont font = new ExchangeChartFont();

    public String text = new String("");
    
    public int type = 1;
    public int position = 0;
    public int orientation = 2;
    public int numberFormat = 0;
    public int alignVertical = 16;
    public int alignHorizontal = 2;
    public int offsetX = 0;
    public int offsetY = 0;
    
    public boolean autoText = true; 
    
    public void setDefaults() {
    	type = 1;
    	position = 0;
    	orientation = 2;
    	numberFormat = 0;
    	alignVertical = 16;
    	alignHorizontal = 2;
        offsetX = 0;
        offsetY = 0;
        autoText = true;
   	    text = "";
    	border.setDefaults();
    	interior.setDefaults();
    	font.setDefaults();
    }
    
}
