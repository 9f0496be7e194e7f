/*
 * Action event with code GuiGmuxOkCodeAction that holds an okcode string and a graph-active flag.
 * The public constructor adds both as parameters, string first, and stores them for the getters.
 * The deserialization constructor leaves them null and false.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiGmuxOkCodeAction extends GuiActionEvent {

	private String mOkcode;
	private boolean mGraphActive;
	
	
	/**
	 * @param source
	 */
	public GuiGmuxOkCodeAction(Object source, String okcode, boolean graphActive) {
		super(GuiEventType.GuiGmuxOkCodeAction, source);
		addParam(okcode);
	    mOkcode = okcode;
	    addParam(graphActive);
	    mGraphActive=graphActive;
	    
	}

	/***
	 * Only used in deserialization
	 * @param eventType
	 * @param source
	 */
	GuiGmuxOkCodeAction(int eventType, Object source) {
		super(eventType, source);
	}

	// Internal
	public String getOkcode() {
		return mOkcode;
	}

	// Internal
	public boolean isGraphActive() {
		return mGraphActive;
	}

}
