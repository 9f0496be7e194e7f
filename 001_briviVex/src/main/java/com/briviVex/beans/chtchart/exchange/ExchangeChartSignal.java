/*
 * Signal marker settings: a visibility flag that is off by default, a position code, a width
 * starting at -1, and border and fill holders. setDefaults returns all of them to those same
 * values.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartSignal implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    public ExchangeChartInterior interior = new ExchangeChartInterior();
    
    public boolean visible = false;
    
    public int position = 1;
    public int width = -1;
    
    public void setDefaults() {
        position = 1;
        width = -1;
        visible = false;
        border.setDefaults();
        interior.setDefaults();
    }
   
}
