/*
 * Holds settings for one user table column: a nested border, interior and two fonts, a title with
 * its visibility flag, and integer codes for type, number format, horizontal alignment and width.
 * setDefaults returns each scalar to its initializer value and then resets the nested objects.
 */
package com.briviVex.beans.chtchart.exchange;

/**
 * Class to exchange a ChartUserTableColumn object.
 * 
 */
public class ExchangeChartUserTableColumn implements IExchange
{
	public ExchangeChartBorder border = new ExchangeChartBorder();
	public ExchangeChartInterior interior = new ExchangeChartInterior();
	public ExchangeChartFont font = new ExchangeChartFont();
	public ExchangeChartFont fontTitle = new ExchangeChartFont();
	public String title = "";
	public boolean visibleTitle = true;

	public int type = 1;
	public int numberFormat = 0;
	public int alignHorizontal = 2;
	public int width = -1;

	/**
	 * Resets the ChartUserTableColumn object to its default.
	 */
	public void setDefaults()
	{
		type = 1;
		numberFormat = 0;
		alignHorizontal = 2;
		width = -1;
		visibleTitle = true;
		title = "";
		border.setDefaults();
		interior.setDefaults();
		font.setDefaults();
		fontTitle.setDefaults();
	}
}
