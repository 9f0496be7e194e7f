package com.sap.components.controls.html;

import java.util.EventObject;

/**
 * Event generated inside {@link SapBrowserI}
 */
public class SapBrowserBeforeNavigateEvent extends EventObject implements
		SapBrowserEventsI {

	private static final long serialVersionUID = 8791186129553559915L;

	/**
	 * Frame name
	 */
	private String mFrameName;
	
	/**
	 * Post data length
	 */
	private int mPostDataLength;
	
	/**
	 * URL
	 */
	private String mUrl;

	/**
	 * Creates new SAP event
	 * 
	 * @param source
	 *            Event source
	 * @param frameName
	 *            Frame name
	 * @param postDataLength
	 *            Post data length
	 * @param url
	 *            URL
	 */
	public SapBrowserBeforeNavigateEvent(Object source, String frameName,
			int postDataLength, String url) {
		super(source);
		mFrameName = frameName;
		mPostDataLength = postDataLength;
		mUrl = url;
	}

	/**
	 * Creates new SAP event
	 * 
	 * @param source
	 *            Event source
	 * @param frameName
	 *            Frame name
	 * @param url
	 *            URL
	 */
	public SapBrowserBeforeNavigateEvent(Object source, String frameName, String url) {
		this(source, frameName, 0, url);
	}

	public Object[] getArgs() {
		// Always eight slots, because DoSAPEVENT takes exactly eight URL strings; slots that are
		// not used stay "".
		String[] urlArr = { "", "", "", "", "", "", "", "" };
		if (mUrl != null) {
			int theLen = mUrl.length();
			int i;
			// The URL is sent in at most 8 pieces of 256 characters
			for (i = 0; i < theLen / 256 && i < urlArr.length; i++) {
				// The end index (i+1)*256 is exclusive, so
				// each full piece holds 256 characters.
				urlArr[i] = mUrl.substring(i * 256, (i + 1) * 256);
			}
			if (i < urlArr.length) {
				// The remainder goes to the slot after the last full chunk; for a 600-character
				// URL, slots 0 and 1 get the full chunks and slot 2 gets 512..600.
				urlArr[i] = mUrl.substring(i * 256, theLen);
			}
			// Longer URLs can not be sent completely
			if (theLen >= (256 << 3)) {
				// Print diagnostics to the out
				System.err
						.println("Error when sendind url parameter: parameter might be too long to work properly");
				System.err.println("parameter length = " + theLen
						+ ", maximum allowed = " + (256 << 3) + " character ");
				System.err.println("URL = " + mUrl);
			}
		}
		// The order matches the DoSAPEVENT parameters: frame, post data length, and then the eight
		// URL pieces.
		Object[] args = { mFrameName, mPostDataLength, urlArr[0], urlArr[1],
				urlArr[2], urlArr[3], urlArr[4], urlArr[5], urlArr[6],
				urlArr[7] };
		return args;
	}

	public int getID() {
		return SapBrowserEvents.ID_SAPEVENT.getID();
	}

	public String getFrameName() {
		return mFrameName;
	}

	public int getPostDataLength() {
		return mPostDataLength;
	}

	public String getUrl() {
		return mUrl;
	}

	/**
	 * Returns the default string representation of the event
	 * 
	 * @return string representation
	 */
	public String toString() {
		return super.toString();
	}

	/**
	 * @param url
	 *            sets URL
	 */
	void setURL(String url) {
		mUrl = url;
	}
}
