/*
 * Looks up actions by ActionE type or lists them all, and can be destroyed.
 */
package com.sap.components.controls.abapeditor.actions;

import com.sap.components.controls.abapeditor.pane.DestructableI;

import java.util.List;

public interface ActionGetterI extends DestructableI{
	
	public ActionI get(ActionE type);
	
	public List<ActionI> getAll();
	

}
