package com.sap.components.controls.abapeditor.protectedlines;

/**
 * The purpose of an protected line is to prevent the user from editing specifc
 * lines in the editor.
 */
public interface ProtectedLineI extends Comparable<ProtectedLineI> {

	/**
	 * Returns the document line number of this protected line.
	 */
	int getLine();
}
