/*
 * Global debug switches for the shapes package, held in static fields; the private constructor
 * prevents instances.
 */
package com.briviVex.gui.shapes;

public class ICShapeUtil
{
//##### Attributes
	public static boolean DEBUG_EVENTS			= false;
	public static boolean DEBUG_TIMER			= false;
	public static boolean DEBUG_INVALIDATE	= false;
	public static boolean DEBUG_REVALIDATE	= false;
	public static boolean DEBUG_REDRAW			= false;
	public static boolean DEBUG_LAYOUT			= true;
	public static boolean DEBUG_TRACKING		= false;

//##### Util
	private ICShapeUtil() { }

}
