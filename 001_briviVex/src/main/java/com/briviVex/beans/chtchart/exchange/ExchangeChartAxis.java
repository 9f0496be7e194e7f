/*
 * Collects the settings of one chart axis in public fields. These are nested holders for border,
 * fill, gridlines, tick labels and two titles, plus date strings, flags, doubles and integer
 * codes. setDefaults writes back each field's initializer value in place, empties the four date
 * strings and then cascades into the seven nested holders. Callers read and write the fields
 * directly and nothing here validates them, so scaleMin above scaleMax is accepted as is.
 */
package com.briviVex.beans.chtchart.exchange;

public class ExchangeChartAxis implements IExchange {

	public ExchangeChartBorder border = new ExchangeChartBorder();
	public ExchangeChartInterior interior = new ExchangeChartInterior();
	/**
	 * Major and minor gridlines are distinct objects, so their border styles can differ. The same
	 * holds for axisTitle and axisUnit, which share a type but not an instance.
	 */
	public ExchangeChartGridLines majorGridlines = new ExchangeChartGridLines();
	public ExchangeChartGridLines minorGridlines = new ExchangeChartGridLines();
	public ExchangeChartTickLabels tickLabels = new ExchangeChartTickLabels();
	public ExchangeChartTitle axisTitle = new ExchangeChartTitle();
	public ExchangeChartTitle axisUnit = new ExchangeChartTitle();
	
	/**
	 * The date fields start as empty strings rather than null, so string methods can be called on
	 * them without a null check until someone assigns null.
	 */
	public String scaleMaxDate = new String();
	public String scaleMinDate = new String();
	public String crossesAtDate = new String();
	public String viewStartAtDate = new String();
	
	public boolean visible = true;
	public boolean autoScaleMax = true;
	public boolean autoScaleMin = true;
	public boolean autoUnitMajor = true;
	public boolean autoUnitMinor = true;
	public boolean autoUnitMajorWidth = true;
	public boolean autoVisibleCategories = true;
	public boolean hasGridMajor = false;
	public boolean hasGridMinor = false;
	public boolean hasNowLine = false;
	public boolean hasCompleteTimeUnits = false;
	public boolean reversePlotOrder = false;
	public boolean axisBetweenCategories = true;
	public boolean colorizeHolidays = false;
    
	/**
	 * The default range of 0.0 to 100.0 divides into 10 steps of unitMajor 10.0 and into 20 steps
	 * of unitMinor 5.0.
	 */
	public double scaleMax = 100.0;
	public double scaleMin = 0.0;
	public double unitMajor = 10.0;
	public double unitMinor = 5.0;
	public double crossesAt = 0.0;
	public double zoomValue = 1.0;
	public double viewStartAt = 0.0;

	public int type = 2;
	public int scaleType = 0;
	public int crosses = 0;
	public int distance = 0;
	public int unitTimeMajor = 0;
	public int unitTimeMinor = 0;
	public int unitTimeMajorFormat = 0;
	public int unitTimeMinorFormat = 0;
	public int tickMarkMajor = 2;
	public int tickMarkMinor = 2;
	public int tickMarkSpacing = 1;
	public int tickLabelSpacing = 1;
	public int tickLabelPosition = 3;
	public int visibleCategories = 0;
	public int viewStartAtCategory = 0;
	public int countValueRanges = 0;

	public void setDefaults() {
    	type = 2;
    	scaleType = 0;
    	crosses = 0;
    	distance = 0;
    	unitTimeMajor = 0;
    	unitTimeMinor = 0;
    	unitTimeMajorFormat = 0;
    	unitTimeMinorFormat = 0;
    	tickMarkMajor = 2;
    	tickMarkMinor = 2;
    	tickMarkSpacing = 1;
    	tickLabelSpacing = 1;
    	tickLabelPosition = 3;
    	visibleCategories = 0;
    	viewStartAtCategory = 0;
    	countValueRanges = 0;
    	scaleMax = 100.0;
    	scaleMin = 0.0;
    	unitMajor = 10.0;
    	unitMinor = 5.0;
    	crossesAt = 0.0;
    	zoomValue = 1.0;
    	viewStartAt = 0.0;
    	visible = true;
    	autoScaleMax = true;
    	autoScaleMin = true;
    	autoUnitMajor = true;
    	autoUnitMinor = true;
    	autoUnitMajorWidth = true;
    	autoVisibleCategories = true;
    	hasGridMajor = false;
    	hasGridMinor = false;
    	hasNowLine = false;
    	hasCompleteTimeUnits = false;
    	reversePlotOrder = false;
    	axisBetweenCategories = true;
		colorizeHolidays = false;
    	// The reset uses the literal empty string, which equals in content the new String() used
    	// at construction.
    	scaleMaxDate = "";
    	scaleMinDate = "";
    	crossesAtDate = "";
    	viewStartAtDate = "";
    	border.setDefaults();
    	interior.setDefaults();
    	majorGridlines.setDefaults();
    	minorGridlines.setDefaults();
    	tickLabels.setDefaults();
    	axisTitle.setDefaults();
    	axisUnit.setDefaults();
	}
    
}
