package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICPaint;
import com.briviVex.graphics.ICStroke;
import com.briviVex.math.ICVector3D;
import com.briviVex.util.ICVectorPoint;

import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;

/**
 * Base of the 3D objects: the environment, the fill and the line, the series and point the object
 * stands for, the part hit last (selection) and the helpers to paint and hit test facets.
 */
public abstract class ICGfxObject3D
{
	/**
	 * The 3D environment the object is projected through.
	 */
	public ICGfxEnvironment3D envGfx;

	/**
	 * Fill and outline of the object; paint holds its own copy made in set, stroke is kept as
	 * given.
	 */
	public ICPaint paint;
	public ICStroke stroke;

	/**
	 * Series and point (category) index of the object, set by setOrigin.
	 */
	public int series = -1;
	public int index = -1;

	/**
	 * Part hit by the last isHit: 0 nothing, 1 the object, 2 its label.
	 */
	public int selection = 0;

	public ICGfxObject3D(ICGfxEnvironment3D envGfx)
	{
		this.envGfx = envGfx;
	}

	/**
	 * The paint is copied: objects are painted only after the whole scene is built, while the
	 * chart hands the same interior to several points and changes its colour in between.
	 */
	public void set(ICPaint paint, ICStroke stroke)
	{
		this.paint = paint == null ? null : envGfx.env2D.createPaint(paint);
		this.stroke = stroke;
	}

	public void setOrigin(int series, int index)
	{
		this.series = series;
		this.index = index;
	}

	/**
	 * Returns true if pt lies in the 2D polygon.
	 */
	protected boolean contains(Point pt, ICVectorPoint polygon)
	{
		// Polygon.contains follows the AWT insideness rule, so a point on the right or bottom edge
		// may count as outside.
		return new Polygon(polygon.valuesX(), polygon.valuesY(), polygon.getSize()).contains(pt);
	}

	protected boolean contains(Point pt, Point p1, Point p2, Point p3)
	{
		return new Polygon(new int[] {p1.x, p2.x, p3.x}, new int[] {p1.y, p2.y, p3.y}, 3).contains(pt);
	}

	protected boolean contains(Point pt, Point p1, Point p2, Point p3, Point p4)
	{
		return new Polygon(new int[] {p1.x, p2.x, p3.x, p4.x}, new int[] {p1.y, p2.y, p3.y, p4.y}, 4).contains(pt);
	}

	/**
	 * Returns a new vector with the points in opposite order.
	 */
	protected static ICVectorPoint reverse(ICVectorPoint p)
	{
		// l is the last index, so res[k] = p[l - k]; with three points res[0] = p[2] and res[2] =
		// p[0]. An empty vector gives l = -1 and k = 0, so an empty result.
		int l = p.getSize() - 1;
		int k = l + 1;
		ICVectorPoint res = new ICVectorPoint(k);
		while (k-- > 0)
			res.setAt(k, p.getAt(l - k));
		return res;
	}

	/**
	 * Returns a new vector with p1 followed by p2.
	 */
	protected static ICVectorPoint concat(ICVectorPoint p1, ICVectorPoint p2)
	{
		int l1 = p1.getSize();
		int l2 = p2.getSize();
		ICVectorPoint pConcat = new ICVectorPoint(l1 + l2);
		// Each slot is written exactly once, so the order of the two loops does not matter; with
		// l1 = 2 and l2 = 3, p2 fills slots 2 to 4 and p1 fills slots 0 and 1.
		while (l2-- > 0)
			pConcat.setAt(l1 + l2, p2.getAt(l2));
		while (l1-- > 0)
			pConcat.setAt(l1, p1.getAt(l1));
		return pConcat;
	}

	/**
	 * Returns the paint lit for a facet with the given normal: a solid colour is darkened down to
	 * half its brightness as the facet turns away from the light. Other fills stay as they are.
	 */
	protected ICPaint doShading(ICGfxEnvironment3D env, ICPaint paint, ICVector3D normal, ICPoint3D pt)
	{
		if (paint == null || !paint.isVisible() || paint.style != ICPaint.FILL_SOLID)
			return paint;
		double light = env.getLightAngle(normal, pt);
		Color c = paint.getColorInstance();
		// A light of 1 keeps the colour and 0 halves it. With light 0.4, f is 0.7 and a red of 200
		// becomes 140. Alpha is kept.
		double f = 0.5 + 0.5 * light;
		// A new paint is built so that the caller's paint keeps its colour.
		ICPaint shaded = env.env2D.createPaint(paint);
		shaded.setColorInstanceCustom(new Color((int)Math.round(c.getRed() * f), (int)Math.round(c.getGreen() * f),
				(int)Math.round(c.getBlue() * f), c.getAlpha()));
		return shaded;
	}

	/**
	 * Fills the facet ABCD (2D points pA..pD) when it faces the eye and returns whether it does.
	 */
	protected boolean drawFilledRectIfVisible(ICGraphics3D g, ICPoint3D a, ICPoint3D b, ICPoint3D c, ICPoint3D d,
			Point pA, Point pB, Point pC, Point pD, ICPaint paint, ICStroke stroke, boolean shade)
	{
		// Visibility and the normal come from a, b and c only, so the facet is taken as planar and
		// d does not count. Shading is taken at a.
		boolean visible = g.env3D.isVisible(a, b, c);
		if (visible)
		{
			ICPaint p = shade ? doShading(g.env3D, paint, g.env3D.getNormVector(a, b, c), a) : paint;
			g.drawFilledRect(pA, pB, pC, pD, p, stroke);
		}
		return visible;
	}

	/**
	 * Fills the facet ABC (2D points pA..pC) when it faces the eye and returns whether it does.
	 */
	protected boolean drawFilledTriangleIfVisible(ICGraphics3D g, ICPoint3D a, ICPoint3D b, ICPoint3D c,
			Point pA, Point pB, Point pC, ICPaint paint, ICStroke stroke, boolean shade)
	{
		boolean visible = g.env3D.isVisible(a, b, c);
		if (visible)
		{
			ICPaint p = shade ? doShading(g.env3D, paint, g.env3D.getNormVector(a, b, c), a) : paint;
			// The triangle goes through the polygon fill with its three points in the given order.
			ICVectorPoint pts = new ICVectorPoint();
			pts.add(pA);
			pts.add(pB);
			pts.add(pC);
			g.drawFilledPolygon(pts, p, stroke);
		}
		return visible;
	}
}
