/*
 * Paints and hit-tests an XY milestone series. Each category's X and Y cells are scaled through
 * the series' axes group to a point, and the bits of the operation mask choose what happens next:
 * error bars, labels and markers are drawn or hit-tested, or connecting lines are stroked or
 * tested against the cursor offset. Straight lines are handled point by point inside the loop.
 * Smoothed lines are buffered and handled as runs after the loop. A hit selects either the single
 * point or the whole series through the chart. calcPlotRect shrinks the plot area by the axis
 * extents and then squares it.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.graphics.gfx2D.ICLineCubicModel2D;
import com.briviVex.graphics.gfx2D.ICLineLinearModel2D;
import com.briviVex.graphics.gfx2D.ICPolyline2D;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Point;
import java.awt.Rectangle;

class ChartSeriesMilestonePaint extends ChartSeriesPaint {
	/**
	 * Passes true to initMilestone only for the two milestone chart types that show markers alone.
	 */
	void init( CHTSeries series, boolean netchart ) {
		ChartSeriesPaint.initMilestone( series,
																		series.charttype == CT_MILESTONE_MARKERS ||
																		series.charttype == CT_MILESTONE_TRIANGLE_MARKERS, netchart );
	}


	/**
	 * Bit 2 of the operation mask chooses the marker pass and its absence the line pass. Bit 4
	 * means paint, and its absence means hit-test against the offset.
	 */
	void paintContext( ICGraphics g, ICGfxEnvironment env, ICShapeChart chart, CHTSeries series, ICInsets rect, int operation, Point offset ) {
		CHTAxesGroup group= chart.axesGroups[ series.axesgroup ];
		CHTAxis axisx= group.axes[ 0 ];
		CHTAxis axisy= group.axes[ 1 ];
		ICDataCell prevxcell= null;
		ICDataCell prevycell= null;

		ICLine2D line= new ICLine2D( series.globals.envGfx );
		ICVectorPoint smoothPts= null;
		Point prevpt= new Point();
		Point pt= new Point();
		boolean done= false;
		// Line hits accept a distance of 3 logical units, and the marker hit box reaches 4 units
		// out from the point's centre, so it is 8 units square.
		int allowtol= env.toLog( 3 );
		int markervalue= env.toLog( 4 );

		int numCats= series.getCategoryCount();


		// Both error bar sets get the axes group before setData is called on them in the loop.
		series.errorBarsY.axesGroup= group;
		series.errorBarsX.axesGroup= group;

		if( series.smooth ) {
			line.setModel( new ICLineCubicModel2D( 2 ) );
			smoothPts= new ICVectorPoint( numCats );
		}
		else {
			line.setModel( new ICLineLinearModel2D() );
		}

		for( int i= 0; i < numCats; i++ ) {
			ICDataCell xcell= series.getCellX( i );
			ICDataCell ycell= series.getCell( i );

			pt.x= axisx.axis2D.scale( xcell.getDouble() );
			pt.y= axisy.axis2D.scale( ycell.getDouble() );
			series.errorBarsX.setData( rect, xcell.getDouble(), pt.y, i );
			series.errorBarsY.setData( rect, ycell.getDouble(), pt.x, i );

			// Error bars are hit-tested only when both cells have a non-zero mode and bit 8 is
			// set.
			if( 0 < ( operation & 1 ) ) {
				if( xcell.getMode() != 0 && ycell.getMode() != 0 ) {
					// hit points
					if( 0 < ( operation & 8 ) ) {
						series.errorBarsX.isHit( offset );
						series.errorBarsY.isHit( offset );
					}
				}
			}

			if( 0 < ( operation & 2 ) ) {
				if( xcell.getMode() != 0 && ycell.getMode() != 0 ) {
					if( 0 < ( operation & 4 ) ) {
						series.errorBarsX.paint( g );
						series.errorBarsY.paint( g );
					}
					series.paintDataLabel( g, new ICInsets( pt.y, pt.x, pt.y, pt.x ), operation, i, offset );
					if( 0 < ( operation & 4 ) ) {
						// The marker is drawn only when the point lies inside rect, edges
						// included, while labels and error bars are not clipped this way.
						if( pt.x >= rect.left && pt.x <= rect.right &&
								pt.y >= rect.top && pt.y <= rect.bottom ) {
							series.paintMarker( g, pt.x, pt.y, i );
						}
					}
				}
			}
			else {
				// The segment runs from the previous point to this one and uses category i's
				// border stroke. For i = 0, prevpt is still (0,0), which is why the paint and hit
				// checks below require 0 < i.
				line.stroke= series.getBorderInternal( i ).stroke;
				line.set( prevpt.x, prevpt.y, pt.x, pt.y );
				if( series.smooth ) {
					line.setReferencePt1( prevpt.x, prevpt.y );
					line.setReferencePt2( pt.x, pt.y );
				}

				if( 0 < ( operation & 4 ) ) {
					// Every category adds a selection point, even one whose cells have mode 0.
					series.selectionSeries.add( new Point( pt ) );
					series.toSelectionPoint( i, pt );

					if( xcell.getMode() != 0 && ycell.getMode() != 0 ) {
						if( series.smooth ) {
							smoothPts.setAt( i, new Point( pt.x, pt.y ) );
						}
						else {
							// A segment is drawn only when both ends are valid. For example, if
							// category 2 has mode 0, the segments 1→2 and 2→3 are both skipped.
							if( 0 < i && ( prevxcell == null || prevxcell.getMode() != 0 ) && ( prevycell == null || prevycell.getMode() != 0 ) ) {
								line.paint( g );
							}
						}
					}
				}
				else {
					// The first hit sets done, and later categories are then no longer tested.
					if( rect.contains( offset ) ) {
						if( xcell.getMode() != 0 && ycell.getMode() != 0 && !done ) {
							Rectangle rc= new Rectangle( pt.x - markervalue, pt.y - markervalue, 2 * markervalue, 2 * markervalue );
							done= rc.contains( offset );
							if( !done ) {
								if( series.smooth ) {
									smoothPts.setAt( i, new Point( pt ) );
								}
								else if( line.stroke.colorIndex != CT_COLORINDEX_NONE && 0 < i && ( prevxcell == null || prevxcell.getMode() != 0 ) && ( prevycell == null || prevycell.getMode() != 0 ) ) {
									done= line.isHit( offset, allowtol );
								}
							}
							if( done ) {
								// Bit 0x10 selects the point. So does a click on a series that was
								// already the old selection when the last selection kind is 8. Any
								// other hit selects the whole series.
								if( 0 < ( operation & 0x10 ) ||
										( chart.selectionIndexSeriesOld == series.index &&
										  chart.getSelectionLast() == 8 ) ) {
									chart.selectPoint( series.index, i );
								}
								else {
									chart.selectSeries( series.index );
								}
							}
						}
					}
				}
				// The previous cells are updated even when they are invalid, so the next segment
				// sees their mode 0 and is skipped.
				prevpt.x= pt.x;
				prevpt.y= pt.y;
				prevxcell= xcell;
				prevycell= ycell;
			}
		}

		if( 0 < ( operation & 1 ) ) {
			if( series.smooth && 0 < smoothPts.getSize() ) {
				ICPolyline2D polyline= new ICPolyline2D( env, 3, 2 );
				int srtsegment= 0;
				int numsegment= 0;
				int points= 0;

				// Null slots split the buffer into runs of valid points. A run of n points gives
				// n-1 segments. Segment j uses the border of category 1+srtsegment+j, which is the
				// category at the segment's end.
				for( int i= 0; i < smoothPts.getSize(); i++ ) {
					if( smoothPts.getAt( i ) != null ) {
						polyline.points.add( smoothPts.getAt( i ) );
						points++;
						continue;
					}
					else if( 0 < points ) {
						numsegment= points - 1;
						if( 0 < ( operation & 4 ) ) {
							for( int j= 0; j < numsegment; j++ ) {
								polyline.stroke= series.getBorderInternal( 1 + srtsegment + j ).stroke;
								polyline.paintSegment( g, j );
							}
						}
						else {
							// Smoothed segments are hit-tested only while the chart has no
							// selection, which it reports as -1.
							if( chart.getSelection() == -1 ) {
								for( int j= 0; j < numsegment; j++ ) {
									polyline.stroke= series.getBorderInternal( 1 + srtsegment + j ).stroke;
									if( polyline.stroke.colorIndex != CT_COLORINDEX_NONE && polyline.isHitSegment( offset, allowtol, j ) ) {
										if( 0 < ( operation & 0x10 ) ||
												( chart.selectionIndexSeriesOld == series.index &&
												  chart.getSelectionLast() == 8 ) ) {
											chart.selectPoint( series.index, 1 + srtsegment + j );
										}
										else {
											chart.selectSeries( series.index );
										}
									}
								}
							}
						}
						// The polyline is emptied so the next run starts with no points.
						polyline.points.removeAll();
						polyline.points.setSize( 0 );
					}

					// srtsegment skips the run and its null slot. For the slots A B null C D,
					// srtsegment is 0 at the null, so the segment A→B uses border 1. srtsegment
					// then becomes 3, and C→D uses border 4.
					srtsegment += points + 1;
					points= 0;
				}
				// The last run has no null slot after it, so it is painted or hit-tested here.
				if( 0 < ( operation & 4 ) ) {
					for( int j= 0; j < points - 1; j++ ) {
						polyline.stroke= series.getBorderInternal( 1 + srtsegment + j ).stroke;
						polyline.paintSegment( g, j );
					}
				}
				else {
					if( chart.getSelection() == -1 ) {
						for( int j= 0; j < points - 1; j++ ) {
							polyline.stroke= series.getBorderInternal( 1 + srtsegment + j ).stroke;
							if( polyline.stroke.colorIndex != CT_COLORINDEX_NONE && polyline.isHitSegment( offset, allowtol, j ) ) {
								if( 0 < ( operation & 0x10 ) ||
										( chart.selectionIndexSeriesOld == series.index &&
										  chart.getSelectionLast() == 8 ) ) {
									chart.selectPoint( series.index, 1 + srtsegment + j );
								}
								else {
									chart.selectSeries( series.index );
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Adds the four corners of an 8-unit box around each valid point. It does this only for the
	 * series the chart has chosen to show object points for.
	 */
	void getContextPts( ICGfxEnvironment env, CHTSeries series, ICInsets rect, ICVectorPoint pts ) {
		if( series.chart.indexObjectPointsSeries != series.index ) {
			return;
		}
		CHTAxesGroup group= series.chart.axesGroups[ series.axesgroup ];
		CHTAxis axisx= group.axes[ 0 ];
		CHTAxis axisy= group.axes[ 1 ];

		Point pt= new Point();

		int markervalue= env.toLog( 4 );
		int p= series.getCategoryCount();

		for( int i= 0; i < p; i++ ) {
			ICDataCell ycell= series.getCell( i );
			ICDataCell xcell= series.getCellX( i );

			if( xcell.getMode() != 0 && ycell.getMode() != 0 ) {
				pt.x= axisx.axis2D.scale( xcell.getDouble() );
				pt.y= axisy.axis2D.scale( ycell.getDouble() );

				pts.add( new Point( pt.x - markervalue, pt.y - markervalue ) );
				pts.add( new Point( pt.x + markervalue, pt.y - markervalue ) );
				pts.add( new Point( pt.x - markervalue, pt.y + markervalue ) );
				pts.add( new Point( pt.x + markervalue, pt.y + markervalue ) );


			}
		}
	}

	/**
	 * Uses the shared nearest-point search centred on each XY point.
	 */
	void getNearestPoint( CHTSeries series, ICGfxEnvironment env, ICInsets rect, NearestPointInfo info, Point offset ) {
		getNearestPointXYCenter( series, env, rect, info, offset );
	}


	/**
	 * Insets rect by the largest extents of up to four axes and then makes it square.
	 */
	static void calcPlotRect( ICShapeChart chart, ICInsets rect ) {

		Size axisExtendBottom= new Size();
		Size axisExtendTop= new Size();
		Size maxExtendTop= new Size();
		Size maxExtendBottom= new Size();
		for( int i= 0; i < 2; i++ ) {
			for( int j= 0; j < 2; j++ ) {
				// The sizes are reset before the null check, so each axis present starts from zero
				// extents.
				axisExtendBottom.cx= 0;
				axisExtendBottom.cy= 0;
				axisExtendTop.cx= 0;
				axisExtendTop.cy= 0;
				if( chart.axesGroups[ i ].axes[ j ] == null ) {
					continue;
				}

				chart.axesGroups[ i ].axes[ j ].calcAxisExtend( axisExtendBottom, axisExtendTop );
				// The bottom extents feed maxExtendTop, which sets the top and right insets. The
				// top extents feed maxExtendBottom, which sets the left and bottom insets.
				maxExtendTop.cx= Math.max( axisExtendBottom.cx, maxExtendTop.cx );
				maxExtendTop.cy= Math.max( axisExtendBottom.cy, maxExtendTop.cy );
				maxExtendBottom.cx= Math.max( axisExtendTop.cx, maxExtendBottom.cx );
				maxExtendBottom.cy= Math.max( axisExtendTop.cy, maxExtendBottom.cy );
			}
		}

		rect.left += maxExtendBottom.cx;
		rect.top += maxExtendTop.cy;
		rect.right -= maxExtendTop.cx;
		rect.bottom -= maxExtendBottom.cy;

		ChartSeriesPaint.toSquare( rect );
	}
}
