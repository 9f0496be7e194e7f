/*
 * Holds plot area settings: an inner border, a surrounding border, an interior and quadrant
 * options made up of visibility, center X and Y, and one integer per corner. setDefaults repeats
 * the initializer values, so changing a default means editing both the field and setDefaults.
 */
package com.briviVex.beans.chtchart.exchange;

/**
 * Class to exchange a PlotArea object.
 * 
 */
public class ExchangePlotArea implements IExchange
{
	public ExchangeChartBorder border = new ExchangeChartBorder();
	public ExchangeChartBorder borderSurrounding = new ExchangeChartBorder();
	public ExchangeChartInterior interior = new ExchangeChartInterior();

	public boolean quadrantVisible = false;
	public double quadrantCenterX = 5000.0;
	public double quadrantCenterY = 5000.0;
	public int quadrantTopLeft = 21;
	public int quadrantTopRight = 28;
	public int quadrantBottomLeft = 28;
	public int quadrantBottomRight = 21;

	/**
	 * Resets the PlotArea object to its default.
	 */
	public void setDefaults()
	{
		quadrantCenterX = 5000.0;
		quadrantCenterY = 5000.0;
		quadrantTopLeft = 21;
		quadrantTopRight = 28;
		quadrantBottomLeft = 28;
		quadrantBottomRight = 21;
		quadrantVisible = false;
		border.setDefaults();
		borderSurrounding.setDefaults();
		interior.setDefaults();
	}
}
