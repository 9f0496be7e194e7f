/*
 * Declares the property contract for a box container, combining the vertical-container interface
 * with the position-size, background-image and border property groups. It then spells out
 * getter-setter pairs for position, size, stacking order, tab target, a proxy object, background
 * image layout, border, font and text, and a header background color. Every value uses a boxed,
 * enum or Object type, so each one can be left unset as null rather than holding a default.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiBoxI extends PersonasGuiVContainerI, PersonasPropGroup_POSITION_SIZEI, PersonasPropGroup_BACKGROUND_IMAGEI, PersonasPropGroup_BORDERI {

  public Object getProxy();

  public void setProxy(Object proxy);

  /**
   * Top, left, width and height are boxed Integers, so an implementation can keep them unset
   * instead of falling back to zero.
   */
  public Integer getTop();

  public void setTop(Integer top);

  public Integer getLeft();

  public void setLeft(Integer left);

  public Integer getWidth();

  public void setWidth(Integer width);

  public String getTabToElement();

  public void setTabToElement(String tabToElement);

  public Boolean isProxyUpdateAlways();

  public void setProxyUpdateAlways(Boolean proxyUpdateAlways);

  public Integer getZIndex();

  public void setZIndex(Integer zIndex);

  public Integer getHeight();

  public void setHeight(Integer height);

  public PersonasEnum_verticalAlign getBackgroundVerticalAlign();

  public void setBackgroundVerticalAlign(PersonasEnum_verticalAlign backgroundVerticalAlign);

  public PersonasEnum_horizontalAlign getBackgroundHorizontalAlign();

  public void setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign backgroundHorizontalAlign);

  /**
   * Images and colors here are typed as Object, which leaves their representation to the
   * implementation; PersonasGuiButton, for one, converts such color values through
   * StyleUtil.convertRGB.
   */
  public Object getBackgroundImage();

  public void setBackgroundImage(Object backgroundImage);

  public PersonasEnum_stretch getBackgroundStretch();

  public void setBackgroundStretch(PersonasEnum_stretch backgroundStretch);

  public PersonasEnum_backgroundRepeat getBackgroundRepeat();

  public void setBackgroundRepeat(PersonasEnum_backgroundRepeat backgroundRepeat);

  public Object getBorderColor();

  public void setBorderColor(Object borderColor);

  /**
   * Radius reuses the border-width enum type rather than having an enum of its own.
   */
  public PersonasEnum_borderWidth getBorderRadius();

  public void setBorderRadius(PersonasEnum_borderWidth borderRadius);

  public PersonasEnum_borderWidth getBorderWidth();

  public void setBorderWidth(PersonasEnum_borderWidth borderWidth);

  public Object getHoverBorderColor();

  public void setHoverBorderColor(Object hoverBorderColor);

  public Object getDisabledBorderColor();

  public void setDisabledBorderColor(Object disabledBorderColor);

  public PersonasEnum_borderStyle getBorderStyle();

  public void setBorderStyle(PersonasEnum_borderStyle borderStyle);

  public String getText();

  public void setText(String text);

  public PersonasEnum_fontFamily getFontFamily();

  public void setFontFamily(PersonasEnum_fontFamily fontFamily);

  public Object getFontColor();

  public void setFontColor(Object fontColor);

  public PersonasEnum_fontWeight getFontWeight();

  public void setFontWeight(PersonasEnum_fontWeight fontWeight);

  public PersonasEnum_fontStyle getFontStyle();

  public void setFontStyle(PersonasEnum_fontStyle fontStyle);

  public PersonasEnum_fontSize getFontSize();

  public void setFontSize(PersonasEnum_fontSize fontSize);

  public PersonasEnum_textDecoration getTextDecoration();

  public void setTextDecoration(PersonasEnum_textDecoration textDecoration);

  public Object getHeaderBackgroundColor();

  public void setHeaderBackgroundColor(Object headerBackgroundColor);
}
