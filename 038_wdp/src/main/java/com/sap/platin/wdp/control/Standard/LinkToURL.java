/*
 * Controller that copies a LinkToURL element's type, popup-menu presence and hotkey into its view.
 * On each state change, outside isChanging, it opens the element's reference through Statics with
 * the session URL.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.LinkToURLBase;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.Statics;

/**
 * <code>LinkToURL</code> is the controller for <code>com.sap.SAPWebControls.LinkToURL</code> elements 
 * of the component model.
 *
 */
public class LinkToURL extends LinkToURLBase implements WdpStateChangedListener {


	protected void setupComponentImpl(Object c) {
		super.setupComponentImpl(c);

		LinkToURLViewI lw = (LinkToURLViewI) c;

		lw.setType(getWdpType());
		lw.setPopupMenuFlag(getWdpMenu() != null);
		lw.setHotKey(getWdpHotkey());
	}

	protected void processWdpStateChange(WdpStateChangedEvent event) {
		if (isChanging()) return;
		
		super.processWdpStateChange(event);
		
		String sessionUrl = mViewRoot.getSessionRoot().getSessionUrl();
		// The user agent is the connection context's "UserAgent" service, cast to String.
		String userAgent = (String)mViewRoot.getSessionRoot().getConnectionRoot().getConnectionContext().getService("UserAgent");
		Statics.showAsyncURLinFrame(getWdpReference(), sessionUrl, userAgent);
	}

}
