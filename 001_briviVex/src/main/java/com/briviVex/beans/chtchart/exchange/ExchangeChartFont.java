/*
 * Font description with family, style flags, colour index, size and weight, plus its own interior
 * and border holders. setDefaults restores each declared value, returning family to "Dialog", then
 * resets both nested holders. As a result, resetting any holder shown here that owns a font also
 * resets that font's interior and border.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartFont implements IExchange {

	public ExchangeChartInterior interior = new ExchangeChartInterior();
	public ExchangeChartBorder border = new ExchangeChartBorder();
	
	public String family = new String("Dialog");
	
	public boolean strikethrough = false;
	public boolean underline = false;
	public boolean italic = false;
	public boolean bold = false;
	
	public int colorIndex = 2;
	public int size = 10;
	public int weight = 400;

	public void setDefaults() {
    	colorIndex = 2;
    	size = 10;
    	weight = 400;
    	bold = false;
    	italic = false;
    	underline = false;
    	strikethrough = false;
    	family = "Dialog";
    	interior.setDefaults();
    	border.setDefaults();
	}
    
}
