package com.sap.platin.base.scripting;

/**
 * specific interface for the main window to get data required for
 * the GuiScriptRecorder class
 * Warning: internal use only
 * Adding methods to this interface is an incompatible interface change
 */
public interface GuiScriptMainWindowI  {
    /**
     * Width and height become the first two parameters of the scripted resizeWorkingPane call for
     * the initial event list.
     */
    int getWorkingPaneWidth();
    int getWorkingPaneHeight();
}
