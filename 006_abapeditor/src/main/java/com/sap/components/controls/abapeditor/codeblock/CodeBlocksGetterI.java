package com.sap.components.controls.abapeditor.codeblock;

import java.util.List;

/**
 * 
 * Provides access to the code blocks found in a source code
 * 
 *
 */
public interface CodeBlocksGetterI {

	/**
	 * Get a code block for a specific text offset
	 * @param offset Text offset to search for code block
	 * @return Matching code block, or NULL if no code block has been found
	 */
	public CodeBlockI get(int offset);
	
	/**
	 * Returns all code blocks inside a document
	 */
	public List<CodeBlockI> getAll();
}
