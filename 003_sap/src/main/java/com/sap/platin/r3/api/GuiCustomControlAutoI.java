package com.sap.platin.r3.api;

/**
 * Automation interface for GuiCustomControl.
 */
public interface GuiCustomControlAutoI
    extends GuiVContainerAutoI
{

}
