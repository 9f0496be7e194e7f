/*
 * Declares the typed property contract for a Personas text edit: getter and setter pairs for font
 * styling, position and size, proxy settings, enabled state, hover and disabled colours, borders,
 * maximum length, text, tooltip and visibility. It extends a shell interface and four
 * property-group interfaces, so implementations must answer their members too. Each property here
 * has both a getter and a setter, and the interface keeps no state and requires no call order.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiTextEditI extends PersonasGuiShellI,
PersonasPropGroup_TEXT_BASEI,
PersonasPropGroup_POSITION_SIZEI,
PersonasPropGroup_INTERACTIVEI,
PersonasPropGroup_BORDERI {
    PersonasEnum_fontFamily getFontFamily();
    void setFontFamily(PersonasEnum_fontFamily value);
    PersonasEnum_horizontalAlign getHorizontalAlign();
    void setHorizontalAlign(PersonasEnum_horizontalAlign value);
    PersonasEnum_fontSize getFontSize();
    void setFontSize(PersonasEnum_fontSize value);
    PersonasEnum_textDecoration getTextDecoration();
    void setTextDecoration(PersonasEnum_textDecoration value);
    PersonasEnum_fontStyle getFontStyle();
    void setFontStyle(PersonasEnum_fontStyle value);
    /**
     * Colours are typed as Object, so the interface fixes no representation for them, and callers
     * must match what the implementation accepts.
     */
    Object getFontColor();
    void setFontColor(Object value);
    PersonasEnum_fontWeight getFontWeight();
    void setFontWeight(PersonasEnum_fontWeight value);
    Object getProxy();
    void setProxy(Object value);
    Integer getTop();
    void setTop(Integer value);
    Integer getLeft();
    void setLeft(Integer value);
    Integer getWidth();
    void setWidth(Integer value);
    String getTabToElement();
    void setTabToElement(String value);
    Boolean isProxyUpdateAlways();
    void setProxyUpdateAlways(Boolean value);
    Integer getZIndex();
    void setZIndex(Integer value);
    Integer getHeight();
    void setHeight(Integer value);
    Object getDisabledFontColor();
    void setDisabledFontColor(Object value);
    Object getHoverBackgroundColor();
    void setHoverBackgroundColor(Object value);
    Object getDisabledBackgroundColor();
    void setDisabledBackgroundColor(Object value);
    /**
     * Flags such as enabled and visible are boxed Boolean read through is-prefixed getters, so a
     * null result is possible and must be checked before unboxing.
     */
    Boolean isEnabled();
    void setEnabled(Boolean value);
    Object getHoverFontColor();
    void setHoverFontColor(Object value);
    Object getBorderColor();
    void setBorderColor(Object value);
    /**
     * Border radius uses the same border-width enum as border width, so both take their values
     * from one set.
     */
    PersonasEnum_borderWidth getBorderRadius();
    void setBorderRadius(PersonasEnum_borderWidth value);
    PersonasEnum_borderWidth getBorderWidth();
    void setBorderWidth(PersonasEnum_borderWidth value);
    Object getHoverBorderColor();
    void setHoverBorderColor(Object value);
    Object getDisabledBorderColor();
    void setDisabledBorderColor(Object value);
    PersonasEnum_borderStyle getBorderStyle();
    void setBorderStyle(PersonasEnum_borderStyle value);
    Object getNew();
    void setNew(Object value);
    Integer getMaxLength();
    void setMaxLength(Integer value);
    String getText();
    void setText(String value);
    String getTooltip();
    void setTooltip(String value);
    Boolean isVisible();
    void setVisible(Boolean value);
}
