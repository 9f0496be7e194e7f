/*
 * Toolbar link that passes collapsibility and hotkey to its view. On a state change outside an
 * update, it fires an action event when enabled.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ToolBarLinkToActionBase;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

public class ToolBarLinkToAction extends ToolBarLinkToActionBase implements WdpStateChangedListener {

	protected void setupComponentImpl(Object c) {
		super.setupComponentImpl(c);
		ToolBarLinkToActionViewI tlw = (ToolBarLinkToActionViewI) c;
        tlw.setCollapsible(isWdpCollapsible());
        tlw.setHotKey(getWdpHotkey());
	}

	/**
	 * Raises the action event if the link is enabled.
	 */
	protected void processWdpStateChange(WdpStateChangedEvent event) {
        // Returning early while changing keeps updates from raising actions.
        if(isChanging())
            return;
        super.processWdpStateChange(event);
        // A disabled link still runs the base handling but fires no action.
        if (isWdpEnabled()) {
            WdpActionEvent ev = new ToolBarLinkToActionBase.ActionEvent();
            fireEvent(ev);
        }
	}
}
