package com.sap.platin.r3.api;

/**
 * Implementation specific auto interface for class GuiUserArea.<P>
 * Interface for GuiUserArea. Defines which methods of GuiUserArea are
 * accesible through the automation interface.
 */
public interface GuiUserAreaAutoI extends GuiListContainerAutoI {
    
    /** Default value for FlushingResize (FALSE) */
    public final static boolean DEFAULT_FLUSHINGRESIZE = false;
    /** Default value for VisibleWidth (1) */
    public final static int DEFAULT_VISIBLEWIDTH = 1;
    /** Default value for VisibleHeight (1) */
    public final static int DEFAULT_VISIBLEHEIGHT = 1;
    
    /** Reads whether flushing is enabled for resize events */
    public boolean isFlushingResize(); 
    /** Sets if the resize events are to be flushed immediately */
    public void setFlushingResize(boolean newValue); 
    /** Set the component which should retrieve the keypress events in unsupported mode */
    public void setOrigFocus(com.sap.platin.r3.api.GuiComponentAutoI newValue);
    
    /** The container's width in visible columns */
    public int getVisibleWidth(); 
    /** Sets the container's width in visible columns */
    public void setVisibleWidth(int newValue); 
    
    /** The container's height in visible rows */
    public int getVisibleHeight(); 
    /** Sets the container's height in visible rows */
    public void setVisibleHeight(int newValue); 
}
