/*
 * Draws a line with a marker at each end and keeps both markers placed and pointed along the line.
 * Every constructor builds two markers with identical settings and assigns the requested types. It
 * then calls initMarkerBegin and initMarkerEnd, which put each marker on one end point and set its
 * direction from the vector toward a second point. That second point is the opposite end for
 * straight lines, or the adjacent reference point for degree 3 or when extent points are given.
 * The point setters repeat this aiming after the superclass has updated the geometry, and paint
 * draws the line before the two markers.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.math.ICVector2D;

import java.awt.Point;

/**
*  class <CODE>ICStyledLine2D</CODE> extends <CODE>ICLine2D</CODE> by graphical
*  markers at both ends. Marker types can be initialized with the constructor.
*/
public class ICStyledLine2D extends ICLine2D {

//--------------------------------
// member variables
//--------------------------------

	public ICMarker2D markerBegin;
	/**
	 * Placed at (bounds.right, bounds.bottom); markerBegin sits at (bounds.left, bounds.top).
	 */
	public ICMarker2D markerEnd;

//--------------------------------
// constructors
//--------------------------------
	
	///////////////////////////////////////////////////////////////////
	// ICStyledLine2D: constructor using defaults

	public ICStyledLine2D( ICGfxEnvironment env ) {
		// Delegates with -2 for both marker types.
		this( env, -2, -2 );
	}

	///////////////////////////////////////////////////////////////////
	// ICStyledLine2D: constructor using marker types

	public ICStyledLine2D( ICGfxEnvironment env, int beginType, int endType) {
		super( env );
		// Both markers get the same construction arguments; only type, position and direction
		// differ afterwards.
		markerBegin = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerEnd = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerBegin.type = beginType;
		markerEnd.type = endType;
		// For a straight line each marker points toward the opposite end, so the end marker's
		// arguments are the begin marker's pairs swapped.
		initMarkerBegin( bounds.left, bounds.top, bounds.right, bounds.bottom );
		initMarkerEnd( bounds.right, bounds.bottom, bounds.left, bounds.top );
	}

	///////////////////////////////////////////////////////////////////
	// ICStyledLine2D: constructor using pts

	public ICStyledLine2D( ICGfxEnvironment env, Point pt1, Point pt2, int beginType, int endType ) {
		super( env, pt1, pt2 );
		markerBegin = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerEnd = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerBegin.type = beginType;
		markerEnd.type = endType;
		initMarkerBegin( bounds.left, bounds.top, bounds.right, bounds.bottom );
		initMarkerEnd( bounds.right, bounds.bottom, bounds.left, bounds.top );
	}

	///////////////////////////////////////////////////////////////////
	// ICStyledLine2D: constructor using coordinates

	public ICStyledLine2D( ICGfxEnvironment env, int x1, int y1, int x2, int y2, int beginType, int endType ) {
		super( env, x1, y1, x2, y2 );
		markerBegin = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerEnd = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerBegin.type = beginType;
		markerEnd.type = endType;
		initMarkerBegin( bounds.left, bounds.top, bounds.right, bounds.bottom );
		initMarkerEnd( bounds.right, bounds.bottom, bounds.left, bounds.top );
	}

	///////////////////////////////////////////////////////////////////
	// ICStyledLine2D: constructor using degree and pts

	public ICStyledLine2D( ICGfxEnvironment env, IICLineModel2D model, Point pt1, Point pt2, int beginType, int endType ) {
		super( env, model, pt1, pt2 );
		markerBegin = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerEnd = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerBegin.type = beginType;
		markerEnd.type = endType;
		// The aim depends on the degree: degree 1 uses the opposite end, and degree 3 uses the
		// reference point next to each end. Any other degree leaves position and direction as the
		// marker constructor set them.
		switch( model.getDegree() ) {
			case 1:
				initMarkerBegin( bounds.left, bounds.top, bounds.right, bounds.bottom );
				initMarkerEnd( bounds.right, bounds.bottom, bounds.left, bounds.top );
				break;
			case 3:
				initMarkerBegin( bounds.left, bounds.top, referencePt1.x, referencePt1.y );
				initMarkerEnd( bounds.right, bounds.bottom, referencePt2.x, referencePt2.y );
				break;
		}
	}

	///////////////////////////////////////////////////////////////////
	// ICStyledLine2D: constructor using degree and coordinates

	public ICStyledLine2D( ICGfxEnvironment env, IICLineModel2D model, int x1, int y1, int x2, int y2, int beginType, int endType ) {
		super( env, model, x1, y1, x2, y2 );
		markerBegin = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerEnd = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerBegin.type = beginType;
		markerEnd.type = endType;
		// Same degree-dependent aiming as the constructor taking points.
		switch( model.getDegree() ) {
			case 1:
				initMarkerBegin( bounds.left, bounds.top, bounds.right, bounds.bottom );
				initMarkerEnd( bounds.right, bounds.bottom, bounds.left, bounds.top );
				break;
			case 3:
				initMarkerBegin( bounds.left, bounds.top, referencePt1.x, referencePt1.y );
				initMarkerEnd( bounds.right, bounds.bottom, referencePt2.x, referencePt2.y );
				break;
		}
	}

	///////////////////////////////////////////////////////////////////
	// ICStyledLine2D: constructor using pts and extent pts

	public ICStyledLine2D( ICGfxEnvironment env, Point pt1, Point pt2, Point extentPt1, Point extentPt2, int beginType, int endType ) {
		super( env, pt1, pt2, extentPt1, extentPt2 );
		markerBegin = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerEnd = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerBegin.type = beginType;
		markerEnd.type = endType;
		// Extent points are given, so the markers aim at referencePt1 and referencePt2 without
		// checking the degree.
		initMarkerBegin( bounds.left, bounds.top, referencePt1.x, referencePt1.y );
		initMarkerEnd( bounds.right, bounds.bottom, referencePt2.x, referencePt2.y );
	}
	
	///////////////////////////////////////////////////////////////////
	// ICStyledLine2D: constructor using coordinates and extent coordinates

	public ICStyledLine2D( ICGfxEnvironment env, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int beginType, int endType ) {
		super( env, x1, y1, x2, y2, x3, y3, x4, y4 );
		markerBegin = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerEnd = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerBegin.type = beginType;
		markerEnd.type = endType;
		// Same reference-point aiming as the constructor taking pt1, pt2 and extent points.
		initMarkerBegin( bounds.left, bounds.top, referencePt1.x, referencePt1.y );
		initMarkerEnd( bounds.right, bounds.bottom, referencePt2.x, referencePt2.y );
	}

	///////////////////////////////////////////////////////////////////
	// ICStyledLine2D: constructor using degree

	public ICStyledLine2D( ICGfxEnvironment env, IICLineModel2D model, Point pt1, Point pt2, Point extent1, Point extent2, int beginType, int endType ) {
		super( env, model, pt1, pt2, extent1, extent2 );
		markerBegin = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerEnd = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerBegin.type = beginType;
		markerEnd.type = endType;
		// Aims at the reference points whatever the model's degree is.
		initMarkerBegin( bounds.left, bounds.top, referencePt1.x, referencePt1.y );
		initMarkerEnd( bounds.right, bounds.bottom, referencePt2.x, referencePt2.y );
	}

	///////////////////////////////////////////////////////////////////
	// ICStyledLine2D: constructor using degree and coordinates

	public ICStyledLine2D( ICGfxEnvironment env, IICLineModel2D model, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int beginType, int endType ) {
		super( env, model, x1, y1, x2, y2, x3, y3, x4, y4 );
		markerBegin = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerEnd = new ICMarker2D( env, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerBegin.type = beginType;
		markerEnd.type = endType;
		// Aims at the reference points whatever the model's degree is.
		initMarkerBegin( bounds.left, bounds.top, referencePt1.x, referencePt1.y );
		initMarkerEnd( bounds.right, bounds.bottom, referencePt2.x, referencePt2.y );
	}

	///////////////////////////////////////////////////////////////////
	// ICStyledLine2D: copy constructor

	public ICStyledLine2D( ICStyledLine2D in ) {
		super( in );
		// New markers are built instead of sharing the source's. Only their types are copied;
		// position and direction are derived again from the copied geometry, using the inherited
		// envGfx as the environment.
		markerBegin = new ICMarker2D( envGfx, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerEnd = new ICMarker2D( envGfx, -2, 9, 2, 2, -2, 9, 2, 2 );
		markerBegin.type = in.markerBegin.type;
		markerEnd.type = in.markerEnd.type;
		switch( model.getDegree() ) {
			case 1:
				initMarkerBegin( bounds.left, bounds.top, bounds.right, bounds.bottom );
				initMarkerEnd( bounds.right, bounds.bottom, bounds.left, bounds.top );
				break;
			case 3:
				initMarkerBegin( bounds.left, bounds.top, referencePt1.x, referencePt1.y );
				initMarkerEnd( bounds.right, bounds.bottom, referencePt2.x, referencePt2.y );
				break;
		}
	}

//--------------------------------
// methods
//--------------------------------

	///////////////////////////////////////////////////////////////////
	// setPt1, setPt2

	public void setPt1( int x1, int y1 ) {
		// After the superclass moves the point, both markers are re-aimed along the straight line
		// between the two end points, whatever the degree.
		super.setPt1( x1, y1 );
		initMarkerBegin( bounds.left, bounds.top, bounds.right, bounds.bottom );
		initMarkerEnd( bounds.right, bounds.bottom, bounds.left, bounds.top );
	}

	public void setPt2( int x2, int y2 ) {
		// Both markers move, because changing either end changes the direction seen from the other
		// end.
		super.setPt2( x2, y2 );
		initMarkerBegin( bounds.left, bounds.top, bounds.right, bounds.bottom );
		initMarkerEnd( bounds.right, bounds.bottom, bounds.left, bounds.top );
	}

	///////////////////////////////////////////////////////////////////
	// setReferencePt1, setReferencePt2

	public void setReferencePt1( int x3, int y3 ) {
		// Only the begin marker depends on referencePt1, so only it is re-aimed, using
		// referencePt1 as it stands after the superclass call.
		super.setReferencePt1( x3, y3 );
		initMarkerBegin( bounds.left, bounds.top, referencePt1.x, referencePt1.y );
	}

	public void setReferencePt2( int x4, int y4 ) {
		// Mirror of setReferencePt1 for the end marker and referencePt2.
		super.setReferencePt2( x4, y4 );
		initMarkerEnd( bounds.right, bounds.bottom, referencePt2.x, referencePt2.y );
	}

	///////////////////////////////////////////////////////////////////
	// paint

	public void paint( ICGraphics g ) {
		// The line is drawn first, so the markers are painted over it.
		super.paint( g );
		markerBegin.paint( g );
		markerEnd.paint( g );
	}

	///////////////////////////////////////////////////////////////////
	// initMarkerBegin

	protected void initMarkerBegin( int p1x, int p1y, int p2x, int p2y ) {
		// calculate direction
		ICVector2D dir = new ICVector2D( p2y - p1y, p2x - p1x );
		// The vector is built from the y difference and then the x difference, in that order, and
		// its getAngleBetweenX becomes the marker's direction. E.g. aiming from (0,0) toward
		// (10,0) passes (0, 10).
		markerBegin.x = p1x;
		markerBegin.y = p1y;
		markerBegin.direction = dir.getAngleBetweenX();
	}

	///////////////////////////////////////////////////////////////////
	// initMarkerEnd

	protected void initMarkerEnd( int p1x, int p1y, int p2x, int p2y ) {
		// calculate direction
		ICVector2D dir = new ICVector2D( p2y - p1y, p2x - p1x );
		// Same computation as initMarkerBegin, applied to markerEnd. Callers pass the end point
		// first and the point it should face second.
		markerEnd.x = p1x;
		markerEnd.y = p1y;
		markerEnd.direction = dir.getAngleBetweenX();
	}
}
