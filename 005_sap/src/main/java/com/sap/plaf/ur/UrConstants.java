package com.sap.plaf.ur;

/**
 * <br><b>Common Constants and shareable data for the Ur L&f</b><p>This class
 * provides the constants for using style sheets e. g. the default style sheet
 * and collection for using shared style informations
 * <p>
 */
public class UrConstants
{
	/**
	 * Identification String of the File Revision
	 */
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/plaf/ur/UrConstants.java#1 $"; 
	
	/**
	 * Symbol for Ur L&f specific parameters in style sheet for Metal 'Look and Feel'
	 */
	public static final String URPARAMETER    = "par";
	
	/**
	 * Symbol for Ur L&f prefix needed in ThemeInfo class
	 */
	public static final String URTHEMEPREFIX  = "Ur";
	
	/**
	 * Symbol of the default theme
	 */
	public static final String URDEFAULTTHEME = "UrTradeshow";
}
