/*
 * Toolbar link that passes collapsibility and hotkey to its view. On a state change outside an
 * update, it opens its reference URL asynchronously, using the session URL and user agent.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ToolBarLinkToURLBase;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.Statics;

public class ToolBarLinkToURL extends ToolBarLinkToURLBase implements WdpStateChangedListener {

	protected void setupComponentImpl(Object c) {
		super.setupComponentImpl(c);
		ToolBarLinkToURLViewI tlw = (ToolBarLinkToURLViewI) c;
        tlw.setCollapsible(isWdpCollapsible());
        tlw.setHotKey(getWdpHotkey());
	}

	/**
	 * Shows the referenced URL.
	 */
	protected void processWdpStateChange(WdpStateChangedEvent event) {
        // Ignored while changing, so no URL is opened during an update.
        if(isChanging())
            return;
        super.processWdpStateChange(event);
	    String sessionUrl = mViewRoot.getSessionRoot().getSessionUrl();
	    // The user agent is the connection context's UserAgent service, cast to String.
	    String userAgent = (String) mViewRoot.getSessionRoot().getConnectionRoot().getConnectionContext()
        .getService("UserAgent");
        Statics.showAsyncURLinFrame(getWdpReference(), sessionUrl, userAgent);
	}
}
