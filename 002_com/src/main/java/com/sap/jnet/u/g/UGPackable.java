/*
 * Declares one method that makes an implementer ensure its dimension for a given Graphics,
 * reporting a boolean.
 */
package com.sap.jnet.u.g;

import java.awt.Graphics;

public interface UGPackable {
	public boolean ensureDimension(Graphics g);
}
