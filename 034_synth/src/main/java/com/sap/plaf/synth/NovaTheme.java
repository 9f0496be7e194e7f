/*
 * Bean-style holder for a theme name and path, set and read without validation.
 */
package com.sap.plaf.synth;

public class NovaTheme {
	private String mName;
	private String mPath;

	public String getPath() {
		return mPath;
	}

	public String getName() {
		return mName;
	}
	public void setPath(String path) {
		this.mPath = path;
	}

	public void setName(String name) {
		this.mName = name;
	}

}
