package com.sap.plaf.synth;

import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Interface for synthUI that paints a focus rect.
 * 
 */
public interface NovaFocusRectI {

	/**
	 * Returns the focus rect of the focused element
	 */
	public Rectangle getFocusRect(JComponent component);
}
