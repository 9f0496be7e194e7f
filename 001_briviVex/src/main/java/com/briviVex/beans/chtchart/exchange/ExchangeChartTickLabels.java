/*
 * Tick-label orientation and number-format codes with a font. setDefaults restores both codes and
 * resets the font together with its nested border and fill.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartTickLabels implements IExchange {

	public ExchangeChartFont font = new ExchangeChartFont();

	public int orientation = 2;
	public int numberFormat = 0;

	public void setDefaults() {
		numberFormat =0;
		orientation = 2;
		font.setDefaults();
	}
    
}
