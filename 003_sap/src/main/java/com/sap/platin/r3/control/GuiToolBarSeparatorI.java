package com.sap.platin.r3.control;

import com.sap.platin.r3.api.GuiToolBarSeparatorAutoI;
import com.sap.platin.r3.cfw.GuiVComponentI;

/**
 * This interface defines public attributes and methods of the ToolBarSeparator control,
 * which are offered to SAP extensions by the GUI framework for integration in
 * SAP branches.
 */
public interface GuiToolBarSeparatorI extends GuiVComponentI, GuiToolBarSeparatorAutoI {
}
