/*
 * Declares the border property group: color, hover color and disabled color, style, width and
 * radius. Colors are typed Object; radius reuses PersonasEnum_borderWidth, so it takes the same
 * enum values as the width.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasPropGroup_BORDERI 
{
    

    
    public Object getBorderColor();
    
    public void setBorderColor(Object  _borderColor);
    
    public PersonasEnum_borderWidth getBorderRadius();
    
    public void setBorderRadius(PersonasEnum_borderWidth _borderRadius);
    
    public PersonasEnum_borderWidth getBorderWidth();
    
    public void setBorderWidth(PersonasEnum_borderWidth _borderWidth);
    
    public Object getHoverBorderColor();
    
    public void setHoverBorderColor(Object  _hoverBorderColor);
    
    public Object getDisabledBorderColor();
    
    public void setDisabledBorderColor(Object  _disabledBorderColor);
    
    public PersonasEnum_borderStyle getBorderStyle();
    
    public void setBorderStyle(PersonasEnum_borderStyle _borderStyle);
    
}
