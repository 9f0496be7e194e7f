/*
 * Represents one angular slice of a conic shape, the span from degreeFirst to degreeSecond, with
 * an optional fixed middle angle. It carries two push-out amounts, explosion and explosionPie,
 * each kept in logical units with a device copy. The modify* methods push points outward along the
 * middle angle and the remodify* methods subtract the same integer amounts. The device copies are
 * zero until convertTo is called, so the plain modify/remodify methods only move points after that
 * call, while the *Log variants use the logical values directly.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.math.ICMathUtil;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

// +----------------------------------------------------------------------------------------
public class ICConicPiece2D {

	/**
	 * A piece whose degreeFirst exceeds degreeSecond still has a positive degreeDelta.
	 */
	public double degreeFirst = 0, degreeSecond = 0;

		// data to store in log values.
		public int explosion = 0;
		// internal logic to modify in dev values.
		public int explosionDev = 0;
	
		// data to store in log values.
		protected int explosionPie = 0;
		// internal logic to modify in dev values.
		protected int explosionPieDev = 0;
	
	/**
	 * -1 means no fixed middle angle; any value from 0 to 360 replaces the computed midpoint.
	 */
	private double degreeCenterFix = -1;

// constructors
// +----------------------------------------------------------------------------------------

	public ICConicPiece2D(double d1, double d2) {
		degreeFirst = d1;
		degreeSecond = d2;
	}

	public ICConicPiece2D(double d1, double d2, int ex) {
		degreeFirst = d1;
		degreeSecond = d2;
		explosion = ex;
	}

	public ICConicPiece2D(double d1, double d2, double dc, int ex) {
		degreeFirst = d1;
		degreeSecond = d2;
		degreeCenterFix = dc;
		explosion = ex;
	}

	public ICConicPiece2D(double d1, double d2, double dc, int ex, int exPie) {
		degreeFirst = d1;
		degreeSecond = d2;
		degreeCenterFix = dc;
		explosion = ex;
		explosionPie = exPie;
	}

// utilities
// +----------------------------------------------------------------------------------------

	public double degreeCenter() {
		// Example: 30..90 with no fixed center gives 60. A fixed value of 400 falls outside 0..360
		// and is ignored, so the midpoint is used.
		if (degreeCenterFix >= 0 && degreeCenterFix <= 360)
			return degreeCenterFix;
		else
			return (degreeFirst+degreeSecond)/2;
	}

	public double degreeDelta() {
		return Math.abs(degreeSecond-degreeFirst);
	}

	public void convertTo(ICGfxEnvironment ge) {
		// Refreshes the device copies from the logical amounts; this must be called again after
		// explosion or explosionPie changes, or the dev-based methods keep the old offset.
		explosionDev = ge.toDev(explosion);
		explosionPieDev = ge.toDev(explosionPie);
	}

// utilities
// +----------------------------------------------------------------------------------------
	
	public void modifyPoint(Point p) {
		double degree = ICMathUtil.degtoRad(degreeCenter());
		
		// Each axis is truncated toward zero after summing both amounts. Example: center 90
		// degrees and explosionDev 10 give x += 10 and y += (int)(about -6e-16) = 0.
		p.x += (int) (Math.sin(degree)*explosionDev + Math.sin(degree)*explosionPieDev);
		p.y += (int) (-Math.cos(degree)*explosionDev+ -Math.cos(degree)*explosionPieDev);
	}

	public void modifyPoints(ICVectorPoint points) {
		Point p=null;
		double degree = ICMathUtil.degtoRad(degreeCenter());

		// The offset is computed once and added to every point; visiting the points in reverse
		// does not change the result.
		int explosionWithPie    = (int) (Math.sin(degree)*explosionDev + Math.sin(degree)*explosionPieDev);
		int explosionWithPieY   = (int) (-Math.cos(degree)*explosionDev+ -Math.cos(degree)*explosionPieDev);
		
		for (int i=points.getSize()-1; i>=0; i--) {
			p = points.getAt(i);
			p.x += explosionWithPie;
			p.y += explosionWithPieY;
		}
	}

// these are the same but use the explosion in log values


	public void modifyPointLog(Point p) {
		double degree = ICMathUtil.degtoRad(degreeCenter());
		
		p.x += (int) (Math.sin(degree)*explosion + Math.sin(degree)*explosionPie);
		p.y += (int) (-Math.cos(degree)*explosion + -Math.cos(degree)*explosionPie);
	}

	public void modifyPointsLog(ICVectorPoint points) {
		Point p=null;
		double degree = ICMathUtil.degtoRad(this.degreeCenter());
		
		int explosionWithPie     = (int) (Math.sin(degree)*explosion + Math.sin(degree)*explosionPie);
		int explosionWithPieY    = (int) (-Math.cos(degree)*explosion + -Math.cos(degree)*explosionPie);
		
		for (int i=points.getSize()-1; i>=0; i--) {
			p = points.getAt(i);
			p.x += explosionWithPie;
			p.y += explosionWithPieY;
		}
	}

	public void remodifyPoint(Point p) {
		double degree = ICMathUtil.degtoRad(degreeCenter());
		
		// Subtracts the exact integers modifyPoint adds, so modify followed by remodify with
		// unchanged fields restores the original point.
		p.x -= (int) (Math.sin(degree)*explosionDev + Math.sin(degree)*explosionPieDev);
		p.y -= (int) (-Math.cos(degree)*explosionDev+ -Math.cos(degree)*explosionPieDev);
	}

	public void remodifyPoints(ICVectorPoint points) {
		Point p=null;
		double degree = ICMathUtil.degtoRad(degreeCenter());

		int explosionWithPie    = (int) (Math.sin(degree)*explosionDev + Math.sin(degree)*explosionPieDev);
		int explosionWithPieY   = (int) (-Math.cos(degree)*explosionDev+ -Math.cos(degree)*explosionPieDev);
		
		for (int i=points.getSize()-1; i>=0; i--) {
			p = points.getAt(i);
			p.x -= explosionWithPie;
			p.y -= explosionWithPieY;
		}
	}

// these are the same but use the explosion in log values


	public void remodifyPointLog(Point p) {
		double degree = ICMathUtil.degtoRad(degreeCenter());
		
		p.x -= (int) (Math.sin(degree)*explosion + Math.sin(degree)*explosionPie);
		p.y -= (int) (-Math.cos(degree)*explosion + -Math.cos(degree)*explosionPie);
	}

	public void remodifyPointsLog(ICVectorPoint points) {
		Point p=null;
		double degree = ICMathUtil.degtoRad(this.degreeCenter());
		
		int explosionWithPie     = (int) (Math.sin(degree)*explosion + Math.sin(degree)*explosionPie);
		int explosionWithPieY    = (int) (-Math.cos(degree)*explosion + -Math.cos(degree)*explosionPie);
		
		for (int i=points.getSize()-1; i>=0; i--) {
			p = points.getAt(i);
			p.x -= explosionWithPie;
			p.y -= explosionWithPieY;
		}
	}



	public Object clone() {
		// Copies the logical amounts and the fixed middle angle only; the clone's device values
		// start at 0 until convertTo runs on it.
		return new ICConicPiece2D(degreeFirst , degreeSecond, degreeCenterFix, explosion, explosionPie);
															
	}
} // end of ICConicPiece2D definition
// ----------------------------------------------------------------------------------------
