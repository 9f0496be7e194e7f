package com.briviVex.graphics.gfx3D;

/**
 * Size of a 3D object along the three axes
 */
public class ICSize3D {
	
	//-----------------------------------------------------------------------
	//  Instance variables
	//-----------------------------------------------------------------------

	public double cx = 0; // Size: cx-axis
	public double cy = 0; // Size: cy-axis
	public double cz = 0; // Size: cz-axis

	//-----------------------------------------------------------------------
	//  Constructors
	//-----------------------------------------------------------------------

    /**
     * Standard-constructor 
     */
	public ICSize3D() {
		// Delegates to set() so every constructor assigns the fields the same way.
		this.set(0, 0, 0);
	}
    
	//-----------------------------------------------------------------------

    /**
     * Standard-constructor 
     * 
     * @param cx double size cx-axis
     * @param cy double size cy-axis
     * @param cz double size cz-axis
     */
	public ICSize3D(double cx, double cy, double cz) {

		this.set(cx, cy, cz);

	}

	//-----------------------------------------------------------------------

    /**
     * Standard-constructor 
     * 
     * @param size ICSize3D set parameters from given size
     */
	public ICSize3D(ICSize3D size) {

		// Copies the three values, so later changes to the source do not affect this size.
		this.set(size.cx, size.cy, size.cz);

	}

	//-----------------------------------------------------------------------

    /**
     * Set size
     * 
     * @param cx double size cx-axis
     * @param cy double size cy-axis
     * @param cz double size cz-axis
     */
	public void set(double cx, double cy, double cz) {

		this.cx = cx;
		this.cy = cy;
		this.cz = cz;

	}

	//-----------------------------------------------------------------------

    /**
     * toString-methode of class
     * 
     * @return String
     */
	public String toString() {

		// For example, size (1, 2, 3) prints as ICSize3D, [cx=1.0, cy=2.0, cz=3.0].
		return "ICSize3D, [cx=" + cx + ", " + "cy=" + cy + ", " + "cz=" + cz
				+ "]";

	}

}
