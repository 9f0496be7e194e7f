/*
 * Gathers the settings of one chart series. It has eleven nested holders for styling, labels,
 * error bars, up/down areas, a standard distribution and two rectangles, plus flags, integer codes
 * and counters. setDefaults first writes each primitive field back to its initializer value, then
 * resets each nested holder in place, so references handed out earlier keep pointing at the live
 * objects. The three count fields are plain integers that nothing in this class ties to any list.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartSeries implements IExchange {

    public ExchangeChartBorder border = new ExchangeChartBorder();
    public ExchangeChartInterior interior = new ExchangeChartInterior();
    public ExchangeChartPointer pointer = new ExchangeChartPointer();
    public ExchangeChartDataLabel dataLabel = new ExchangeChartDataLabel();
    /**
     * errorBarX and errorBarY are separate instances, as are upAreas and downAreas, so each
     * direction can be styled independently.
     */
    public ExchangeChartErrorBars errorBarX = new ExchangeChartErrorBars();
    public ExchangeChartErrorBars errorBarY = new ExchangeChartErrorBars();
    public ExchangeChartUpDownAreas upAreas = new ExchangeChartUpDownAreas();
    public ExchangeChartUpDownAreas downAreas = new ExchangeChartUpDownAreas();

    public ExchangeChartStdDistribution stdDistribution = new ExchangeChartStdDistribution();

    public ExchangeChartRect dataRange = new ExchangeChartRect();
    public ExchangeChartRect labelRange = new ExchangeChartRect();

    public boolean smooth = false; 
    public boolean has3DEffect = false;  
    public boolean hasLeaderLines = false;  
    public boolean hasUpDownAreas = false;  
    public boolean upRight = false;
    public boolean steps = false; 
    
    public int axesgroup = 0;
    public int charttype = 0;
    public int explosion = 0;
    public int markerStyle = -1;
    public int markerSize = 4;
    public int markerColorIndexBackground = 1;
    public int markerColorIndexForeground = 2;
    public int countHistClasses = 0;
    public int countTrendlines = 0;
    public int countValueRanges = 0;
    public int barShape = 0;
    
    public void setDefaults() {
        axesgroup = 0;
        charttype = 0;
        explosion = 0;
        markerStyle = -1;
        markerSize = 4;
        markerColorIndexBackground = 1;
        markerColorIndexForeground = 2;
        countHistClasses = 0;
        countTrendlines = 0;
        countValueRanges = 0;
        smooth = false; 
    	has3DEffect = false;
        hasLeaderLines = false;  
        hasUpDownAreas = false;  
        upRight = false;
        steps = false;
        barShape = 0;
    	// All eleven nested holders are reset here. If outside code has set any of them to null,
    	// this method throws NullPointerException partway through, after the primitive fields have
    	// already been reset.
    	dataRange.setDefaults();
    	labelRange.setDefaults();
    	border.setDefaults();
    	interior.setDefaults();
    	dataLabel.setDefaults();
    	errorBarX.setDefaults();
    	errorBarY.setDefaults();
    	stdDistribution.setDefaults();
    	pointer.setDefaults();
    	upAreas.setDefaults();
    	downAreas.setDefaults();
    }
    
}
