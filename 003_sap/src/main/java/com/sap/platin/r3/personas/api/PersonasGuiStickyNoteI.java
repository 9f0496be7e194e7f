/*
 * Declares the get/set pairs for a sticky note. It adds position and size, proxy, title, long
 * text, collapse state and a second set of header font properties to the text and border
 * properties it shares with PersonasGuiStatusBarI. Only the contract appears here, with getters
 * and setters in matching pairs. Any fallback or style-map behavior is left to the implementing
 * class.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiStickyNoteI extends PersonasGuiVComponentI, PersonasPropGroup_TEXT_BASEI, PersonasPropGroup_BORDERI, PersonasPropGroup_POSITION_SIZEI {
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
   * As in the status bar, radius is typed as a border width.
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

  /**
   * The proxy is typed as Object, so callers work with whatever concrete object was stored.
   */
  java.lang.Object getProxy();

  void setProxy(java.lang.Object proxy);

  /**
   * Position, size and z-index use Integer, so null is a possible value distinct from zero.
   */
  java.lang.Integer getTop();

  void setTop(java.lang.Integer top);

  java.lang.Integer getLeft();

  void setLeft(java.lang.Integer left);

  java.lang.Integer getWidth();

  void setWidth(java.lang.Integer width);

  java.lang.String getTabToElement();

  void setTabToElement(java.lang.String tabToElement);

  /**
   * Boolean properties here use the is prefix and return the wrapper type, so a getter may return
   * null.
   */
  java.lang.Boolean isProxyUpdateAlways();

  void setProxyUpdateAlways(java.lang.Boolean proxyUpdateAlways);

  java.lang.Integer getZIndex();

  void setZIndex(java.lang.Integer zIndex);

  java.lang.Integer getHeight();

  void setHeight(java.lang.Integer height);

  java.lang.String getTitle();

  void setTitle(java.lang.String title);

  /**
   * isCollapsed and isIsCollapsed are declared as two separate property pairs, each with its own
   * setter.
   */
  java.lang.Boolean isCollapsed();

  void setCollapsed(java.lang.Boolean collapsed);

  java.lang.Boolean isIsCollapsed();

  void setIsCollapsed(java.lang.Boolean isCollapsed);

  java.lang.String getLongText();

  void setLongText(java.lang.String longText);

  /**
   * The header properties reuse the enum and Object color types of the body text but are separate
   * values from the unprefixed font properties.
   */
  PersonasEnum_fontFamily getHeaderFontFamily();

  void setHeaderFontFamily(PersonasEnum_fontFamily headerFontFamily);

  java.lang.Object getHeaderFontColor();

  void setHeaderFontColor(java.lang.Object headerFontColor);

  PersonasEnum_fontWeight getHeaderFontWeight();

  void setHeaderFontWeight(PersonasEnum_fontWeight headerFontWeight);

  PersonasEnum_fontStyle getHeaderFontStyle();

  void setHeaderFontStyle(PersonasEnum_fontStyle headerFontStyle);

  PersonasEnum_fontSize getHeaderFontSize();

  void setHeaderFontSize(PersonasEnum_fontSize headerFontSize);

  PersonasEnum_textDecoration getHeaderTextDecoration();

  void setHeaderTextDecoration(PersonasEnum_textDecoration headerTextDecoration);

  java.lang.String getTooltip();

  void setTooltip(java.lang.String tooltip);

}
