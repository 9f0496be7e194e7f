package com.sap.components.controls.abapeditor.codeblock;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;

/**
 * 
 * Setter interface used to complete a CodeBlock.
 *
 */
public interface CodeBlockSetterI {

	/**
	 * Add an element to the list of elements to be highlighted
	 * @param token New token to highlight
	 */
	public void addHighlightable(AbapEditorTokenI token);
	
	/**
	 * Closes the current code block with new element
	 * @param token New token to close the code block with
	 */
	public void setCloser(AbapEditorTokenI token);
}
