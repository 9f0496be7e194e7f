/*
 * Pairs a completion text with its kind byte, each kept exactly as passed, nulls included.
 */
package com.sap.components.controls.abapeditor.autocomplete;

public class AutocompleteData implements AutocompleteDataI {
	
	private Byte mKind;
	private String mValue;
	
	public AutocompleteData(String pValue, Byte pKind) {
		mValue = pValue;
		mKind = pKind;
	}

	@Override
	public Byte getKind() {
		return mKind;
	}

	@Override
	public String getValue() {
		return mValue;
	}
	
}
