/*
 * Holds the two end points of a 3D line and projects them through the 3D environment to 2D each
 * time the line is painted, hit tested or asked for its selection points. No 2D coordinates are
 * kept between calls.
 */
package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICStroke;
import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.util.ICVectorPoint;


/**
 * A straight line between two points of the 3D world, drawn with a stroke. A line whose point
 * holds -1 (see ICPoint3D.isValid) is not drawn.
 */
public class ICLine3D
{
	public ICStroke stroke;

	/**
	 * Both ends start at -1, so a line whose ends were never set fails isValid.
	 */
	private ICPoint3D pt1 = new ICPoint3D(-1, -1, -1);
	private ICPoint3D pt2 = new ICPoint3D(-1, -1, -1);

	public ICLine3D()
	{
	}

	public ICPoint3D getPt1()
	{
		return pt1;
	}

	public ICPoint3D getPt2()
	{
		return pt2;
	}

	/**
	 * Replaces the point object rather than changing it, so a point got earlier from getPt1 keeps
	 * the old coordinates.
	 */
	public void setPt1(double x, double y, double z)
	{
		pt1 = new ICPoint3D(x, y, z);
	}

	public void setPt2(double x, double y, double z)
	{
		pt2 = new ICPoint3D(x, y, z);
	}

	public boolean isValid()
	{
		return pt1.isValid() && pt2.isValid();
	}

	public void paint(ICGraphics3D g)
	{
		if (!isValid())
			return;
		// A null stroke leaves whatever stroke g used last in effect.
		if (stroke != null)
			g.use(stroke);
		g.drawLine(g.env3D.to2D(pt1), g.env3D.to2D(pt2));
	}

	/**
	 * Appends the two projected ends to pts in order, without checking isValid.
	 */
	public void getSelectionPts(ICGfxEnvironment3D env, ICVectorPoint pts)
	{
		pts.add(env.to2D(pt1));
		pts.add(env.to2D(pt2));
	}

	public boolean isHit(ICGfxEnvironment3D env, int x, int y, int tolerance)
	{
		if (!isValid())
			return false;
		return ICLine2D.isHitLine(env.to2D(pt1), env.to2D(pt2), x, y, tolerance);
	}
}
