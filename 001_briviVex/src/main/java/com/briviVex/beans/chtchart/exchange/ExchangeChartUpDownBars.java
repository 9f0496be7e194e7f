package com.briviVex.beans.chtchart.exchange;

/**
 * Class to exchange a ChartUpDownBars object.
 * 
 */
public class ExchangeChartUpDownBars implements IExchange
{
	public ExchangeChartBorder border = new ExchangeChartBorder();
	public ExchangeChartInterior interior = new ExchangeChartInterior();

	/**
	 * Resets the UpDownBars object to its default.
	 */
	public void setDefaults()
	{
		// Resets the nested parts in place and keeps the same instances.
		border.setDefaults();
		interior.setDefaults();
	}
}
