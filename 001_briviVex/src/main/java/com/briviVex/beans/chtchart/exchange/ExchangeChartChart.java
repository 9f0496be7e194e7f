/*
 * Top-level chart options: two rectangles, layout and scaling flags, a series count and integers
 * for the 3D view. setDefaults puts every field back to its initializer value and resets both
 * rectangles to all zeros in place.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartChart implements IExchange {

    public ExchangeChartRect bounds = new ExchangeChartRect();
    public ExchangeChartRect categoryRange = new ExchangeChartRect();
    
    public boolean autoLayout = true;
    public boolean isTriangular = false;
    public boolean orthogonal = false;
    public boolean autoScale = true;
    public boolean autoScaleFont = true;
    
    public int plotBy = 0;
    /**
     * countSeries is a plain integer. Nothing in this class keeps it in step with any list of
     * series.
     */
    public int countSeries = 0;
    
    public int depth = 100;
    public int height = 100;
    public int elevation = 15;
    public int rotation = 20;
    public int perspective = 30;
    public int depthGap = 150;
    
    public void setDefaults() {
        plotBy = 0;
        countSeries = 0;
        depth = 100;
        height = 100;
        elevation = 15;
        rotation = 20;
        perspective = 30;
        depthGap = 150;
        isTriangular = false;
        autoLayout = true;
        orthogonal = false;
        autoScale = true;
        autoScaleFont = true;
    	bounds.setDefaults();
        categoryRange.setDefaults();
    }
    
}
