package com.sap.platin.r3.api;

/** Implementation specific scripting interface for class GuiToolBar.<P>
 * Interface for GuiToolBar. Defines which properties/methods of GuiToolBar 
 * are accesible through the scripting interface.
 * <p>Sets to a more specific class type are not possible (i.e. begin with method set or get).
 * Cast the GuiComponentProxy to a more specific class instance (i.e. GuiTable)
 * to get more specific methods and properties.
 */
public interface GuiToolBarProxyI extends GuiVContainerProxyI {
    /** Sets the type of the toolbar */
    public void setToolbarType(int toolbarType);
    /** The type of the toolbar */
    public int getToolbarType();
}
