package com.sap.components.controls.abapeditor.find;

/**
 * Search direction relative to the current selection in the pane.
 */
public enum FindTypeE {
    /**
     * finds next occurrence of text
     */
    Next,

	/**
	 * finds previous occurrence of text
	 */
    Previous;
}
