package com.sap.components.controls.html;

import java.util.EventObject;

/**
 * Event notify that navigate is completed
 */
public class SapBrowserNavigateCompleteEvent extends EventObject implements
		SapBrowserEventsI {

	private static final long serialVersionUID = -4630522198028442024L;

	/**
	 * URL 
	 */
	private String mUrl;
	
	/**
	 * Constructor of event
	 * @param source event source 
	 * @param url URL
	 */
	public SapBrowserNavigateCompleteEvent(Object source, String url) {
		super(source);
		mUrl = url;
	}

	/**
	 * The single URL argument; it may be null.
	 */
	public Object[] getArgs() {
		return new Object[] {mUrl};
	}

	public int getID() {
		return SapBrowserEvents.ID_NAVIGATE_COMPLETE.getID();
	}

	/**
	 * Returns the default string representation of the event
	 * @return string representation
	 */
	public String toString() {
		return super.toString();
	}
}
