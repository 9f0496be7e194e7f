package com.briviVex.graphics.gfx3D;

import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

/**
 * A triangle of a 3D surface mesh. The heights of all surfaces are held to the value scale set by
 * setScale (the range of the value axis), so a surface never leaves the plot space.
 */
public class ICSurface3D extends ICGfxObject3D implements IICGfxObject3D
{
	/**
	 * Scaled value range shared by all surfaces.
	 */
	private static double scaleMin = -Double.MAX_VALUE;
	/**
	 * These are static, so every surface shares the range. The default range makes clamp change
	 * nothing until setScale is called.
	 */
	private static double scaleMax = Double.MAX_VALUE;

	private ICListVertex3D vertexList = new ICListVertex3D(3);

	public ICSurface3D(ICGfxEnvironment3D envGfx)
	{
		super(envGfx);
	}

	/**
	 * Sets the scaled range of the value axis that the surfaces are held to.
	 */
	public static void setScale(double min, double max, double size)
	{
		// min and max may be given in either order.
		scaleMin = Math.min(min, max);
		scaleMax = Math.max(min, max);
	}

	/**
	 * Drops the range, so the surfaces built next are not held to a former chart's scale.
	 */
	public static void resetBounds()
	{
		scaleMin = -Double.MAX_VALUE;
		scaleMax = Double.MAX_VALUE;
	}

	public void set(double x1, double y1, double z1, double x2, double y2, double z2, double x3, double y3, double z3)
	{
		// Only y (the value) is clamped, at the time of set. setScale must come first, and a later
		// setScale leaves surfaces already built unchanged.
		vertexList.setAt(0, x1, clamp(y1), z1);
		vertexList.setAt(1, x2, clamp(y2), z2);
		vertexList.setAt(2, x3, clamp(y3), z3);
	}

	private static double clamp(double y)
	{
		// With a range of 0 to 100, y = 120 becomes 100 and y = -5 becomes 0.
		return Math.max(scaleMin, Math.min(scaleMax, y));
	}

	public ICPoint3D getCenter(boolean ground)
	{
		ICPoint3D[] v = vertexList.vertex;
		// The center is the mean of the three vertices; ground drops it to height 0.
		double x = (v[0].x + v[1].x + v[2].x) / 3;
		double z = (v[0].z + v[1].z + v[2].z) / 3;
		return ground ? new ICPoint3D(x, 0, z) : new ICPoint3D(x, (v[0].y + v[1].y + v[2].y) / 3, z);
	}

	public void paint(ICGraphics3D g)
	{
		ICPoint3D[] v = vertexList.vertex;
		ICVectorPoint pts = g.env3D.to2D(vertexList);
		// There is no facing test, so the triangle is drawn from either side. It is shaded at its
		// center, not at a vertex.
		g.drawFilledPolygon(pts, doShading(g.env3D, paint, g.env3D.getNormVector(v[0], v[1], v[2]), getCenter(false)), stroke);
	}

	public boolean isHit(Point pt, int tolerance)
	{
		ICVectorPoint pts = envGfx.to2D(vertexList);
		// selection is set on every call, so a miss clears an earlier hit.
		selection = contains(pt, pts.getAt(0), pts.getAt(1), pts.getAt(2)) ? 1 : 0;
		return selection == 1;
	}
}
