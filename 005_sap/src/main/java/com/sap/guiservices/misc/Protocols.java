package com.sap.guiservices.misc;

/**
 * String helpers for the SAP GUI protocols and their "gui" prefixed variants.
 */

public class Protocols 
{
	/**
	 * Prepending this prefix to a protocol name gives its "gui" variant, for example "gui" +
	 * "sapr3" is "guisapr3".
	 */
	public final static String GUI_PREFIX = "gui";
	public final static String SAPHTML = "saphtml";
	public final static String SAPHTMLP = "saphtmlp";
	public final static String SAPR3 = "sapr3";
	public final static String GUISAPHTML = "guisaphtml";
	public final static String GUISAPHTMLP = "guisaphtmlp";
	public final static String GUISAPR3 = "guisapr3";
	
	/**
	 * Namespaces include "://", so the prefix checks match only real protocol schemes.
	 */
	public final static String SAPHTML_NAMESPACE = SAPHTML + "://";
	public final static String SAPHTMLP_NAMESPACE = SAPHTMLP + "://";
	public final static String SAPR3_NAMESPACE = SAPR3 + "://";
	public final static String GUISAPHTML_NAMESPACE = GUISAPHTML + "://";
	
	// These strings are the fully qualified names of the protocol handler classes
	public final static String GUISAPHTML_HANDLER_CLASS = "com.sap.guiservices.protocols.guisaphtml.Handler";
	/**
	 * Each handler class name ends in the protocol name as its package, and the prefixed protocols
	 * map to these handlers.
	 */
	public final static String GUISAPHTMLP_HANDLER_CLASS = "com.sap.guiservices.protocols.guisaphtmlp.Handler";
	public final static String GUISAPR3_HANDLER_CLASS = "com.sap.guiservices.protocols.guisapr3.Handler";
	
	/**
	 * This method prepends the gui prefix to the urlString if needed.
	 * Returns the same string in all other cases
	 * @param urlString url which needs to get prefix
	 * @return new prefixed String
	 */
	public static String prependGuiPrefix(String urlString)
	{
		if (urlString != null && 
				(urlString.startsWith(SAPHTML_NAMESPACE) || urlString.startsWith(SAPHTMLP_NAMESPACE) || urlString.startsWith(SAPR3_NAMESPACE)))
			return GUI_PREFIX + urlString;

		// Already prefixed URLs and other schemes are returned as they are, so calling this twice
		// adds the prefix only once.
		return urlString;
	}
	
	/**
	 * This method strips the gui prefix from a proper string if necessary
	 * @param urlString
	 * @return url without gui prefix
	 */
	
	public static String stripGuiPrefix(String urlString)
	{
		if (urlString != null && 
				(urlString.startsWith(GUISAPHTML) || urlString.startsWith(GUISAPHTMLP) || urlString.startsWith(GUISAPR3)))
			return urlString.substring(GUI_PREFIX.length());
		else
			return urlString;
	}
}
