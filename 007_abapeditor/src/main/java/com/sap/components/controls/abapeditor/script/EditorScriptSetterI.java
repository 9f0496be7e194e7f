package com.sap.components.controls.abapeditor.script;

import com.sap.components.controls.abapeditor.actions.ActionGetterI;

/**
 * Lets the owner inject the action table after construction. It must be called before any action
 * method runs.
 */
public interface EditorScriptSetterI {
	/**
	 * Set the available actions
	 * 
	 * @param actions
	 *            actions
	 */
	void setActions(ActionGetterI actions);
}
