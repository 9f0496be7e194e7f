package com.sap.components.controls.toolBar;

import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.GuiButtonI;
import com.sap.platin.r3.control.GuiToggleButtonI;

/** Common interface of the GUI scripting wrappers for toolbar buttons,
 * separators, toggle buttons and drop down buttons.
 */

public interface GuiSapToolBarComponentI
	extends GuiVComponentI, GuiButtonI, GuiToggleButtonI {
}
