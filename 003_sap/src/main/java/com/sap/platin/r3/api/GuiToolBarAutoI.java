package com.sap.platin.r3.api;

/**
 * Implementation specific auto interface for class GuiToolBar.<P>
 * Interface for GuiToolBar. Defines which methods of GuiToolBar are
 * accesible through the automation interface.
 */
public interface GuiToolBarAutoI extends GuiVContainerAutoI {
    
    /** Constants for toolbartype getter/setter */
    public final static int TOOLBAR_TYPE = 0;
    /**
     * The two type codes are 0 and 1; the setter's parameter is a plain int, so nothing shown
     * limits it to these values.
     */
    public final static int BUTTONBAR_TYPE = 1;
    
    /** Default value for ToolBarType (BUTTONBAR_TYPE) */
    public final static int DEFAULT_TOOLBARTYPE = BUTTONBAR_TYPE;
    
    /** The type of the toolbar */
    public int getToolbarType(); 
    /** Sets the type of the toolbar */
    public void setToolbarType(int newValue); 
}
