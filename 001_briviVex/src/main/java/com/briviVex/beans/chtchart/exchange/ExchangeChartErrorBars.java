/*
 * Error-bar settings: integer codes, a standard-deviation count and four magnitudes, with a
 * border. setDefaults restores each declared value, for example putting the plus and minus amounts
 * back to 10.0, then resets the border.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartErrorBars implements IExchange {

	public ExchangeChartBorder border = new ExchangeChartBorder();
	
	public double errorValue = 5.0;
	public double errorValuePercent = 5.0;
	public double errorValuePlus = 10.0;
	public double errorValueMinus = 10.0;

	public int type = 1;
	public int style = 3; 
	public int endStyle = 0; 
	public int countStdDev = 1;
	
	
	public void setDefaults() {
		type = 1;
		style = 3; 
		endStyle = 0; 
		countStdDev = 1;
		errorValue = 5.0;
		errorValuePercent = 5.0;
		errorValuePlus = 10.0;
		errorValueMinus = 10.0;
		border.setDefaults();
	}
    
}
