/*
 * Draws a trend curve computed from data. Before every paint, hit test or selection query,
 * create() has an ICTrend2D calculate trend values and scales them through axisX and axisY into
 * the pixel points the polyline base draws. The caller must set insPlot, both axes and the trend's
 * reference data first. Until insPlot is non-null and reference data exist, nothing is drawn, hit
 * or selected.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.math.ICTrend2D;
import com.briviVex.util.ICVectorPoint;

import java.awt.Insets;
import java.awt.Point;

/**
*  class ICTrendline2D extends ICPolyline2D to provide functionality to draw
*  trendlines.
*/
public class ICTrendline2D extends ICPolyline2D {

//--------------------------------
// member variables
//--------------------------------

	public ICAxis2D axisX;
	public ICAxis2D axisY;
	public ICTrend2D trend;
	public Insets insPlot;
	public double offsetX;
	public double offsetY;
	public boolean vertical;				// data points in y-coordinates

//--------------------------------
// constructors
//--------------------------------
	
	///////////////////////////////////////////////////////////////////
	// ICTrendline2D: constructor using trendline type

	public ICTrendline2D( ICGfxEnvironment env, int type ) {
		// Degree 3 with direction 2. Both automatic extents are turned off, so segments use only
		// the computed points.
		super( env, 3, 2 );
		offsetX = 0.0;
		offsetY = 0.0;
		vertical = false;
		extentAutoBegin = false;
		extentAutoEnd = false;
		trend = new ICTrend2D( );
		trend.type = type;
	}

//--------------------------------
// methods
//--------------------------------

	///////////////////////////////////////////////////////////////////
	// paint

	public void paint( ICGraphics g ) {
		// The points are regenerated on each call, so changes to trend data, axes or offsets show
		// up without any separate refresh.
		if( !create() ) {
			return;
		}
		super.paint( g );
	}

	public void paintSegment( ICGraphics g, int segno ) {
		if( !create() ) {
			return;
		}
		super.paintSegment( g, segno );
	}

	///////////////////////////////////////////////////////////////////
	// isHit

	public boolean isHit( int x, int y, int dist ) {
		if( !create() ) {
			return( false );
		}
		return super.isHit( x, y, dist );
	}

	public boolean isHitSegment( int x, int y, int dist, int segno ) {
		if( !create() ) {
			return( false );
		}
		return super.isHitSegment( x, y, dist, segno );
	}

	///////////////////////////////////////////////////////////////////
	// getSelectionPts

	public void getSelectionPts( ICVectorPoint vSel ) {
		// Types 0 and 4 offer every point; types 1, 2, 3 and 5 offer only the interior points,
		// leaving out the first and last. Any other type adds nothing.
		if( !create() ) {
			return;
		}
		int n = points.getSize();
		switch( trend.type ) {
			case 0:
			case 4:
				for( int i = 0; i < n; i++ ) {
					if( points.getAt( i ) != null ) {
						vSel.add( new Point( points.getAt( i ) ) );
					}
				}
				break;
			case 1:
			case 2:
			case 3:
			case 5:
				for( int i = 1; i < n - 1; i++ ) {
					if( points.getAt( i ) != null ) {
						vSel.add( new Point( points.getAt( i ) ) );
					}
				}
				break;
		}
	}

	///////////////////////////////////////////////////////////////////
	// create

	protected boolean create() {
		// The step is the range from trend.getMinMax() divided by twice the number of gaps between
		// reference points. E.g. a range of 10 over 6 reference points gives 10/(5*2) = 1.0.
		if( insPlot != null && trend.referenceX.getSize() > 0 ) {
			// get step for trend calculation
			double step = trend.getMinMax().getRange() / ( ( trend.referenceX.getSize() - 1 ) * 2.0 );
			// calc trend
			switch( trend.type ) {
				case 0:
				case 4:
					// calc multi-segment line
					trend.calc( step );
					super.setStyle( 1 );
					break;
				case 1:
				case 2:
				case 3:
				case 5:
					// calc spline segment
					trend.calc( step, step, step );
					super.setStyleExt( 3, 2 );
					break;
			}
			// convert trend points to pixel coordinates
			points.setSize( trend.trendX.getSize() );
			for( int i = trend.trendX.getSize() - 1; i >= 0; i-- ) {
				// vertical swaps the roles: trendY minus offsetY is scaled on axisX, and trendX
				// minus offsetX on axisY.
				if( vertical ) {
					points.setAt( i, new Point( axisX.scale( trend.trendY.getAt( i ) - offsetY ), axisY.scale( trend.trendX.getAt( i ) - offsetX ) ) );
				} else {
					points.setAt( i, new Point( axisX.scale( trend.trendX.getAt( i ) - offsetX ), axisY.scale( trend.trendY.getAt( i ) - offsetY ) ) );
				}
			}
			return( true );
		}
		return( false );
	}

}
