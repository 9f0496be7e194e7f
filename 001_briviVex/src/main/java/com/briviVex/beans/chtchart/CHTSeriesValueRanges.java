/*
 * A typed collection of value ranges for one series, backed by the inherited icVector. Each range
 * added through it is given the collection's chart and series, so init should run before add.
 */
package com.briviVex.beans.chtchart;

public class CHTSeriesValueRanges extends ChartObjectCollection {
	
	CHTSeries series;

	CHTSeriesValueRanges( ICShapeChart shapeChart) {
		super( shapeChart);
	}
	
	public CHTSeriesValueRange next() {
		return (CHTSeriesValueRange) icVector.next();
	}
	
	public CHTSeriesValueRange item( int valuePos) {
		return (CHTSeriesValueRange) icVector.getAt( valuePos);
	}
	
	public CHTSeriesValueRange item( String value) {
		return null;
	}
	
	public CHTSeriesValueRange add() {
		return add( new CHTSeriesValueRange( chart));
	}
	
	protected CHTSeriesValueRange add( CHTSeriesValueRange val) {
    	icVector.add( val);
    	val.chart= chart;
    	val.series= series;
    	return val;
    }
	
	void init( ICShapeChart shapeChart, CHTSeries series) {
		this.series= series;
	}

}
