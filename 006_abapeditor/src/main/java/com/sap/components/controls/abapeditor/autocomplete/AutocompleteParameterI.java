package com.sap.components.controls.abapeditor.autocomplete;

/**
 * Caret position and context start of an autocomplete request; lines and columns as produced by
 * the getter.
 */
public interface AutocompleteParameterI {
	
	/**
	 * Returns Autcomplete context string 
	 * 
	 * @return Autcomplete context string
	 * */
	public String getContext();
	
	/**
	 * Returns Autocomplete selected position line
	 * */
	public int getLine();
	
	/**
	 * Returns Autocomplete selected position column
	 * */
	public int getColumn();
	
	/**
	 * Returns Autocomplete beginning of the autocomplete context 
	 * */
	public int getBeginLine();
	
	/**
	 * Returns the column number of the autocomplete context
	 * */
	public int getBeginColumn();
	
	/**
	 * Returns Autcomplete context string versionID#line#column
	 * 
	 * @return Autcomplete context string versionID#line#column
	 * */
	public String getParameter();
	
	/**
	 * Version number that also leads the parameter string.
	 */
	public int getVersion();
	
}
