/*
 * Supplies the autocompletion parameters for the current caret position.
 */
package com.sap.components.controls.abapeditor.autocomplete;

public interface AutocompleteParametersGetterI {
	
	public AutocompleteParameterI get();
	
}
