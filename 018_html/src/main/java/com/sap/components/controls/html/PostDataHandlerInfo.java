package com.sap.components.controls.html;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLCollection;
import org.w3c.dom.html.HTMLFormElement;
import org.w3c.dom.html.HTMLInputElement;
import org.w3c.dom.html.HTMLSelectElement;
import org.w3c.dom.html.HTMLTextAreaElement;

/**
 * This class stores information which we get when we handle POST data. Every
 * instance of this class holds information about a single POST request: FORM
 * element , frame and DOM used
 */
public class PostDataHandlerInfo {

	/**
	 * Document
	 */
	private Document mDocument;
	/**
	 * Frame name
	 */
	private String mFrameName;
	/**
	 * Post data as FORM element
	 */
	private HTMLFormElement mFORMElement;

	/**
	 * Constructor must be called with Document, frame name and FORM element
	 * that represents POST data
	 * 
	 * @param theDoc
	 *            Document
	 * @param frameName
	 *            Frame name
	 * @param fORM
	 *            Post data as FORM element
	 */
	public PostDataHandlerInfo(Document theDoc, String frameName,
			HTMLFormElement fORM) {
		mDocument = theDoc;
		mFrameName = frameName;
		mFORMElement = fORM;
	}

	/**
	 * returns Document
	 * 
	 * @return document
	 */
	public Document getDocument() {
		return mDocument;
	}

	/**
	 * Returns frame name
	 * 
	 * @return frame name
	 */
	public String getFrameName() {
		return mFrameName;
	}

	/**
	 * Returns FORM element which represents post data
	 * 
	 * @return post data as FORM element
	 */
	public HTMLFormElement getFORMElement() {
		return mFORMElement;
	}

	/**
	 * Returns POST data which is retrieved from FORM element
	 * 
	 * @return post data
	 */
	public String getFormData() {
		if (mFORMElement == null) {
			return "";
		}
		// Get elements data
		StringBuilder sb = new StringBuilder();
		// Go through the elements one by one from end to begin
		HTMLCollection col = mFORMElement.getElements();
		// Elements are read from last to first, so the pairs come out in reverse document order.
		for (int i = col.getLength() - 1; i >= 0; i--) {
			Node n = col.item(i);
			if (n instanceof HTMLSelectElement) {
				HTMLSelectElement select = (HTMLSelectElement) n;
				appendPostDataToOutput(sb, select.getName(), select.getValue());
			} else if (n instanceof HTMLInputElement) {
				HTMLInputElement select = (HTMLInputElement) n;
				String _value = select.getValue();
				// We should take care about check boxes: an unchecked
				// check box is sent with an empty value
				String _type = select.getType();
				if ("checkbox".equals(_type)) {
					// An unchecked checkbox still produces a pair, with an empty value, rather
					// than being left out.
					_value = (select.getChecked() ? _value : "");
				} else if ("radio".equals(_type) && !select.getChecked()) {
					// Only the selected option of a radio group is sent
					continue;
				}
				appendPostDataToOutput(sb, select.getName(), _value);
			} else if (n instanceof HTMLTextAreaElement) {
				HTMLTextAreaElement select = (HTMLTextAreaElement) n;
				appendPostDataToOutput(sb, select.getName(), select.getValue());
			}
		}
		String result = sb.toString();
		// Drops the trailing '&' added after the last pair; with no named element the result is
		// null, while a missing form gives "".
		return (result.length() > 0) ? result.substring(0, result.length() - 1)
				: null;
	}

	/**
	 * Utility methods which appends name=value pairs to the POST data output.
	 * Special characters inside values are encoded one-by-one
	 * 
	 * @param output
	 *            output buffer
	 * @param key
	 *            element name
	 * @param value
	 *            element value
	 */
	private void appendPostDataToOutput(StringBuilder output, String key,
			String value) {
		// Elements without a name produce no pair at all, and a null value gives "name=" with
		// nothing after it.
		if (key != null) {
			output.append(key);
			output.append("=");
			if (value != null) {
				for (int i = 0; i < value.length(); i++) {
					char c = value.charAt(i);
					// Only these five characters are percent-encoded; spaces and non-ASCII
					// characters are written as they are. For example "a&b" becomes "a%26b".
					switch (c) {
					case '+':
						output.append("%2B");
						break;
					case '&':
						output.append("%26");
						break;
					case '%':
						output.append("%25");
						break;
					case '=':
						output.append("%3D");
						break;
					case '!':
						output.append("%21");
						break;
					default:
						output.append(c);
					}
				}
			}
			output.append("&");
		}
	}
}
