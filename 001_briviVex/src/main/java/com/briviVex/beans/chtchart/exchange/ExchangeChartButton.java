/*
 * Stores one chart button's caption, visibility, position, index, size and spacing, with nested
 * border, fill and font holders. setDefaults resets each field to its declared value, such as
 * width 1500 and height 700, and resets the nested holders in place.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartButton implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    public ExchangeChartInterior interior = new ExchangeChartInterior();
    public ExchangeChartFont font = new ExchangeChartFont();
    
    public String title = "";
    public boolean visible = true;
    public int position = 0;
    public int index = 0;
    
    public int width = 1500;
    public int height = 700;
     
    public int spaceVertical = 200;
    public int spaceHorizontal = 200;

    public void setDefaults() {
        spaceVertical = 200;
        spaceHorizontal = 200;
        width = 1500;
        height = 700;
        index = 0;
        position = 0;
        visible = true;
        title = "";
        border.setDefaults();
        interior.setDefaults();
        font.setDefaults();
    }
    
}
