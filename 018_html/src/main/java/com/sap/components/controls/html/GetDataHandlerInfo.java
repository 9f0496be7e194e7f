package com.sap.components.controls.html;

import org.w3c.dom.Document;

/**
 * This class stores information which we get when we handle GET data. Every
 * instance of this class holds information about a single GET request: action
 * destination, frame and DOM used
 */
public class GetDataHandlerInfo {

	/**
	 * Document
	 */
	private Document mDocument;
	/**
	 * Frame name
	 */
	private String mFrameName;
	/**
	 * Action
	 */
	private String mAction;

	/**
	 * Constructor must be called with Document, Frame name and Action
	 * 
	 * @param theDoc
	 *            Document
	 * @param mFrameName
	 *            Frame name
	 * @param mAction
	 *            Action
	 */
	public GetDataHandlerInfo(Document theDoc, String mFrameName, String mAction) {
		// The action is stored as passed; getOriginalAction returns it unchanged, including any
		// part after a question mark.
		this.mDocument = theDoc;
		this.mFrameName = mFrameName;
		this.mAction = mAction;
	}

	/**
	 * Returns document
	 * 
	 * @return Document
	 */
	public Document getDocument() {
		return mDocument;
	}

	/**
	 * Get frame name
	 * 
	 * @return Frame name
	 */
	public String getFrameName() {
		return mFrameName;
	}

	/**
	 * Returns original action
	 * 
	 * @return Original action
	 */
	public String getOriginalAction() {
		return mAction;
	}
}
