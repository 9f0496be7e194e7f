/*
 * Declares what a 2D graphics object must offer: reading and writing its edges, size, location and
 * bounds in several forms, painting onto an ICGraphics, adding its selection points to a
 * caller-supplied ICVectorPoint, and hit-testing a point within a given tolerance.
 */
package com.briviVex.graphics;

import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

public interface IICGfxObject2D extends IICGfxObject
{
	int getLeft();
	void setLeft(int left);

	int getTop();
	void setTop(int top);

	int getRight();
	void setRight(int right);

	int getBottom();
	void setBottom(int bottom);

	int getWidth();
	void setWidth(int width);

	int getHeight();
	void setHeight(int height);

	Point getLocation();
	void setLocation(int x, int y);
	void setLocation(Point pt);

	Size getSize();
	void setSize(int cx, int cy);
	void setSize(Size sz);

	ICInsets getBounds();
	void setBounds(Rectangle rec);
	void setBounds(Insets insBnds);
	void setBounds(ICInsets insBnds);

	void paint(ICGraphics gfx);

	void getSelectionPts(ICVectorPoint vctPt);
	boolean isHit(Point pt, int tolerance);
	boolean isHit(int x, int y, int tolerance);
}
