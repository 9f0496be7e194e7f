/*
 * Three pointer fields. setDefaults restores style -1, size 1000 and displayText false, the same
 * values as the initializers.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartPointer implements IExchange {

	public boolean displayText = false;
	
	public int style = -1;
	public int size = 1000;

	public void setDefaults() {
		style = -1;
		size = 1000;
		displayText = false;
	}
    
}
