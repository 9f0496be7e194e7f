/*
 * Gives read access to one completion entry's text and kind.
 */
package com.sap.components.controls.abapeditor.autocomplete;

public interface AutocompleteDataI {
	
	public Byte getKind();
	public String getValue();
	
}
