/*
 * Draws a single connecting line between endpoints the caller passes on each call, and hit-tests
 * that line. The object keeps no geometry of its own. Its visibility lives as a flag on the owning
 * axes group, and its look comes from a border whose stroke is used for painting. Exchange and
 * undo pass everything to the border.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartSeriesLines;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.gfx2D.ICLine2D;

import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTSeriesLines extends ChartObject {
	

	CHTBorder border;
	/**
	 * Must be assigned before getVisible, setVisible or delete is called, since all three read or
	 * write its hasSeriesLines flag.
	 */
	CHTAxesGroup axesGroup;
	
	CHTSeriesLines( ICShapeChart shapeChart) {
		super( shapeChart);
		border= new CHTBorder( shapeChart);
	}

	public boolean getVisible() {
		return axesGroup.hasSeriesLines;
	}
	
	public void setVisible( boolean value) {
		axesGroup.hasSeriesLines= value;
		repaint(); 
	}
	
	public CHTBorder getBorder() {
		return border;
	}

	/**
	 * Deleting only clears the axes-group flag; the border keeps its settings, so setVisible(true)
	 * brings back the same look.
	 */
	public void delete() {
		setVisible( false);
	}
	
	void paint(ICGraphics g,int xFrom,int yFrom,int xTo,int yTo) {
		// set properties to draw 
		g.use( border.stroke);
		// draw line 
		g.drawLine(xFrom,yFrom,xTo,yTo);
	}
	
	/**
	 * Adds two points per call to the chart's shared selection list without clearing it, so
	 * repeated calls collect the endpoints of every segment.
	 */
	void getSelectionPt(int xFrom,int yFrom,int xTo,int yTo) {
		chart.m_SelSeriesLinesPt.add( new Point( xFrom, yFrom));
		chart.m_SelSeriesLinesPt.add( new Point( xTo,yTo));
	}

	/**
	 * The hit tolerance is 3 passed through globals.envGfx.toLog before testing.
	 */
	boolean isHit(int xFrom,int yFrom,int xTo,int yTo,Point pt) {
		return new ICLine2D( globals.envGfx,xFrom,yFrom,xTo,yTo).isHit(pt,globals.envGfx.toLog(3));
	}

	void getExchangeData( ExchangeChartSeriesLines data) {
		border.getExchangeData( data.border);
	}
	
	void setExchangeData( ExchangeChartSeriesLines data) throws IllegalArgumentException {
		border.setExchangeData( data.border);
	}

	/**
	 * Only the border is written, so undo does not restore the visibility flag.
	 */
	public void storeUndo( ObjectOutputStream os) throws IOException {
		border.storeUndo( os);	
	}
	
	public void restoreUndo( ObjectInputStream is) throws ClassNotFoundException, IOException {
		border.restoreUndo( is);	
	}
	
}
