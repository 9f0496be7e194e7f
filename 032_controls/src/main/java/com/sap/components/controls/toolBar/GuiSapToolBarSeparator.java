/*
 * Separator variant that differs from the base only in reporting the Personas type
 * "GuiToolbarSeparator".
 */
package com.sap.components.controls.toolBar;

import com.sap.platin.r3.control.GuiToolBarSeparatorI;

/**
 * Gui scripting wrapper for <code>SapToolbarSeparator</code> in <code>SapToolBar</code>.
 **/

public class GuiSapToolBarSeparator extends GuiSapToolBarComponent implements GuiToolBarSeparatorI {

	public GuiSapToolBarSeparator (SapToolBar tb, String id) {
		super (tb, id);
	}

	@Override
	public String getPersonasType() {return "GuiToolbarSeparator";}

}
