package com.sap.platin.base.util;

import java.awt.Component;

/******************************************************************************************************************
 * Printing interface
 */
public interface GuiPrintI {

	
	/**
	 * Returns false when the user cancels the page setup dialog, and true otherwise.
	 */
	public boolean doPageSetup(boolean isShowDialog);  // isShowDialog == true -> shows page setup dialog
														// isShowdialog = false -> uses def.settings
														
	public void doPrint(Component frame);
	
}
