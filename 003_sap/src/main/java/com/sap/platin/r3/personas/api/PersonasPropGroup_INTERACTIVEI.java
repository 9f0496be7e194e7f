/*
 * Declares the interactive property group: the enabled flag plus font and background colors for
 * the hover and disabled states. Colors are Object; the disabled colors share their signatures
 * with PersonasPropGroup_ACTIVE_HEADERI.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasPropGroup_INTERACTIVEI 
{
    

    
    public Object getDisabledFontColor();
    
    public void setDisabledFontColor(Object _disabledFontColor);
    
    public Object getHoverBackgroundColor();
    
    public void setHoverBackgroundColor(Object _hoverBackgroundColor);
    
    public Object getDisabledBackgroundColor();
    
    public void setDisabledBackgroundColor(Object _disabledBackgroundColor);
    
    public Boolean isEnabled();
    
    public void setEnabled(Boolean _enabled);
    
    public Object getHoverFontColor();
    
    public void setHoverFontColor(Object _hoverFontColor);
    
}
