/*
 * Action event with code GuiGmuxDataAction that carries a byte array and a graph-active flag. The
 * public constructor adds both as parameters, data first, and keeps them for the getters.
 * GuiEventType.translateToScript writes no script entry for this event.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

public class GuiGmuxDataAction extends GuiActionEvent {

	private byte [] mData;
	private boolean 	mGraphActive;
	
	/**
	 * @param source
	 */
	public GuiGmuxDataAction(Object source, byte [] data, boolean graphActive) {
		super( GuiEventType.GuiGmuxDataAction, source);
        addParam(data);
        mData = data;
		addParam(graphActive);
		mGraphActive = graphActive;
	}


	/***
	 * Only used in deserialization
	 * @param eventType
	 * @param source
	 */
	GuiGmuxDataAction(int eventType, Object source) {
		super(eventType, source);
	}

	// Internal
	public byte [] getData() {
		return mData ;
	}
	
	public boolean isGraphActive() {
		return mGraphActive;
	} 
 }
