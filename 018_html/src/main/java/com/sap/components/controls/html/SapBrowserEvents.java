package com.sap.components.controls.html;

/**
 * This class contains all events (with ID) which are supported by SapBrowser.
 * Now the following events are supported: <li>{@link #ID_SAPEVENT}: event
 * notifies about short URL</li> <li>{@link #ID_NAVIGATE_COMPLETE}: event which
 * notifies that document was fully loaded</li> <li>
 * {@link #ID_CTXMENU_SELECTED}: event notifies that context menu was selected</li>
 * <li>{@link #ID_CTXMENU_REQUEST}: event notifies about request context menu
 * for some object</li>
 */
public enum SapBrowserEvents {
	/**
	 * IDs are returned by getListenerMethodID and getID, so changing these numbers changes what
	 * listeners receive.
	 */
	ID_SAPEVENT(1), ID_NAVIGATE_COMPLETE(2), ID_CTXMENU_SELECTED(3), ID_CTXMENU_REQUEST(
			4);

	/**
	 * ID value
	 */
	private final int mID;

	/**
	 * Constructor for enum.
	 * 
	 * @param value
	 *            value
	 */
	private SapBrowserEvents(int value) {
		mID = value;
	}

	/**
	 * Returns ID
	 * 
	 * @return ID
	 */
	public int getID() {
		return mID;
	}
}
