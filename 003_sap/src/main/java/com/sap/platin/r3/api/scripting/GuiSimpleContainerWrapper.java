/*
 * Adds no methods to GuiVContainerWrapper; its constructor only sets mTypeNum to 71.
 */
package com.sap.platin.r3.api.scripting;

public class GuiSimpleContainerWrapper extends GuiVContainerWrapper{

	public GuiSimpleContainerWrapper(Object _vittedCet, Object _session) {
		super(_vittedCet, _session);
		mTypeNum = 71;
	}
	 
}
