package com.sap.components.controls.abapeditor.actions;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * <h1>Interface of the editor actions</h1> Extends the javax.swing.Action
 * interface with the action's name, shortcut, display text and type.
 */
public interface ActionI extends Action {

	public String getName();

	/**
	 * May return null for actions with no key binding.
	 */
	public KeyStroke getShortcut();

	public String getText();

	public ActionE getType();

	/**
	 * @return True if the action can be performed, otherwise false.
	 */
	public boolean shallExecute();

}
