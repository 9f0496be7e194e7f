package com.sap.platin.r3.api;

/** Implementation specific scripting interface for class GuiToggleButton.<P>
 * Interface for GuiToggleButton. Defines which properties/methods of GuiToggleButton 
 * are accesible through the scripting interface.
 * <p>Sets to a more specific class type are not possible (i.e. begin with method set or get).
 * Cast the GuiComponentProxy to a more specific class instance (i.e. GuiTable)
 * to get more specific methods and properties.
 */
public interface GuiToggleButtonProxyI extends GuiVComponentProxyI {
    /** Reads the icon of the button */
    public String getIcon();
    /** Sets the icon of the button */
    public void setIcon(String icon);
    /** Reads whether flushing is enabled for the button */
    public boolean isFlushing();
    /** Sets the flushing enabled for the button */
    public void setFlushing(boolean flushing);
    /** Reads whether the icon is to be printed right of the text or not */
    public boolean isIconRight();
    /** Set whether the icon is to be printed right of the text or not */
    public void setIconRight(boolean iconRight);
}
