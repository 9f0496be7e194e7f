/*
 * Draws and hit-tests an open chain of points by reusing the single-segment line it inherits.
 * setToSegment copies one segment's end points into the inherited bounds, and for degree 3 also
 * copies its two neighbouring control points into referencePt1 and referencePt2. paint,
 * paintSegment, isHit and isHitSegment then call the superclass on that state, one segment at a
 * time. Only degrees 1 and 3 are handled; any other degree draws nothing and never hits. For
 * degree 3 each end can be padded with an extent point mirrored from the nearest two points,
 * counted as an extra virtual point. Each segment call overwrites the inherited line state, so
 * after a pass that state holds the last segment visited.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

/**
*  class <CODE>ICPolyline2D</CODE> extends <CODE>ICLine2D</CODE> by open spline functionality 
*  for degrees 1 or 3. Can be used as a base class for polygon and polyspline primitives.
*/
public class ICPolyline2D extends ICLine2D {

//--------------------------------
// member variables
//--------------------------------

	public ICVectorPoint points;
	/**
	 * Leading control point for degree 3. It is recomputed from the first two points while
	 * extentAutoBegin is set, and stays fixed once setReferencePt1 clears that flag.
	 */
	protected Point extentBegin;
	/**
	 * Trailing counterpart of extentBegin, tied to extentAutoEnd and setReferencePt2 in the same
	 * way.
	 */
	protected Point extentEnd;
	/**
	 * While true, degree-3 segmentation counts a virtual point before points[0] and refreshes
	 * extentBegin from the points before using it.
	 */
	protected boolean extentAutoBegin;
	protected boolean extentAutoEnd;

//--------------------------------
// constructors
//--------------------------------
	
	///////////////////////////////////////////////////////////////////
	// ICPolyline2D: constructor using defaults

	public ICPolyline2D( ICGfxEnvironment env ) {
		super( env );
		// Starts with an empty point list. Both extents start at the origin in automatic mode, so
		// they are derived from the points once at least two exist.
		points = new ICVectorPoint();
		extentBegin = new Point( 0, 0 );
		extentEnd = new Point( 0, 0 );
		extentAutoBegin = true;
		extentAutoEnd = true;
	}

	///////////////////////////////////////////////////////////////////
	// ICPolyline2D: constructor using degree

	public ICPolyline2D( ICGfxEnvironment env, int degree ) {
		super( env, degree );
		// Same defaults as the one-argument constructor; the degree goes to the superclass.
		points = new ICVectorPoint();
		extentBegin = new Point( 0, 0 );
		extentEnd = new Point( 0, 0 );
		extentAutoBegin = true;
		extentAutoEnd = true;
	}

	///////////////////////////////////////////////////////////////////
	// ICPolyline2D: constructor using degree and direction

	public ICPolyline2D( ICGfxEnvironment env, int degree, int dir ) {
		super( env, degree, dir );
		// Same defaults again; the degree and the direction go to the superclass, and the
		// direction later picks which axes extentBegin and extentEnd mirror.
		points = new ICVectorPoint();
		extentBegin = new Point( 0, 0 );
		extentEnd = new Point( 0, 0 );
		extentAutoBegin = true;
		extentAutoEnd = true;
	}

	///////////////////////////////////////////////////////////////////
	// ICPolyline2D: copy constructor

	public ICPolyline2D( ICPolyline2D in ) {
		super( in );
		points = new ICVectorPoint();
		// Deep copy: each non-null point becomes a new Point, so moving points in the copy leaves
		// the source untouched. Null entries are not filled in.
		points.setSize( in.points.getSize() );
		for( int i = 0; i < points.getSize(); i++ ) {
			if( in.points.getAt( i ) != null ) {
				points.setAt( i, new Point( in.points.getAt( i ) ) );
			}
		}
		extentAutoBegin = in.extentAutoBegin;
		extentAutoEnd = in.extentAutoEnd;
		// Extents are copied by value into fresh Points, so the two objects never share them.
		extentBegin = new Point( 0, 0 );
		extentBegin.x = in.extentBegin.x;
		extentBegin.y = in.extentBegin.y;
		extentEnd = new Point( 0, 0 );
		extentEnd.x = in.extentEnd.x;
		extentEnd.y = in.extentEnd.y;
	}

//--------------------------------
// methods
//--------------------------------

	///////////////////////////////////////////////////////////////////
	// getPt1, setPt1, getPt2, setPt2

	public Point getPt1( ) {
		// With no points yet, the superclass's first point seeds the list so that element 0
		// exists. A copy is returned, so callers cannot move the stored point.
		if( points.getSize() <= 0 ) {
			points.add( super.getPt1() );
		}
		return new Point( points.getAt( 0 ) );
	}

	public void setPt1( int x1, int y1 ) {
		super.setPt1( x1, y1 );
		// An empty list gets a placeholder that is overwritten at once; the superclass has already
		// stored the same coordinates.
		if( points.getSize() < 1 ) {
			points.add( new Point( 0, 0 ) );
		}
		points.getAt( 0 ).x = x1;
		points.getAt( 0 ).y = y1;
	}

	public Point getPt2( ) {
		// Reads the last point. With fewer than two points the superclass's second point is
		// appended first, e.g. a one-point list becomes [p0, super pt2].
		if( points.getSize() < 2 ) {
			points.add( super.getPt2() );
		}
		return new Point( points.getAt( points.getSize() - 1 ) );
	}

	public void setPt2( int x2, int y2 ) {
		super.setPt2( x2, y2 );
		// With one point a second one is appended, so the last entry differs from points[0]. On an
		// empty list only one point is added, and it serves as both first and last.
		if( points.getSize() < 2 ) {
			points.add( new Point( 0, 0 ) );
		}
		points.getAt( points.getSize() - 1 ).x = x2;
		points.getAt( points.getSize() - 1 ).y = y2;
	}

	///////////////////////////////////////////////////////////////////
	// getReferencePt1, setReferencePt1, getReferencePt2, setReferencePt2

	public Point getReferencePt1( ) {
		// In automatic mode the extent is refreshed from the current first two points before the
		// copy is returned. With fewer than two points the last computed value is kept.
		if( extentAutoBegin ) {
			extentBegin();
		}
		return new Point( extentBegin );
	}

	public void setReferencePt1( int x3, int y3 ) {
		// Clearing the flag freezes the extent. Degree-3 segmentation only reads extents while the
		// flags are set, so once this flag is cleared the first segment starts at points[0].
		extentAutoBegin = false;
		extentBegin.x = x3;
		extentBegin.y = y3;
	}

	public Point getReferencePt2( ) {
		if( extentAutoEnd ) {
			extentEnd();
		}
		return new Point( extentEnd );
	}

	public void setReferencePt2( int x4, int y4 ) {
		// Freezes the trailing extent in the same way as setReferencePt1 freezes the leading one.
		extentAutoEnd = false;
		extentEnd.x = x4;
		extentEnd.y = y4;
	}

	///////////////////////////////////////////////////////////////////
	// setToSegment

	public void setToSegment( int segno ) {
		// Loads segment segno into the inherited geometry. bounds get the segment's two end
		// points, and for degree 3 referencePt1 and referencePt2 get the control points before and
		// after them. If segno is out of range or a needed point is null, that geometry is left as
		// it was.
		int n = points.getSize();
		switch( model.getDegree() ) {
			case 1:
				// set to linear segment no. 'segno'
				// create map of indizes: indexMap[ 0 ]=0, indexMap[ 1 ]=1, indexMap[ 2 ]=2,..., indexMap[ n ]=n
				if( n < 2 || n <= segno ) {
					return;
				}
				// Segment i runs from points[i] to points[i+1]. E.g. points (0,0),(5,5),(9,0) give
				// segment 1 the bounds left=5, top=5, right=9, bottom=0.
				if( points.getAt( segno ) != null && points.getAt( segno + 1 ) != null ) {
					bounds.left = points.getAt( segno ).x;
					bounds.top = points.getAt( segno ).y;
					bounds.right = points.getAt( segno + 1 ).x;
					bounds.bottom = points.getAt( segno + 1 ).y;
				}
				break;
			case 3:
				// create map of indices: indexMap[0]=0, indexMap[1]=0, indexMap[2]=1, indexMap[3]=2, ..., indexMap[n]=n-1, indexMap[n+1]=n-1
				if( extentAutoBegin ) {
					// Each automatic extent counts as one virtual point, so k real points give k +
					// autos - 3 cubic segments. E.g. 3 points with both extents automatic give n=5
					// and segments 0 and 1.
					n++;
				}
				if( extentAutoEnd ) {
					n++;
				}
				// Fewer than four control points, real or virtual, form no cubic segment.
				if( n < 4 || n - 3 <= segno ) {
					return;
				}
				// Automatic extents are refreshed before use so segments reflect the current point
				// positions; with fewer than two points they keep their old values.
				if( extentAutoBegin ) {
					// Extents are recomputed here so each segment reflects the current point
					// positions.
					extentBegin();
				}
				if( extentAutoEnd ) {
					extentEnd();
				}
				// First segment with an automatic start: extentBegin leads, points[0] to points[1]
				// is drawn, and the trailing control is points[2]. When only two real points exist
				// and the end is also automatic (n==4), extentEnd trails instead.
				if( segno == 0 && extentAutoBegin ) {
					if( extentBegin != null
						&& points.getAt( segno ) != null && points.getAt( segno + 1 ) != null
						&& ( ( n == 4 && extentAutoEnd ) ? ( extentEnd != null ) : ( points.getAt( segno + 2 ) != null ) ) ) {
						referencePt1.x = extentBegin.x;
						referencePt1.y = extentBegin.y;
						bounds.left = points.getAt( segno ).x;
						bounds.top = points.getAt( segno ).y;
						bounds.right = points.getAt( segno + 1 ).x;
						bounds.bottom = points.getAt( segno + 1 ).y;
						if( n == 4 && extentAutoEnd ) {
							referencePt2.x = extentEnd.x;
							referencePt2.y = extentEnd.y;
						} else {
							referencePt2.x = points.getAt( segno + 2 ).x;
							referencePt2.y = points.getAt( segno + 2 ).y;
						}
					}
				} else if( segno == n - 4 && extentAutoEnd ) {
					// Last segment with an automatic end. The virtual index is moved down by one
					// when a virtual start point precedes the real ones. E.g. with 3 points and
					// both extents automatic, segment 1 becomes index 0: referencePt1=points[0],
					// bounds points[1] to points[2], referencePt2=extentEnd.
					if( segno != 0 && extentAutoBegin ) {
						segno--;
					}
					if( ( ( n == 4 && extentAutoBegin ) ? ( extentBegin != null ) : ( points.getAt( segno ) != null ) )
						&& points.getAt( segno + 1 ) != null && points.getAt( segno + 2 ) != null && extentEnd != null ) {
						if( n == 4 && extentAutoBegin ) {
							referencePt1.x = extentBegin.x;
							referencePt1.y = extentBegin.y;
						} else {
							referencePt1.x = points.getAt( segno ).x;
							referencePt1.y = points.getAt( segno ).y;
						}
						bounds.left = points.getAt( segno + 1 ).x;
						bounds.top = points.getAt( segno + 1 ).y;
						bounds.right = points.getAt( segno + 2 ).x;
						bounds.bottom = points.getAt( segno + 2 ).y;
						referencePt2.x = extentEnd.x;
						referencePt2.y = extentEnd.y;
					}
				} else {
					// Interior segment. After the same one-step shift for a virtual start, four
					// consecutive real points supply referencePt1, the two bounds ends and
					// referencePt2. E.g. 5 points with both extents automatic give n=7, and
					// segment 2 uses points[1] to points[4].
					if( segno != 0 && extentAutoBegin ) {
						segno--;
					}
					if( points.getAt( segno ) != null && points.getAt( segno + 1 ) != null
						&& points.getAt( segno + 2 ) != null && points.getAt( segno + 3 ) != null ) {
						referencePt1.x = points.getAt( segno ).x;
						referencePt1.y = points.getAt( segno ).y;
						bounds.left = points.getAt( segno + 1 ).x;
						bounds.top = points.getAt( segno + 1 ).y;
						bounds.right = points.getAt( segno + 2 ).x;
						bounds.bottom = points.getAt( segno + 2 ).y;
						referencePt2.x = points.getAt( segno + 3 ).x;
						referencePt2.y = points.getAt( segno + 3 ).y;
					}
				}
				break;
		}
	}

	///////////////////////////////////////////////////////////////////
	// paint

	public void paint( ICGraphics g ) {
		// Draws every segment in order, reloading the inherited geometry before each superclass
		// paint. Degree 1 draws n-1 straight segments; degree 3 draws one cubic segment per run of
		// four control points, automatic extents included.
		int n = points.getSize( );
		switch( model.getDegree() ) {
			case 1:
				// create map of indizes: indexMap[ 0 ]=0, indexMap[ 1 ]=1, indexMap[ 2 ]=2,..., indexMap[ n ]=n
				if( n < 2 ) {
					return;
				}
				for( int i = 0; i < n - 1; i++ ) {
					setToSegment( i );
					// draw segment
					super.paint( g );
				}
				break;
			case 3:
				// create map of indizes: indexMap[ 0 ]=0, indexMap[ 1 ]=0, indexMap[ 2 ]=1, indexMap[ 3 ]=2, indexMap[ 4 ]=3,..., indexMap[ n ]=n-1, indexMap[ n+1 ]=n-1
				if( extentAutoBegin ) {
					n++;
				}
				if( extentAutoEnd ) {
					n++;
				}
				if( n < 4 ) {
					return;
				}
				for( int i = 0; i < n - 3; i++ ) {
					setToSegment( i );
					// draw segment
					super.paint( g );
				}
				break;
		}
	}

	public void paintSegment( ICGraphics g, int segno ) {
		// draw the spline segment no. 'segno'
		int n = points.getSize( );
		switch( model.getDegree() ) {
			case 1:
				// create map of indizes: indexMap[ 0 ]=0, indexMap[ 1 ]=1, indexMap[ 2 ]=2,..., indexMap[ n ]=n
				if( n < 2 || n <= segno ) {
					return;
				}
				setToSegment( segno );
				// draw segment
				super.paint( g );
				break;
			case 3:
				// create map of indices: indexMap[0]=0, indexMap[1]=0, indexMap[2]=1, indexMap[3]=2, ..., indexMap[n]=n-1, indexMap[n+1]=n-1
				if( extentAutoBegin ) {
					n++;
				}
				if( extentAutoEnd ) {
					n++;
				}
				if( n < 4 || n - 3 <= segno ) {
					return;
				}
				setToSegment( segno );
				// draw segment
				super.paint( g );
				break;
		}
	}

	///////////////////////////////////////////////////////////////////
	// isHit

	public boolean isHit( int x, int y, int dist ) {
		// Tests segments in order and stops at the first one the superclass reports within dist of
		// (x, y). The inherited geometry is left on that segment, or on the last one when nothing
		// is hit.
		int n = points.getSize();
		// Fewer than two real points never hit, even for degree 3, where automatic extents could
		// otherwise raise the count to four.
		if( n < 2 ) {
			return( false );
		}
		switch( model.getDegree() ) {
			case 1:
				if( n < 2 ) {
					return( false );
				}
				for( int i = 0; i < n - 1; i++ ) {
					setToSegment( i );
					if( super.isHit( x, y, dist ) ) {
						return( true );
					}
				}
				break;
			case 3:
				if( extentAutoBegin ) {
					n++;
				}
				if( extentAutoEnd ) {
					n++;
				}
				if( n < 4 ) {
					return( false );
				}
				for( int i = 0; i < n - 3; i++ ) {
					setToSegment( i );
					if( super.isHit( x, y, dist ) ) {
						return( true );
					}
				}
				break;
		}
		return( false );
	}

	public boolean isHitSegment( Point p, int dist, int segno ) {
		// Point form of the coordinate overload below.
		return( isHitSegment( p.x, p.y, dist, segno ) );
	}

	public boolean isHitSegment( int x, int y, int dist, int segno ) {
		// check for hit on the polyline segment no. 'segno'
		int n = points.getSize();
		switch( model.getDegree() ) {
			case 1:
				if( n < 2 || n <= segno ) {
					return( false );
				}
				setToSegment( segno );
				if( super.isHit( x, y, dist ) ) {
					return( true );
				}
				break;
			case 3:
				if( extentAutoBegin ) {
					n++;
				}
				if( extentAutoEnd ) {
					n++;
				}
				if( n < 4 || n - 3 <= segno ) {
					return( false );
				}
				setToSegment( segno );
				if( super.isHit( x, y, dist ) ) {
					return( true );
				}
				break;
		}
		return( false );
	}

	///////////////////////////////////////////////////////////////////
	// getSelectionPts

	public void getSelectionPts( ICVectorPoint vSel ) {
		// Appends a copy of each non-null real point to vSel and keeps its existing entries.
		// Extents are not included, and lists of fewer than two points add nothing.
		int n = points.getSize();
		if( n < 2 ) {
			return;
		}
		for( int i = 0; i < n; i++ ) {
			if( points.getAt( i ) != null ) {
				vSel.add( new Point( points.getAt( i ) ) );
			}
		}
	}

	///////////////////////////////////////////////////////////////////
	// extentBegin

	protected void extentBegin() {
		// Mirrors points[1] through points[0] to get a virtual leading point: direction 0 mirrors
		// only x, direction 1 only y, any other value both. E.g. points[0]=(10,20) and
		// points[1]=(30,50) give (-10,20) for direction 0, (10,-10) for direction 1, otherwise
		// (-10,-10). With fewer than two points the old value stays.
		if( points.getSize() < 2 ) {
			return;
		}
		
		switch( direction ) {
			case 0:
				extentBegin.x = points.getAt( 0 ).x - ( points.getAt( 1 ).x - points.getAt( 0 ).x );
				extentBegin.y = points.getAt( 0 ).y;
				break;
			case 1:
				extentBegin.x = points.getAt( 0 ).x;
				extentBegin.y = points.getAt( 0 ).y - ( points.getAt( 1 ).y - points.getAt( 0 ).y );
				break;
			default:
				extentBegin.x = points.getAt( 0 ).x - ( points.getAt( 1 ).x - points.getAt( 0 ).x );
				extentBegin.y = points.getAt( 0 ).y - ( points.getAt( 1 ).y - points.getAt( 0 ).y );
				break;
		}
	}

	///////////////////////////////////////////////////////////////////
	// extentEnd

	protected void extentEnd() {
		// Reflects points[n-2] through points[n-1], using the same axis choice per direction as
		// extentBegin. E.g. last two points (30,50),(40,40) give (50,30) when both axes are
		// mirrored.
		int n = points.getSize();
		if( n < 2 ) {
			return;
		}

		switch( direction ) {
			case 0:
				extentEnd.x = points.getAt( n - 1 ).x + ( points.getAt( n - 1 ).x - points.getAt( n - 2 ).x );
				extentEnd.y = points.getAt( n - 1 ). y;
				break;
			case 1:
				extentEnd.x = points.getAt( n - 1 ).x;
				extentEnd.y = points.getAt( n - 1 ).y + ( points.getAt( n - 1 ).y - points.getAt( n - 2 ).y );
				break;
			default:
				extentEnd.x = points.getAt( n - 1 ).x + ( points.getAt( n - 1 ).x - points.getAt( n - 2 ).x );
				extentEnd.y = points.getAt( n - 1 ).y + ( points.getAt( n - 1 ).y - points.getAt( n - 2 ).y );
				break;
		}
	}

}
