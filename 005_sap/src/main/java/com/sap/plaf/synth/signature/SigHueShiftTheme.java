package com.sap.plaf.synth.signature;

/**
 * A hue shift theme: a display name and the hue shift value applied to the design's colors and
 * images.
 */
public class SigHueShiftTheme {
	/**
	 * Name and value are stored as given; no null or range check is made here.
	 */
	private String mName;
	private int mValue;

	public SigHueShiftTheme(String name, int value) {
		mName = name;
		mValue = value;
	}

	public String getName() {
		return mName;
	}

	public int getValue() {
		return mValue;
	}
}
