/*
 * Holds a value interval and a color index, and fills a caller-computed rectangle in that color.
 * The same three values move through three channels: exchange objects, undo streams and record
 * 24602 of the record streams. The public setters call repaint, while set, setExchangeData,
 * restoreUndo and read assign fields directly without it.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartSeriesValueRange;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTSeriesValueRange extends ChartObject {

	/**
	 * Nothing orders from against to; a new range runs from 0 to 0.
	 */
	double valueFrom= 0.0F;
	double valueTo= 0.0F;
	int colorIndex= 1;

	CHTSeries series;
	
	CHTSeriesValueRange( ICShapeChart shapeChart) {
		super( shapeChart);
	}

	/**
	 * Copies the three values and shares the source's chart but leaves series unset;
	 * CHTSeriesValueRanges.add assigns it.
	 */
	CHTSeriesValueRange( CHTSeriesValueRange src) {
		super( src.chart);
		set( src);
	}

	public int getColorIndex() {
		return colorIndex;
	}

	public void setColorIndex( int value) {
		colorIndex= value;
		repaint(); 
	}

	public double getFrom() {
		return valueFrom;
	}

	public void setFrom( double value) {
		valueFrom= value;
		repaint(); 
	}

	public double getTo() {
		return valueTo;
	}

	public void setTo( double value) {
		valueTo= value;
		repaint(); 
	}

	void set( CHTSeriesValueRange src) {
		valueFrom= src.valueFrom;
		valueTo= src.valueTo;
		colorIndex= src.colorIndex;
	}
	
	
	/**
	 * One interior shared by all instances, created on first use with the calling range's chart;
	 * later calls only overwrite its colorIndex, so the returned object reflects whichever range
	 * called last.
	 */
	private static CHTInterior staticInterior; 
	CHTInterior createInteriorTmp() {
		if( staticInterior== null) {
			staticInterior= new CHTInterior( chart);
		}
		staticInterior.paint.colorIndex= colorIndex; 
		return staticInterior;
	}
	
	/**
	 * The null stroke means only the fill is drawn, with no outline; this overload uses the
	 * caller's interior instead of the shared one.
	 */
	void paint( ICGraphics gfx, ICInsets bnds, CHTInterior interior) {
		gfx.use( ICGraphics.STROKE_NULL, interior.paint);
		gfx.fillRect( bnds);
	}

	void paint( ICGraphics gfx, ICInsets bnds) {
		gfx.use( ICGraphics.STROKE_NULL, createInteriorTmp().paint);
		gfx.fillRect( bnds);
	}

	void getExchangeData( ExchangeChartSeriesValueRange data) {
		data.valueFrom= valueFrom;
		data.valueTo= valueTo;
		data.colorIndex= colorIndex;
	}
	
	void setExchangeData( ExchangeChartSeriesValueRange data) throws IllegalArgumentException {
		valueFrom= data.valueFrom;
		valueTo= data.valueTo;
		colorIndex= data.colorIndex;
	}

	/**
	 * The order int, double, double must match restoreUndo exactly.
	 */
	public void storeUndo( ObjectOutputStream os) throws IOException  {
		os.writeInt( colorIndex);
		os.writeDouble( valueFrom);
		os.writeDouble( valueTo);
	}
	
	public void restoreUndo( ObjectInputStream is) throws ClassNotFoundException, IOException {
		colorIndex= is.readInt();
		valueFrom= is.readDouble();
		valueTo= is.readDouble();
	}
	

	/**
	 * The record order (two doubles, then the int) differs from the undo order and must match
	 * write.
	 */
	public void read( ICRecordInputStream in) throws IOException {
		in.openRecord( 24602);
		
		valueFrom= in.readDouble();
		valueTo= in.readDouble();
		colorIndex= in.readInt();

		in.closeRecord();
	}
	
	public void write( ICRecordOutputStream out) throws IOException {
		// 20 matches the bytes written: two 8-byte doubles plus a 4-byte int.
		out.openRecord( 24602,20);

		out.writeDouble( valueFrom);
		out.writeDouble( valueTo);
		out.writeInt( colorIndex);

		out.closeRecord();
	}
	
}
