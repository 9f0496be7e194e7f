package com.sap.platin.r3.api;

/**
 * Implementation specific auto interface for class GuiToggleButton.<P>
 * Interface for GuiToggleButton. Defines which methods of GuiToggleButton are
 * accesible through the automation interface.
 */
public interface GuiToggleButtonAutoI extends GuiVComponentAutoI {
    
    /** Default value for Icon (empty string) */
    public final static String DEFAULT_ICON = "";
    /** Default value for Flushing (FALSE) */
    public final static boolean DEFAULT_FLUSHING = false;
    /** Default value for IconRight (FALSE) */
    public final static boolean DEFAULT_ICONRIGHT = false;
    
    /** Reads the icon of the button */
    public java.lang.String getIcon(); 
    /** Sets the icon of the button */
    public void setIcon(java.lang.String newValue); 
    /** Reads whether flushing is enabled for the button */
    public boolean isFlushing(); 
    /** Sets the flushing enabled for the button */
    public void setFlushing(boolean newValue); 
    /** Reads whether the icon is to be printed right of the text or not */
    public boolean isIconRight(); 
    /** Set whether the icon is to be printed right of the text or not */
    public void setIconRight(boolean newValue); 
}
