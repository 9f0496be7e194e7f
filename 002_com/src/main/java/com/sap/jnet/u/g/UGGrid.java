/*
 * Draws a grid in a given color over a rectangle, restoring the graphics color afterwards.
 */
package com.sap.jnet.u.g;

public class UGGrid extends UGObject
{
	// draws full grid lines if the crosses would touch, else a cross at every grid point
	public static void drawRaw(java.awt.Graphics graphics2D, java.awt.Color color,
            java.awt.Rectangle visibleRct,
            int sizeX, int sizeY, int deltaX, int deltaY)
	{
		java.awt.Color saveC = graphics2D.getColor();

		graphics2D.setColor(color);

		// Both axes must satisfy the test, e.g. sizeX 10 with deltaX 5 passes; the loops stop at
		// visibleRct.width and height, which act as end coordinates.
		if (sizeX <= deltaX*2 && sizeY <= deltaY*2)
		{
			for (int x = visibleRct.x; x <= visibleRct.width; x += sizeX)
				graphics2D.drawLine(x, visibleRct.y, x, visibleRct.height);
			for (int y = visibleRct.y; y <= visibleRct.height; y += sizeY)
				graphics2D.drawLine(visibleRct.x, y, visibleRct.width, y);
		}
		else
		{
			for (int x = visibleRct.x; x <= visibleRct.width; x += sizeX)
			{
				for (int y = visibleRct.y; y <= visibleRct.height; y += sizeY)
				{
					// Each cross reaches deltaY above and below and deltaX left and right of the
					// grid point.
					graphics2D.drawLine(x, y - deltaY, x, y + deltaY);
					graphics2D.drawLine(x - deltaX, y, x + deltaX, y);
				}
			}
		}

		graphics2D.setColor(saveC);
	}

}
