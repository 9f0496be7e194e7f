/*
 * Holds trend line settings as public fields, including a nested border and data label.
 * setDefaults writes back the same values the field initializers give and then resets both nested
 * objects, so a changed default must be edited in both places.
 */
package com.briviVex.beans.chtchart.exchange;

/**
 * Class to exchange a ChartTrendLine object.
 * 
 */
public class ExchangeChartTrendLine implements IExchange
{
	public ExchangeChartBorder border = new ExchangeChartBorder();
	public ExchangeChartDataLabel label = new ExchangeChartDataLabel();
	public boolean autoName = true;
	public boolean showEquation = false;
	public boolean showRSquared = false;

	public double backward = 0.0;
	public double forward = 0.0;
	public int type = 0;
	public int periods = 2;

	/**
	 * Resets the TrendLine object to its default.
	 */
	public void setDefaults()
	{
		backward = 0.0;
		forward = 0.0;
		type = 0;
		periods = 2;
		autoName = true;
		showEquation = false;
		showRSquared = false;
		border.setDefaults();
		label.setDefaults();
	}
}
