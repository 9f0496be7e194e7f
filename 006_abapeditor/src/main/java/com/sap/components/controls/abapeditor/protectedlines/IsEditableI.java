package com.sap.components.controls.abapeditor.protectedlines;

/**
 * Answers whether a document position or range may be changed given the current protected lines.
 */
public interface IsEditableI {

	/**
	 * Returns true if the given offset is editable.
	 *
	 * @param offset -
	 * @return true if editable else false
	 */
	boolean is(int offset);


	/**
	 * Returns true if all offsets between start offset and end offset are
	 * editable. The end offset is calculated out of start offset + given
	 * length.
	 *
	 * @param offset -
	 * @param length -
	 * @return true if editable else false
	 */
	boolean is(int offset, int length);
}
