/*
 * Declares getter/setter pairs for styling an element in its selected state and in its disabled
 * state: font weight, style and color; background color; and border color, style, width and
 * radius. Colors are typed Object, while the other properties use the Personas enums.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasPropGroup_ACTIVE_HEADERI 
{
    
    public PersonasEnum_fontWeight getSelectedFontWeight();
    
    public void setSelectedFontWeight(PersonasEnum_fontWeight _selectedFontWeight);
    
    public Object getSelectedBorderColor();
    
    public void setSelectedBorderColor(Object _selectedBorderColor);
    
    public PersonasEnum_fontStyle getSelectedFontStyle();
    
    public void setSelectedFontStyle(PersonasEnum_fontStyle _selectedFontStyle);
    
    /**
     * getDisabledBorderColor has the same signature as in PersonasPropGroup_BORDERI, so a class
     * implementing both groups supplies one method that serves both.
     */
    public Object getDisabledBorderColor();
    
    public void setDisabledBorderColor(Object _disabledBorderColor);
    
    public Object getSelectedFontColor();
    
    public void setSelectedFontColor(Object _selectedFontColor);
    
    public PersonasEnum_fontStyle getDisabledFontStyle();
    
    public void setDisabledFontStyle(PersonasEnum_fontStyle _disabledFontStyle);
    
    /**
     * The disabled background color, and the disabled font color below, match
     * PersonasPropGroup_INTERACTIVEI in the same way.
     */
    public Object getDisabledBackgroundColor();
    
    public void setDisabledBackgroundColor(Object _disabledBackgroundColor);
    
    public PersonasEnum_borderStyle getDisabledBorderStyle();
    
    public void setDisabledBorderStyle(PersonasEnum_borderStyle _disabledBorderStyle);
    
    public Object getSelectedBackgroundColor();
    
    public void setSelectedBackgroundColor(Object _selectedBackgroundColor);
    
    public PersonasEnum_borderStyle getSelectedBorderStyle();
    
    public void setSelectedBorderStyle(PersonasEnum_borderStyle _selectedBorderStyle);
    
    public PersonasEnum_borderWidth getSelectedBorderWidth();
    
    public void setSelectedBorderWidth(PersonasEnum_borderWidth _selectedBorderWidth);
    
    public PersonasEnum_borderWidth getDisabledBorderWidth();
    
    public void setDisabledBorderWidth(PersonasEnum_borderWidth _disabledBorderWidth);
    
    /**
     * Radius takes PersonasEnum_borderWidth, so it accepts the same enum values as the border
     * width.
     */
    public PersonasEnum_borderWidth getSelectedBorderRadius();
    
    public void setSelectedBorderRadius(PersonasEnum_borderWidth _selectedBorderRadius);
    
    public Object getDisabledFontColor();
    
    public void setDisabledFontColor(Object _disabledFontColor);
    
    public PersonasEnum_fontWeight getDisabledFontWeight();
    
    public void setDisabledFontWeight(PersonasEnum_fontWeight _disabledFontWeight);
    
    public PersonasEnum_borderWidth getDisabledBorderRadius();
    
    public void setDisabledBorderRadius(PersonasEnum_borderWidth _disabledBorderRadius);
    
}
