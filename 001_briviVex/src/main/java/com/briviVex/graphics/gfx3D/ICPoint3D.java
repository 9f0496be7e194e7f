package com.briviVex.graphics.gfx3D;

/**
 * A point in the 3D world. A point with a coordinate of -1 marks a gap (see ICArea3D.addVertex)
 * and is not valid.
 */
public class ICPoint3D
{
	public double x = 0;
	public double y = 0;
	public double z = 0;

	public ICPoint3D()
	{
	}

	public ICPoint3D(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public ICPoint3D(ICPoint3D pt)
	{
		set(pt);
	}

	public void set(ICPoint3D pt)
	{
		x = pt.x;
		y = pt.y;
		z = pt.z;
	}

	/**
	 * Compares exactly, with no tolerance, so a value off by rounding does not match.
	 */
	public boolean equals(double x, double y, double z)
	{
		return this.x == x && this.y == y && this.z == z;
	}

	public boolean isValid()
	{
		// One coordinate of -1 is enough, so a real point at -1 on any axis also counts as a gap.
		return x != -1 && y != -1 && z != -1;
	}
}
