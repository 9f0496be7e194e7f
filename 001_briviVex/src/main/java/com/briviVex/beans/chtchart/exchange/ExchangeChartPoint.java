/*
 * Per-point settings: explosion, marker style, size and colours, a delete flag, and border, fill
 * and pointer holders. setDefaults restores each declared value and resets the three holders in
 * place.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartPoint implements IExchange {

	public ExchangeChartBorder border = new ExchangeChartBorder();
	public ExchangeChartInterior interior = new ExchangeChartInterior();
	public ExchangeChartPointer pointer = new ExchangeChartPointer();
	
	public boolean delete = false;
	
	public int explosion = 0;
	public int markerStyle = -1;
	/**
	 * This defaults to 250, while a series' markerSize defaults to 4. The two fields are
	 * independent.
	 */
	public int markerSize = 250;
	public int markerColorIndexBackground = 1;
	public int markerColorIndexForeground = 2;

	public void setDefaults() {
		explosion = 0;
		markerStyle = -1;
		markerSize = 250;
		markerColorIndexBackground = 1;
		markerColorIndexForeground = 2;
		delete = false;
		border.setDefaults();
		interior.setDefaults();
		pointer.setDefaults();
	}
    
}
