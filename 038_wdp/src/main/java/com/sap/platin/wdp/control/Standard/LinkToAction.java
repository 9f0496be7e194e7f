/*
 * Controller that pushes a LinkToAction element's type, popup-menu presence and hotkey into its
 * view. It disables the view when the action manager has no onAction command for the element. View
 * state changes become action events.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.LinkToActionBase;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.mgr.WdpActionManager;

/**
 * <code>LinkToAction</code> is the controller for <code>LinkToAction</code> elements of the component model.
 *
 */
public class LinkToAction extends LinkToActionBase implements WdpStateChangedListener {


	protected void setupComponentImpl(Object c) {
		super.setupComponentImpl(c);

		LinkToActionViewI view = (LinkToActionViewI) c;

		view.setType(getWdpType());
		view.setPopupMenuFlag(getWdpMenu() != null);

		//Disable the link if there is no event handler defined
		WdpActionManager actionMgr = mViewRoot.getSessionRoot().getActionManager();
		if (actionMgr != null) {
			// The lookup key joins the view id and element id with a dot: view "V1" and id "L1"
			// give "V1.L1". Without a view id, the element id alone is used.
			String command = actionMgr.getEventCommand(getViewId() != null ? getViewId() + "." + getWdpId() : getWdpId(), "onAction");
			if (command == null)
				view.setWdpEnabled(false);
		}
		view.setHotKey(getWdpHotkey());
	}

	protected void processWdpStateChange(WdpStateChangedEvent event) {
		if (isChanging()) return;
		
		super.processWdpStateChange(event);
		
		// Only an enabled link whose change event has trigger 0 fires the action event.
		if (isWdpEnabled() && event.getTrigger() == 0) {
			WdpActionEvent ev = new LinkToActionBase.ActionEvent();
			fireEvent(ev);
		}
	}

}
