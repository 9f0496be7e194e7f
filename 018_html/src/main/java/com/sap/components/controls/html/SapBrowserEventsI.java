package com.sap.components.controls.html;

/**
 * This class specifies all events get from SapBrowser.These events might be
 * fired by SapBrowser to report about some action on the side
 */
public interface SapBrowserEventsI {

	/**
	 * Return arguments used by event. This method returns arguments as array
	 * (because Event adaptor also uses arrays)
	 * 
	 * @return arguments used by event.
	 */
	public Object[] getArgs();
}
