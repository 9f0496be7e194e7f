package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.IICGfxObject;

import java.awt.Point;

/**
 * A 3D object held in the list of ICGfxEnvironment3D: it is sorted by its center, painted and
 * hit tested in 2D.
 */
public interface IICGfxObject3D extends IICGfxObject
{
	/**
	 * With ground true, the center is returned at height 0.
	 */
	ICPoint3D getCenter(boolean ground);

	void paint(ICGraphics3D gfx);

	boolean isHit(Point pt, int tolerance);
}
