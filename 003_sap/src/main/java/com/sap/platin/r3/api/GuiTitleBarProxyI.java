package com.sap.platin.r3.api;

/** Implementation specific scripting interface for class GuiTitleBar.<P>
 * Interface for GuiTitleBar. Defines which properties/methods of GuiTitleBar 
 * are accesible through the scripting interface.
 * <p>Sets to a more specific class type are not possible (i.e. begin with method set or get).
 * Cast the GuiComponentProxy to a more specific class instance (i.e. GuiTable)
 * to get more specific methods and properties.
 */
public interface GuiTitleBarProxyI extends GuiVContainerProxyI {
}
