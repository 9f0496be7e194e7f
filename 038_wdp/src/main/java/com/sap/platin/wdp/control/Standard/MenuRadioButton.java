/*
 * Controller for a menu radio button that compares the element's selected key with its own key to
 * select. The view is shown selected when they match. A selected view writes the key to select
 * back as the selected key. Each state change fires a select event carrying that key.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MenuRadioButtonBase;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

/**
 * <code>MenuRadioButton</code> is the controller for <code>MenuRadioButton</code> elements 
 * of the component model
 *
 */
public class MenuRadioButton extends MenuRadioButtonBase implements WdpStateChangedListener {

	public MenuRadioButton() {
		setCacheDelegate(false);
	}

	protected void setupComponentImpl(Object c) {
		if (c == null)
			return;

		super.setupComponentImpl(c);

		MenuRadioButtonViewI view = (MenuRadioButtonViewI) c;

		view.setEnabled(isWdpEnabled());
		view.setText(isWdpNeedsMoreInfo() ? getWdpText() + "..." : getWdpText());
		view.setTextDirection(getWdpTextDirection());
		view.setWdpEnabled(isWdpEnabled());

		// With no selected key the view's selection is left untouched; selected key "B" with key
		// "A" deselects.
		if (getWdpSelectedKey() != null)
			view.setSelected(getWdpSelectedKey().equals(getWdpKeyToSelect()));
	}

	protected void setupFromEditorImpl(Object c) {
		if (c == null)
			return;

		super.setupFromEditorImpl(c);

		MenuRadioButtonViewI view = (MenuRadioButtonViewI) c;

		if (view.isSelected())
			setWdpSelectedKey(getWdpKeyToSelect());
	}

	protected void processWdpStateChange(WdpStateChangedEvent ev) {
		if (isChanging())
			return;
		super.processWdpStateChange(ev);

		WdpActionEvent ae = new MenuRadioButtonBase.SelectEvent(getWdpKeyToSelect());
		fireEvent(ae);
	}
}
