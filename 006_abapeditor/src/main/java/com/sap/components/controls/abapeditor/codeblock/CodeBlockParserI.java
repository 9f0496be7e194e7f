package com.sap.components.controls.abapeditor.codeblock;

import com.sap.components.controls.abapeditor.pane.DestructableI;

/**
 * 
 * A code block parser is in charge of parsing source code and returning all matching code blocks.
 * 
 *
 */
public interface CodeBlockParserI extends DestructableI {
	
	/**
	 * Returns a manager with all code blocks inside a document
	 */
	public CodeBlocksGetterI parse();
}
