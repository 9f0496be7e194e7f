/*
 * Describes one value range on an axis. The minimum, maximum and optimum each have a value, a date
 * string, an integer type code and a title holder, and the optimum also has its own border.
 * setDefaults resets these fields to their declared initial values and then resets the six nested
 * holders in place.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartAxisValueRange implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    public ExchangeChartBorder optimumBorder = new ExchangeChartBorder();
    public ExchangeChartInterior interior = new ExchangeChartInterior();
    public ExchangeChartAxisValueRangeTitle minimumTitle = new ExchangeChartAxisValueRangeTitle();
    public ExchangeChartAxisValueRangeTitle maximumTitle = new ExchangeChartAxisValueRangeTitle();
    public ExchangeChartAxisValueRangeTitle optimumTitle = new ExchangeChartAxisValueRangeTitle();
    
    public String minimumDate = new String();
    public String maximumDate = new String();
    public String optimumDate = new String();
    /**
     * The defaults are ordered minimum 5.0 < optimum 50.0 < maximum 95.0. Nothing here keeps that
     * order once the fields are edited.
     */
    public double minimumValue = 5.0;
    public double maximumValue = 95.0;
    public double optimumValue = 50.0;

    public int minimumType = 0;
    public int maximumType = 0;
    public int optimumType = 0;
    
    
	public void setDefaults() {
    	minimumType = 0;
    	maximumType = 0;
    	optimumType = 0;
    	minimumValue = 5.0;
    	maximumValue = 95.0;
    	optimumValue = 50.0;
	    minimumDate = "";
	    maximumDate = "";
	    optimumDate = "";
    	border.setDefaults();
    	optimumBorder.setDefaults();
    	interior.setDefaults();
    	minimumTitle.setDefaults();
    	maximumTitle.setDefaults();
    	optimumTitle.setDefaults();
    }
    
}
