/*
 * Holds the bounding box of a conic shape together with its closed flag, explosion percentage and
 * hole percentage. It derives the center, radii, hole radii, explosion offsets and points on the
 * ellipse from these values. The explosion percentage shrinks every radius, and the hole radii are
 * a further percentage of the full radius.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICInsets;
import com.briviVex.math.ICMathUtil;

import java.awt.Point;

// +----------------------------------------------------------------------------------------
public class ICConicInfo2D {

	public boolean closed = true;
	/**
	 * explosion and hole are treated as percentages of the radius by the getters below.
	 */
	public double explosion = 0, hole = 0;

	protected ICInsets bounds = new ICInsets();
	
	protected ICInsets boundsExp = new ICInsets();

// constructors
// +----------------------------------------------------------------------------------------
	public ICConicInfo2D() {}

	/**
	 * Keeps the caller's insets by reference and calls normalize on that same object.
	 */
	public ICConicInfo2D(ICInsets regDev) {
		bounds = regDev;
		bounds.normalize();
	}

// utilities
// +----------------------------------------------------------------------------------------

	// dev
	public int getCenterX() {
		return bounds.getCenterX();
	}
	public int getCenterY() {
		return bounds.getCenterY();
	}
	
	public int getRadiusX() {
		// Half the width, reduced by the explosion percentage. Example: width 200 and explosion 10
		// give round(100*90/100) = 90.
		return (int)Math.round((bounds.getWidth()/2.0*(100-explosion))/100);
	}
	public void setRadiusX(int r) {
		// Rewrites the raw bounds around the current center and ignores explosion, so after
		// setRadiusX(100) with explosion 10, getRadiusX returns 90.
		int sx = bounds.getCenterX();
		bounds.left = sx-r;
		bounds.right= sx+r;
	}

	public int getRadiusY() {
		return (int)Math.round((bounds.getHeight()/2.0*(100-explosion))/100);
	}
	public void setRadiusY(int r) {
		int sy = bounds.getCenterY();
		bounds.top = sy-r;
		bounds.bottom = sy+r;
	}

	public int getRadiusXHole() {
		// Hole radius is the hole fraction of the half width, then reduced by explosion. Example:
		// width 200, hole 50 and explosion 10 give round(50*90/100) = 45.
		return (int)Math.round(((bounds.getWidth()/2.0*(hole/100.0))*(100-explosion))/100);
	}
	public int getRadiusYHole() {
		return (int)Math.round(((bounds.getHeight()/2.0*(hole/100.0))*(100-explosion))/100);
	}

	public int getRadiusMin() {
		return Math.min(getRadiusX(), getRadiusY());
	}
	public int getRadiusMax() {
		return Math.max(getRadiusX(), getRadiusY());
	}

	public int getRadiusMinHole() {
		return Math.min(getRadiusXHole(), getRadiusYHole());
	}
	public int getRadiusMaxHole() {
		return Math.max(getRadiusXHole(), getRadiusYHole());
	}

	// explosion dependent
	public int getExplosionOffsetX(double angle) {
		// The offset length is min(width, height)*explosion/200 along the angle. Example: 200x100
		// bounds and explosion 10 give 5, so at 90 degrees the result is x=5, y=0.
		return (int)Math.round(  ((Math.min(bounds.getWidth(), bounds.getHeight()) * this.explosion) / 200) * Math.sin(ICMathUtil.degtoRad(angle)) );
	}
	public int getExplosionOffsetY(double angle) {
		return (int)Math.round(  ((Math.min(bounds.getWidth(), bounds.getHeight()) * this.explosion) / 200) * -Math.cos(ICMathUtil.degtoRad(angle)) );
	}
	
	public Point getPoint(double degrees) {
			Point ret = new Point();

			// dev
			ret.x = this.getCenterX() + (int)Math.round(this.getRadiusX() * Math.sin(ICMathUtil.degtoRad(degrees)));
			ret.y = this.getCenterY() + (int)Math.round(this.getRadiusY() * -Math.cos(ICMathUtil.degtoRad(degrees)));

		  return ret;
	}


	public void set(ICInsets r) {
		// Unlike the constructor, this stores the insets without normalizing them.
		this.bounds = r;
	}
	public void set(ICConicInfo2D rhs) {
		// Copies only the three settings; bounds stay unchanged.
		closed	= rhs.closed;
		explosion = rhs.explosion;
		hole = rhs.hole;
	}

} // end of ICConicInfo2D definition
// ----------------------------------------------------------------------------------------
