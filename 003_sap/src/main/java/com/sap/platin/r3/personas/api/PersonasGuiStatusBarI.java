/*
 * Declares the get/set pairs for a status bar's text, tooltip, alignment, font and border
 * properties, on top of the base component and the text and border property groups.
 * PersonasGuiStatusBar implements it. Its getters cast their theme delegate to this type to read
 * fallback values, so any delegate must implement it too. Colors are typed as Object, and enums
 * cover the other style values.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiStatusBarI extends PersonasGuiVComponentI, PersonasPropGroup_TEXT_BASEI, PersonasPropGroup_BORDERI {
  PersonasEnum_fontFamily getFontFamily();

  void setFontFamily(PersonasEnum_fontFamily fontFamily);

  PersonasEnum_horizontalAlign getHorizontalAlign();

  void setHorizontalAlign(PersonasEnum_horizontalAlign horizontalAlign);

  PersonasEnum_fontSize getFontSize();

  void setFontSize(PersonasEnum_fontSize fontSize);

  PersonasEnum_textDecoration getTextDecoration();

  void setTextDecoration(PersonasEnum_textDecoration textDecoration);

  java.lang.String getText();

  void setText(java.lang.String text);

  PersonasEnum_fontStyle getFontStyle();

  void setFontStyle(PersonasEnum_fontStyle fontStyle);

  java.lang.Object getFontColor();

  void setFontColor(java.lang.Object fontColor);

  PersonasEnum_fontWeight getFontWeight();

  void setFontWeight(PersonasEnum_fontWeight fontWeight);

  java.lang.Object getBorderColor();

  void setBorderColor(java.lang.Object borderColor);

  /**
   * Border radius uses PersonasEnum_borderWidth, the same type as border width.
   */
  PersonasEnum_borderWidth getBorderRadius();

  void setBorderRadius(PersonasEnum_borderWidth borderRadius);

  PersonasEnum_borderWidth getBorderWidth();

  void setBorderWidth(PersonasEnum_borderWidth borderWidth);

  java.lang.Object getHoverBorderColor();

  void setHoverBorderColor(java.lang.Object hoverBorderColor);

  java.lang.Object getDisabledBorderColor();

  void setDisabledBorderColor(java.lang.Object disabledBorderColor);

  PersonasEnum_borderStyle getBorderStyle();

  void setBorderStyle(PersonasEnum_borderStyle borderStyle);

  java.lang.String getTooltip();

  void setTooltip(java.lang.String tooltip);

}
