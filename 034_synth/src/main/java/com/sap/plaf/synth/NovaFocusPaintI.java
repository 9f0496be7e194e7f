package com.sap.plaf.synth;

import java.awt.Rectangle;

/**
 * Implemented by UIs that report the focused element's bounds in screen coordinates.
 */
public interface NovaFocusPaintI {

	/**
	 * Returns the focus rect of the focused element
	 */
	public Rectangle getFocusInScreenBounds();
}
