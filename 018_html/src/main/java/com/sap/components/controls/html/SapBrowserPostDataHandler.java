package com.sap.components.controls.html;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.html.HTMLFormElement;

/**
 * Implementation of {@link SapBrowserPostDataHandlerI}. Stores POST
 * data handler information per ACTION and returns it
 */
public class SapBrowserPostDataHandler implements SapBrowserPostDataHandlerI {

	/**
	 * This class stores the information about POST requests
	 */
	private HashMap<String,PostDataHandlerInfo> hash = new HashMap<String,PostDataHandlerInfo>();

	/**
	 * Browser. Methods of this class can delegate to the SapBrowser
	 */
	private SapBrowser mBrowser = null;

	/**
	 * Constructor with browser reference
	 * @param browser
	 */
	SapBrowserPostDataHandler(SapBrowser browser) {
		mBrowser = browser;
	}

	public void add(String action, Document theDoc, String inFrameName,
			HTMLFormElement fORM) {
		// A later form with the same action replaces the earlier entry.
		hash.put(action, new PostDataHandlerInfo(theDoc, inFrameName, fORM));
	}

	public PostDataHandlerInfo getPostDataHandlerInfo(String action) {
		// Exact match on the whole key, including any query part.
		return hash.get(action);
	}

	public GetDataHandlerInfo getGetDataHandlerInfo(String action) {
		if (action == null) {
			return null;
		}
		for (Map.Entry<String, PostDataHandlerInfo> handlers : hash.entrySet()) {

			// get the key
			String itAction = handlers.getKey();

			// remove the parameter part of the action which is
			// separated by a question mark
			int index = itAction.indexOf('?');
			// index > 0 keeps a key that starts with '?' whole.
			if (index > 0) {
				itAction = itAction.substring(0, index);
			}

			// if the action equals the action of the get data,
			// return the stored information
			if (action.equals(itAction)) {
				PostDataHandlerInfo inf = handlers.getValue();
				return new GetDataHandlerInfo(inf.getDocument(), inf
						.getFrameName(), handlers.getKey());
			}
		}
		return null;
	}

	public SapBrowser getBrowser() {
		return mBrowser;
	}

	public long getBrowserInstanceNumber() {
		// Throws NullPointerException when the handler was built without a browser.
		return mBrowser.getInstanceNumber();
	}

	private String mPOSTData = null;
	private String mPOSTFrame = null;

	public void setPOSTData(String data, String frame) {
		this.mPOSTData = data;
		this.mPOSTFrame = frame;
	}

	public String getPOSTData() {
		return mPOSTData;
	}

	public String getPOSTFrame() {
		return mPOSTFrame;
	}
}
