/*
 * Adds no methods to GuiContainerShellWrapper; its constructor only sets mTypeNum to 124.
 */
package com.sap.platin.r3.api.scripting;

public class GuiSplitterShellWrapper extends GuiContainerShellWrapper{

	public GuiSplitterShellWrapper(Object _vittedCet, Object _session) {
		super(_vittedCet, _session);
		mTypeNum = 124;
	}
	 
}
