/*
 * Builds the outline and selection points of a circle or ellipse chart that is cut into angular
 * pieces. Each method reads the ellipse geometry from an ICConicInfo2D and the pieces from the
 * inherited conic.conicPieces list. Points come from the inherited
 * internalGetPoint/internalGetPoints helpers and are then shifted by the owning ICConicPiece2D.
 * Every method writes into a caller-supplied Point or ICVectorPoint instead of returning a value,
 * so callers must pass non-null targets. An out-of-range or null piece leaves the target
 * untouched.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.math.ICVector2D;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

// +----------------------------------------------------------------------------------------
public class ICConicCircleModel2D extends ICConicAbstractModel2D {

	public ICConicCircleModel2D() {

	}

// utilities
// +----------------------------------------------------------------------------------------

	public void getPoints(ICGfxEnvironment ge, ICConicInfo2D info, ICVectorPoint data) {
		// Requests the whole 0..360 degree range in one call; no piece offset is applied, so the
		// outline ignores any per-piece explosion.
		internalGetPoints(info, data, 0, 360);
	}

	public void getPointByAngle(ICGfxEnvironment ge, ICConicInfo2D info, Point data, double degree) {
		internalGetPoint(info, data, degree);
	}

	public void getPiecePoints(ICGfxEnvironment ge, ICConicInfo2D info, ICVectorPoint data, int piece) {
		// Only the upper bound is checked, so a negative piece index reaches getAt unguarded.
		if (piece >= conic.conicPieces.getSize())
			return;
			
		ICConicPiece2D cPi = (ICConicPiece2D) conic.conicPieces.getAt(piece);
		
		// A piece spanning less than 0.01 degrees adds no points at all. degreeDelta is absolute,
		// so a piece whose angles are stored reversed still passes this test.
		if (cPi != null && cPi.degreeDelta() >= 0.01) {
			internalGetPoints(info, data, cPi.degreeFirst, cPi.degreeSecond);
			// modifyPoints shifts every point in data, including any the caller had added before
			// this call, not just the ones appended here.
			cPi.modifyPoints(data);
		}
	}

	public void getPiecePointByAngle(ICGfxEnvironment ge, ICConicInfo2D info, Point data, double degree) {
		// discover the piece number
		for (int i=0; i < conic.conicPieces.getSize(); i++) {
			ICConicPiece2D cPi = (ICConicPiece2D) conic.conicPieces.getAt(i);
			// Ranges are closed at both ends, so an angle on a shared boundary (e.g. 90 between
			// pieces 0..90 and 90..180) goes to the lower index. A piece whose degreeFirst exceeds
			// degreeSecond never matches, and an unmatched angle leaves data unchanged.
			if (cPi != null && (degree >= cPi.degreeFirst && degree <= cPi.degreeSecond) ) {
				getPiecePointByAngle(ge, info, data, degree, i);
				return;
			}
		}
	}

	public void getPiecePointByAngle(ICGfxEnvironment ge, ICConicInfo2D info, Point data, double degree, int piece) {
		if (piece >= conic.conicPieces.getSize())
			return;
	
		ICConicPiece2D cPi = (ICConicPiece2D) conic.conicPieces.getAt(piece);
		if (cPi != null) { 
			internalGetPoint(info, data, degree);
			cPi.modifyPoint(data);
		}
	}

	public void getFirstPiecePoint(ICGfxEnvironment ge, ICConicInfo2D info, Point data, int piece) {
		if (piece >= conic.conicPieces.getSize())
			return;

		ICConicPiece2D cPi = (ICConicPiece2D) conic.conicPieces.getAt(piece);
		if (cPi != null) { 
			internalGetPoint(info, data, cPi.degreeFirst);
			cPi.modifyPoint(data);
		}
	}

	public void getLastPiecePoint(ICGfxEnvironment ge, ICConicInfo2D info, Point data, int piece) {
		if (piece >= conic.conicPieces.getSize())
			return;

		ICConicPiece2D cPi = (ICConicPiece2D) conic.conicPieces.getAt(piece);
		if (cPi != null) { 
			internalGetPoint(info, data, cPi.degreeSecond);
			cPi.modifyPoint(data);
		}
	}

// utilities for drawing Selection
// +----------------------------------------------------------------------------------------

	public void getSelectionPt(ICGfxEnvironment ge, ICConicInfo2D info, ICVectorPoint data) {
		Point p = null;
		// One scratch point is reused for every piece; each result is copied into a fresh Point
		// before it is added, otherwise every entry would alias the same object and end up holding
		// the last piece's coordinates.
		Point tempP = new Point(0, 0);
		for (int i=0; i < conic.conicPieces.getSize(); i++) {
			ICConicPiece2D cPi = (ICConicPiece2D) conic.conicPieces.getAt(i);
			if (cPi != null) { 
				// Uses the piece's middle angle, so each piece contributes exactly one handle,
				// placed at the middle of its arc.
				internalGetPoint(info, tempP, cPi.degreeCenter());
				cPi.modifyPoint(tempP);
				p = new Point(tempP.x, tempP.y);
				data.add(p);
			}
		}
	}

	public void getSelectionPiecePt(ICGfxEnvironment ge, ICConicInfo2D info, Point data, int piece) {
		if (piece >= conic.conicPieces.getSize())
			return;

		ICConicPiece2D cPi = (ICConicPiece2D) conic.conicPieces.getAt(piece);
		if (cPi != null) { 
			internalGetPoint(info, data, cPi.degreeCenter());
			cPi.modifyPoint(data);
		}
	}

	public void getSelectionPiecePts(ICGfxEnvironment ge, ICConicInfo2D info, ICVectorPoint data, int piece) {
		if (piece >= conic.conicPieces.getSize())
			return;

		ICConicPiece2D cPi = (ICConicPiece2D) conic.conicPieces.getAt(piece);
		if (cPi != null) { 
			// The ellipse center is read before any shift; it is then moved by the same piece
			// offset so the inner handles follow an exploded slice.
			Point center = new Point(info.getCenterX(), info.getCenterY()), tempPoint= new Point(0, 0);
			
			// 1st point
			internalGetPoint(info, tempPoint, cPi.degreeFirst);
			cPi.modifyPoint(tempPoint);
			cPi.modifyPoint(center);
			// Closed pieces yield six points (center, center-to-first midpoint, first, arc middle,
			// last, center-to-last midpoint); open pieces yield only the three arc points.
			// Example: center (100,100) and first point (100,50) give a midpoint of (100,75).
			if (info.closed) {
				// push center
				data.add(new Point(center.x, center.y));
				// push middle point
				ICVector2D middle = new ICVector2D(center.x + (tempPoint.x-center.x)*0.5,  center.y + (tempPoint.y-center.y)*0.5);
				data.add(new Point((int)Math.round(middle.x), (int)Math.round(middle.y)));
			}
			
			// push first
			data.add(new Point(tempPoint.x, tempPoint.y));
			
			// push middle point
			internalGetPoint(info, tempPoint, cPi.degreeCenter());
			cPi.modifyPoint(tempPoint);
			data.add(new Point(tempPoint.x, tempPoint.y));

			// push last
			internalGetPoint(info, tempPoint, cPi.degreeSecond);
			cPi.modifyPoint(tempPoint);
			data.add(new Point(tempPoint.x, tempPoint.y));
			
			// push middle point
			if (info.closed) {
				// tempPoint now holds the last arc point, so this midpoint lies between the center
				// and the last point; moving this block above the "push last" step would pair it
				// with the arc middle instead.
				ICVector2D middle = new ICVector2D(center.x + (tempPoint.x-center.x)*0.5,  center.y + (tempPoint.y-center.y)*0.5);
				data.add(new Point((int)Math.round(middle.x), (int)Math.round(middle.y)));
			}
		}
	}

}
// ----------------------------------------------------------------------------------------
