/*
 * List resource bundle giving the mcos application its find dialog title text.
 */
package com.sap.jnet.apps.mcos;

import java.util.ListResourceBundle;

public class JNetTexts extends ListResourceBundle {
	static final Object[][] contents = {
		{"JNcFindDialog.TITLE",		"Something else"}
	};
	public Object[][] getContents() {
		return contents;
	}
}
