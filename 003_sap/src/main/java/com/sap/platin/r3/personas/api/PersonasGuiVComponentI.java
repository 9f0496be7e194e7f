/*
 * Declares the visible-component layer: visible, context-menu-visible and highlighted flags as
 * nullable Boolean, plus a background color typed Object. In PersonasGuiVComponent, only visible
 * and backgroundColor fall back to the theme delegate.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiVComponentI extends PersonasGuiComponentI
{
    
    public Boolean isVisible();
    
    public void setVisible(Boolean _visible);
    
    public Boolean isContextMenuVisible();
    
    public void setContextMenuVisible(Boolean _contextMenuVisible);
    
    public Object getBackgroundColor();
    
    public void setBackgroundColor(Object _backgroundColor);
    
    public Boolean isHighlighted();
    
    public void setHighlighted(Boolean _highlighted);
    
}
