/*
 * Carries the options of one axes group as public fields: five nested line and bar holders, flags,
 * one double and integer settings. setDefaults gives each primitive field the same value its
 * initializer gives. It then asks each nested holder to reset itself, so the nested objects keep
 * their identity and outside references to them stay valid. For example, a gapWidth of 150 goes
 * back to 100.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartAxesGroup implements IExchange {

    public ExchangeChartDropLines dropLines = new ExchangeChartDropLines();
    public ExchangeChartHiLoLines hiloLines = new ExchangeChartHiLoLines();
    public ExchangeChartSeriesLines seriesLines = new ExchangeChartSeriesLines();
    /**
     * upBars and downBars are separate instances of the same type. Editing or resetting one never
     * touches the other unless a caller assigns the same object to both fields.
     */
    public ExchangeChartUpDownBars upBars = new ExchangeChartUpDownBars();
    public ExchangeChartUpDownBars downBars = new ExchangeChartUpDownBars();

	public boolean hasRadarLabel = false;
    public boolean hasSeriesLines = false;
    public boolean hasHiLoLines = false;
    public boolean hasDropLines = false;
    public boolean hasUpDownBars = false;
    public boolean varyByCategories = false;
    public boolean showNegativeBubbles = false;
    
    public double splitValue = 1.0;
    
    public int overlap = 0;
    public int gapWidth = 100;
    public int firstSliceAngle = 0;
    public int doughnutHoleSize = 50;
    public int secondPlotSize = 75;
    public int splitType = 0;
    public int bubbleScale = 100;
    public int sizeRepresents = 0;
    public int displayBlankAs = 0;
    
    
    public void setDefaults() {
		overlap = 0;
		gapWidth = 100;
		firstSliceAngle = 0;
		doughnutHoleSize = 50;
		secondPlotSize = 75;
		splitType = 0;
		bubbleScale = 100;
		sizeRepresents = 0;
		displayBlankAs = 0;
		splitValue = 1.0;
    	hasRadarLabel = false;
    	hasSeriesLines = false;
    	hasHiLoLines = false;
    	hasDropLines = false;
    	hasUpDownBars = false;
    	varyByCategories = false;
    	showNegativeBubbles = false;
    	// The nested resets come last and reuse the existing objects. If outside code has set one
    	// of these fields to null, this call throws NullPointerException after the primitive
    	// fields are already reset.
    	dropLines.setDefaults();
    	hiloLines.setDefaults();
    	seriesLines.setDefaults();
    	upBars.setDefaults();
    	downBars.setDefaults();
    }
    
}
