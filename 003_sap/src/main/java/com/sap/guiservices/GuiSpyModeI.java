package com.sap.guiservices;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * This is the interface used to obtain the element info from the position of the cursor
 */
public interface GuiSpyModeI {

	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/GuiSpyModeI.java#1 $";

	/**
	 * A position under the cursor is resolved to screen bounds directly, or via getSpyCookie to a
	 * string that getSpyBounds(String) also accepts.
	 */
	public Rectangle getSpyBounds(Point aPoint);

	public Rectangle getSpyBounds(String aCookie);

	public String getSpyCookie(Point aPoint);

}
