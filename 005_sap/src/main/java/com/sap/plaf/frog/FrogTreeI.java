package com.sap.plaf.frog;

import java.awt.Rectangle;

/**
* Tree support for background images and the drawing area.
*/
public interface FrogTreeI {

	/**
	 * Reports whether the tree draws a background image.
	 */
	public boolean hasBackgroundImage();

    /**
     * Returns the rectangle used for drawing.
     * @return the drawing rectangle
     */
    public Rectangle getDrawingRect();

}
