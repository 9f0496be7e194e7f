package com.sap.platin.r3.api;

/**
 * Implementation specific auto interface for class GuiToolBarSeparator.<P>
 * Interface for GuiToolBarSeparator. Defines which methods of GuiToolBarSeparator are
 * accesible through the automation interface.
 */
public interface GuiToolBarSeparatorAutoI extends GuiVComponentAutoI {
}
