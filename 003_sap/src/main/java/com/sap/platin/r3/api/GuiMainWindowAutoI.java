package com.sap.platin.r3.api;

/**
 * GuiMainWindow interface.
 *
 */
public interface GuiMainWindowAutoI extends GuiFrameWindowAutoI
{
}
