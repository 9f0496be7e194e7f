package com.sap.platin.r3.api;

/**
 * Implementation specific auto interface for class GuiTitleBar.<P>
 * Interface for GuiTitleBar. Defines which methods of GuiTitleBar are
 * accesible through the automation interface.
 */
public interface GuiTitleBarAutoI extends GuiVContainerAutoI {
}
