package com.sap.components.controls.abapeditor.codeblock;

import com.sap.components.controls.abapeditor.pane.DestructableI;

/**
 * Reports whether highlighting of the current code block is enabled. It returns false once
 * destroyed.
 */
public interface IsCodeBlockEnabledI extends DestructableI {

	/**
	 * Check if system is configured with Code Block enabled in user configuration
	 */
	public boolean is();
}
