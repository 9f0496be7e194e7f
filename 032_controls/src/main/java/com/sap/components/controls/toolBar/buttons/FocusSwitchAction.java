package com.sap.components.controls.toolBar.buttons;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * A generic FocusListener which forwards the focus
 * a component gains to its target.
 */
class FocusSwitchAction
	implements FocusListener
{
  public static final String __PerforceId =
    "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/FocusSwitchAction.java#1 $";

	Component target;

	public FocusSwitchAction(Component c)
	{
		target = c;
	}

	/**
	 * Request focus for its target.
	 */
	public void focusGained(FocusEvent e)
	{
	    target.requestFocusInWindow();
	}

	public void focusLost(FocusEvent e)
	{ }
}
