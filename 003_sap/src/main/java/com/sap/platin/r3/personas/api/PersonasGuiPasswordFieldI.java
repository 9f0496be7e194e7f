/*
 * Declares the password field's accessors as getter and setter pairs: six border properties, text
 * and maxLength.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiPasswordFieldI extends PersonasGuiAtomicControlI
    , PersonasPropGroup_BORDERI
{
    /**
     * PersonasGuiPasswordField's getters cast its theme delegate to this interface, so the
     * fallback only works for a delegate of this type.
     */
    public Object getBorderColor();
    public void setBorderColor(java.lang.Object _borderColor);
    public PersonasEnum_borderWidth getBorderRadius();
    public void setBorderRadius(com.sap.platin.r3.personas.api.PersonasEnum_borderWidth _borderRadius);
    public PersonasEnum_borderWidth getBorderWidth();
    public void setBorderWidth(com.sap.platin.r3.personas.api.PersonasEnum_borderWidth _borderWidth);
    public Object getHoverBorderColor();
    public void setHoverBorderColor(java.lang.Object _hoverBorderColor);
    public Object getDisabledBorderColor();
    public void setDisabledBorderColor(java.lang.Object _disabledBorderColor);
    public PersonasEnum_borderStyle getBorderStyle();
    public void setBorderStyle(com.sap.platin.r3.personas.api.PersonasEnum_borderStyle _borderStyle);

    @Override
    public String getText();
    @Override
    public void setText(java.lang.String _text);
    public Integer getMaxLength();
    public void setMaxLength(java.lang.Integer _maxLength);

}
