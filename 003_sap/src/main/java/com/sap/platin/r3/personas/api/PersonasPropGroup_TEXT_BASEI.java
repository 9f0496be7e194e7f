/*
 * Declares getter and setter pairs for a text element's styling (font family, size, style, weight,
 * decoration, horizontal alignment and color) and its text.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasPropGroup_TEXT_BASEI {
    public PersonasEnum_fontFamily getFontFamily();
    public void setFontFamily(PersonasEnum_fontFamily fontFamily);

    public PersonasEnum_horizontalAlign getHorizontalAlign();
    public void setHorizontalAlign(PersonasEnum_horizontalAlign horizontalAlign);

    public PersonasEnum_fontSize getFontSize();
    public void setFontSize(PersonasEnum_fontSize fontSize);

    public PersonasEnum_textDecoration getTextDecoration();
    public void setTextDecoration(PersonasEnum_textDecoration textDecoration);

    public String getText();
    public void setText(String text);

    public PersonasEnum_fontStyle getFontStyle();
    public void setFontStyle(PersonasEnum_fontStyle fontStyle);

    /**
     * Unlike the enum-typed properties, font color is a plain Object; StyleUtil.convertRGB also
     * takes an Object and converts it via toString(), so this value can be handed to it directly.
     */
    public Object getFontColor();
    public void setFontColor(Object fontColor);

    public PersonasEnum_fontWeight getFontWeight();
    public void setFontWeight(PersonasEnum_fontWeight fontWeight);
}
