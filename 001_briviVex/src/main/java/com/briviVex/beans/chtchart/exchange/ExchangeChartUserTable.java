/*
 * Holds settings for a user table: a nested border, interior, body font and title font, plus title
 * text, visibility flags, a movable flag and a table ID. setDefaults restores the scalar fields to
 * their initializer values and then resets each nested object.
 */
package com.briviVex.beans.chtchart.exchange;

/**
 * Class to exchange a ChartUserTable object.
 * 
 */
public class ExchangeChartUserTable implements IExchange
{
	public ExchangeChartBorder border = new ExchangeChartBorder();
	public ExchangeChartInterior interior = new ExchangeChartInterior();
	public ExchangeChartFont font = new ExchangeChartFont();
	public ExchangeChartFont fontTitle = new ExchangeChartFont();
	public String title = "";
	public boolean visible = true;
	public boolean visibleTitle = true;
	public boolean moveable = true;

	public int tableID = 0;

	/**
	 * Resets the UserTable object to its default.
	 */
	public void setDefaults()
	{
		tableID = 0;
		visible = true;
		visibleTitle = true;
		moveable = true;
		title = "";
		border.setDefaults();
		interior.setDefaults();
		font.setDefaults();
		fontTitle.setDefaults();
	}
}
