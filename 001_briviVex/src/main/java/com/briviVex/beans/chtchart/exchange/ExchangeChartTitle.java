/*
 * Title record: text, visible and fixed flags, orientation and position codes, offsets, and
 * border, fill and font holders. setDefaults restores the declared values, hiding the title again
 * and giving text a fresh empty string object, then resets the three holders in place.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartTitle implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    public ExchangeChartInterior interior = new ExchangeChartInterior();
    public ExchangeChartFont font = new ExchangeChartFont();
    public String text = new String("");
    
    public boolean visible = false;
    public boolean fixed = false;
    public int orientation = 2;
    public int position = 1;
    public int offsetX = 0;
    public int offsetY = 0;
    
    public void setDefaults() {
    	orientation = 2;
        position = 1;
        offsetX = 0;
        offsetY = 0;
   	    text = new String("");
    	visible = false;
    	fixed = false;
    	border.setDefaults();
    	interior.setDefaults();
    	font.setDefaults();
    }
    
}
