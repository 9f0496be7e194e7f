/*
 * Accepts actions one at a time for registration.
 */
package com.sap.components.controls.abapeditor.actions;

public interface ActionAdderI {
	
	public void add(ActionI action);

}
