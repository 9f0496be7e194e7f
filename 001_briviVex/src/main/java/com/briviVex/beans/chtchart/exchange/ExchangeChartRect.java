/*
 * Four integer edges, all zero at construction and after setDefaults. No ordering between left and
 * right or between top and bottom is enforced.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartRect implements IExchange {

	public int left = 0;
	public int top = 0;
	public int right = 0;
	public int bottom = 0;

	public void setDefaults() {
		left = 0;
		top = 0;
		right = 0;
		bottom = 0;
	}
    
}
