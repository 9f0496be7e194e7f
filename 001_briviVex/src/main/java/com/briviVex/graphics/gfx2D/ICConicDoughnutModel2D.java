/*
 * Builds the outline and selection points of a ring-shaped chart cut into angular pieces. Each
 * point set combines an outer ring, from internalGetPoint(s), with an inner hole ring, from
 * internalGetPointHole(s). Both rings share the ellipse settings in ICConicInfo2D and the pieces
 * listed in conic.conicPieces. The hole ring is appended in reverse so the combined list runs out
 * along the outer arc and back along the inner one. Each piece's ICConicPiece2D shifts the points
 * it owns, and out-of-range or null pieces leave the targets untouched.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

// +----------------------------------------------------------------------------------------
public class ICConicDoughnutModel2D extends ICConicAbstractModel2D {

	/**
	 * Clears the inherited addCenter flag in the constructor, so it is already false before any
	 * point helper runs.
	 */
	public ICConicDoughnutModel2D() {
		// stop default adding
		this.addCenter = false;
	}

// utilities
// +----------------------------------------------------------------------------------------

	public void getPoints(ICGfxEnvironment ge, ICConicInfo2D info, ICVectorPoint data) {
		// Holds the hole ring separately so it can be appended to data in reverse order.
		ICVectorPoint ptOut = new ICVectorPoint();
		
		internalGetPoints(info, data, 0, 360);
		internalGetPointsHole(info, ptOut, 0, 360);
		
		// add hole points reversed
		int s = data.getSize();
		// Grows data first, then fills the new slots from the last hole point backwards. Example:
		// 4 outer and 3 hole points give size 7, with slots 4, 5 and 6 holding hole points 2, 1
		// and 0.
		data.setSize(data.getSize() + ptOut.getSize());
		for (int i=ptOut.getSize()-1; i>=0; i--, s++) {
			data.setAt(s, ptOut.getAt(i));
		}
	}

	public void getPointByAngle(ICGfxEnvironment ge, ICConicInfo2D info, Point data, double degree) {
		internalGetPoint(info, data, degree);
	}

	public void getPiecePoints(ICGfxEnvironment ge, ICConicInfo2D info, ICVectorPoint data, int piece) {
		if (piece >= conic.conicPieces.getSize())
			return;
			
		ICConicPiece2D cPi = (ICConicPiece2D) conic.conicPieces.getAt(piece);
		
		// Slices spanning less than 0.01 degrees in absolute terms produce nothing.
		if (cPi != null && cPi.degreeDelta() >= 0.01) {
			ICVectorPoint ptOut = new ICVectorPoint();
			
			internalGetPoints(info, data, cPi.degreeFirst, cPi.degreeSecond);
			internalGetPointsHole(info, ptOut, cPi.degreeFirst, cPi.degreeSecond);

			// add hole points reversed
			int s = data.getSize();
			data.setSize(data.getSize() + ptOut.getSize());
			for (int i=ptOut.getSize()-1; i>=0; i--, s++) {
				data.setAt(s, ptOut.getAt(i));
			}

			// Applied after both rings are merged, so outer and inner points move by the same
			// offset; any points data held before the call are shifted too.
			cPi.modifyPoints(data);
		}
	}

	public void getPiecePointByAngle(ICGfxEnvironment ge, ICConicInfo2D info, Point data, double degree) {
		// discover the piece number
		for (int i=0; i < conic.conicPieces.getSize(); i++) {
			ICConicPiece2D cPi = (ICConicPiece2D) conic.conicPieces.getAt(i);
			// The first piece whose closed range contains the angle wins, so a shared boundary
			// angle goes to the lower index. If no piece matches, data is not written.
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
			
			// Only the outer ring is sampled here; no hole point is computed for an angle.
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
		// The scratch point is reused; each add takes a copy so the entries stay distinct.
		Point tempP = new Point(0, 0);
		for (int i=0; i < conic.conicPieces.getSize(); i++) {
			ICConicPiece2D cPi = (ICConicPiece2D) conic.conicPieces.getAt(i);
			if (cPi != null) { 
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
			// Always six points, with no branch on info.closed: inner first, middle and last, then
			// outer first, middle and last, each shifted by the piece offset.
			Point tempPoint= new Point(0, 0);
			
			// push inner first
			internalGetPointHole(info, tempPoint, cPi.degreeFirst);
			cPi.modifyPoint(tempPoint);
			data.add(new Point(tempPoint.x, tempPoint.y));
			// push inner center
			internalGetPointHole(info, tempPoint, cPi.degreeCenter());
			cPi.modifyPoint(tempPoint);
			data.add(new Point(tempPoint.x, tempPoint.y));
			// push inner last
			internalGetPointHole(info, tempPoint, cPi.degreeSecond);
			cPi.modifyPoint(tempPoint);
			data.add(new Point(tempPoint.x, tempPoint.y));
			
			
			// push outer first
			internalGetPoint(info, tempPoint, cPi.degreeFirst);
			cPi.modifyPoint(tempPoint);
			data.add(new Point(tempPoint.x, tempPoint.y));
			// push outer center
			internalGetPoint(info, tempPoint, cPi.degreeCenter());
			cPi.modifyPoint(tempPoint);
			data.add(new Point(tempPoint.x, tempPoint.y));
			// push outer last
			internalGetPoint(info, tempPoint, cPi.degreeSecond);
			cPi.modifyPoint(tempPoint);
			data.add(new Point(tempPoint.x, tempPoint.y));
		}
	}
}
// ----------------------------------------------------------------------------------------
