package com.sap.components.controls.abapeditor.codeblock;

import com.sap.components.controls.abapeditor.pane.DestructableI;

/**
 * 
 * A CodeBlock scheduler is in charge of detecting differences inside a typed source code
 * 
 *
 */
public interface CodeBlockSchedulerI extends DestructableI, CodeBlocksGetterI{

	/**
	 * Returns true if and only if there are no current changes in the document, i.e. if there is no
	 * need to call parser again. This shall be checked before each query.
	 *
	 */
	public boolean isConsistent();
	
	/**
	 * Executes parsing code
	 */
	public void parse();
}
