/*
 * Wraps a ChartSignal shape and forwards each property, border and interior access and exchange
 * call to it. Record 24603 holds position, width, visibility, height and state, and the border's
 * and interior's own records follow it. On reading, height and state are optional, so shorter
 * records are accepted. The undo methods store and restore nothing.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartSignal;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTSignal extends ChartObject {
	
	/**
	 * Built in the constructor from the chart's container and layer; it holds all of the signal's
	 * state.
	 */
	ChartSignal shapeSignal;
	
	CHTSignal( ICShapeChart shapeChart) {
		super( shapeChart);
		shapeSignal= new ChartSignal( shapeChart.getShapeContainer(), shapeChart.getShapeLayer(), shapeChart);
	}
	
	public int getState() {
		return shapeSignal.state;
	}

	/**
	 * State and position are assigned directly, while width and visibility go through the shape's
	 * setters.
	 */
	public void setState( int value) {
		shapeSignal.state= value;
	}

	public int getPosition() {
		return shapeSignal.position;
	}
	
	public void setPosition( int value) {
		shapeSignal.position= value;
	}

	public int getWidth() {
		return shapeSignal.getWidth();
	}
	
	public void setWidth( int value) {
		shapeSignal.setWidth(value);
	}

	public boolean getVisible() {
		return shapeSignal.getVisible();
	}
	
	public void setVisible( boolean value) {
		shapeSignal.setVisible(value);
	}

	public CHTBorder getBorder() {
		return shapeSignal.border;
	}
	
	public CHTInterior getInterior() {
		return shapeSignal.interior;
	}
	
	void getExchangeData( ExchangeChartSignal data) {
		shapeSignal.getExchangeData( data);
	}
	
	void setExchangeData( ExchangeChartSignal data) throws IllegalArgumentException {
		shapeSignal.setExchangeData(data);
	}

	/**
	 * Writes nothing, so an undo leaves the signal unchanged.
	 */
	public void storeUndo( ObjectOutputStream os) throws IOException  {		
	}
	
	public void restoreUndo( ObjectInputStream is) throws ClassNotFoundException, IOException {
	}

	public void read( ICRecordInputStream in) throws IOException {
		in.openRecord( 24603);
		
		shapeSignal.position= in.readInt();
		shapeSignal.setWidth(in.readInt());
		shapeSignal.setVisible(in.readIntBoolean()); 
		// If the record ends after visibility, the current height and state are kept.
		if( !in.isRecordEndReached()) {
			shapeSignal.setHeight( in.readInt());
		}
		if( !in.isRecordEndReached()) {
			shapeSignal.state= in.readInt();
		}
		
		in.closeRecord();

		// The border and interior follow as separate records after this one closes, in the same
		// order write emits them.
		shapeSignal.border.read( in);
		shapeSignal.interior.read( in);
	}
	
	public void write( ICRecordOutputStream out) throws IOException {
		out.openRecord( 24603,20);

		out.writeInt( shapeSignal.position);
		out.writeInt( shapeSignal.getWidth());
		out.writeIntBoolean( shapeSignal.getVisible());
		// Height and state are always written, so records produced here always contain both
		// optional fields.
		out.writeInt( shapeSignal.getHeight());
		out.writeInt( shapeSignal.state);
		
		out.closeRecord();
		
		shapeSignal.border.write( out);
		shapeSignal.interior.write( out);
	}

}
