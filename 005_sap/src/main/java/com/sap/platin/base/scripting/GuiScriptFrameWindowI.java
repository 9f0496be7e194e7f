package com.sap.platin.base.scripting;

import com.sap.platin.base.cfw.BasicContainerI;

/**
 * Interface for the frame window
 */
public interface GuiScriptFrameWindowI {
    /**
     * GuiScriptRecorder casts the window to GuiScriptMainWindowI, so frame windows passed to it
     * must implement both interfaces.
     */
    BasicContainerI getUserArea();
}
