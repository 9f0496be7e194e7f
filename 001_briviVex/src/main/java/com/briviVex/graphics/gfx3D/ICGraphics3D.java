package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICPaint;
import com.briviVex.graphics.ICStroke;
import com.briviVex.util.ICVectorPoint;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Graphics for the 3D world: the 3D environment projects to 2D, the 2D graphics draws.
 */
public class ICGraphics3D
{
	public ICGfxEnvironment3D env3D;
	public ICGraphics gfx2D;

	public ICGraphics3D(ICGfxEnvironment env2D, Graphics g)
	{
		// Wraps env2D in a new 3D environment and gets a 2D graphics for g from it.
		this(new ICGfxEnvironment3D(env2D), env2D.createGraphics(g));
	}

	public ICGraphics3D(ICGfxEnvironment3D env3D, ICGraphics gfx2D)
	{
		this.env3D = env3D;
		this.gfx2D = gfx2D;
	}

	public ICGfxEnvironment getEnv2D()
	{
		return env3D.env2D;
	}

	public void use(ICStroke stroke)
	{
		gfx2D.use(stroke);
	}

	public void use(ICPaint paint)
	{
		gfx2D.use(paint);
	}

	public void drawLine(Point p1, Point p2)
	{
		gfx2D.drawLine(p1, p2);
	}

	public void drawLine(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		// Both ends are projected with the current projection and drawn with the stroke and paint
		// in use.
		gfx2D.drawLine(env3D.to2D(x1, y1, z1), env3D.to2D(x2, y2, z2));
	}

	/**
	 * Fills the quadrangle with paint and outlines it with stroke; a null paint or stroke leaves
	 * that part out.
	 */
	public void drawFilledRect(Point p1, Point p2, Point p3, Point p4, ICPaint paint, ICStroke stroke)
	{
		ICVectorPoint pts = new ICVectorPoint();
		pts.add(p1);
		pts.add(p2);
		pts.add(p3);
		pts.add(p4);
		drawFilledPolygon(pts, paint, stroke);
	}

	/**
	 * Fills the polygon with paint and outlines it with stroke; a null paint or stroke leaves
	 * that part out.
	 */
	public void drawFilledPolygon(ICVectorPoint pts, ICPaint paint, ICStroke stroke)
	{
		// A null is replaced by STROKE_NULL or PAINT_NULL rather than skipped. The fill still runs
		// with that part left out, and no stroke or paint set earlier carries over.
		gfx2D.use(stroke != null ? stroke : ICGraphics.STROKE_NULL, paint != null ? paint : ICGraphics.PAINT_NULL);
		gfx2D.fillPolygon(pts.valuesX(), pts.valuesY());
	}
}
