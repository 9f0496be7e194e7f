/*
 * Controller that keeps a menu check box's checked state in step with its view. Setup pushes the
 * enabled flag, text, direction and checked state to the view. setupFromEditorImpl reads the
 * checked state back into the element. Each state change outside isChanging fires a toggle event.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MenuCheckBoxBase;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

/**
 * <code>MenuCheckBox</code> is the controller for <code>MenuCheckBox</code> elements 
 * of the component model.
 *
 */
public class MenuCheckBox extends MenuCheckBoxBase implements WdpStateChangedListener {

	public MenuCheckBox() {
		setCacheDelegate(false);
	}



	protected void setupComponentImpl(Object component) {
		super.setupComponentImpl(component);

		MenuCheckBoxViewI view = (MenuCheckBoxViewI) component;

		view.setWdpEnabled(isWdpEnabled());
		// Appends "..." when more info is needed, so "Options" becomes "Options...".
		view.setText(isWdpNeedsMoreInfo() ? getWdpText() + "..." : getWdpText());
		view.setTextDirection(getWdpTextDirection());
		view.setChecked(isWdpChecked());
	}

	protected void setupFromEditorImpl(Object c) {
		if (c == null)
			return;
		super.setupFromEditorImpl(c);

		MenuCheckBoxViewI cb = (MenuCheckBoxViewI) c;

		setWdpChecked(cb.isChecked());
	}

	protected void processWdpStateChange(WdpStateChangedEvent event) {
		if (isChanging())
			return;
		super.processWdpStateChange(event);

		//Fall back to the event source when there is no AWT component.
		Object c = getAWTComponent() == null ? event.getSource() : getAWTComponent();

			// The toggle event carries the checked state read from the view at the moment of the
			// change.
			WdpActionEvent ev = new MenuCheckBoxBase.ToggleEvent(((MenuCheckBoxViewI) c).isChecked());
		fireEvent(ev);
	}

}
