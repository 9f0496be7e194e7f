package com.sap.platin.r3.personas.api;

/**
 * Defines the property contract for a Fiori title bar. The theme delegate is cast to this type
 * when a property is not set locally.
 */
public interface PersonasFioriTitleBarI extends PersonasGuiVContainerI, PersonasPropGroup_TEXT_BASEI {
 /**
   * Get the value for property 'fontFamily'
   *
   *
   * @return The value assigned to property 'fontFamily' on PersonasFioriTitleBar
   */
  PersonasEnum_fontFamily getFontFamily();
 /**
   * Set the value for property 'fontFamily'
   *
   *
   * @param _fontFamily The value assigned to property 'fontFamily' on PersonasFioriTitleBar
   */
  void setFontFamily(PersonasEnum_fontFamily _fontFamily);
 /**
   * Get the value for property 'horizontalAlign'
   *
   *
   * @return The value assigned to property 'horizontalAlign' on PersonasFioriTitleBar
   */
  PersonasEnum_horizontalAlign getHorizontalAlign();
 /**
   * Set the value for property 'horizontalAlign'
   *
   *
   * @param _horizontalAlign The value assigned to property 'horizontalAlign' on PersonasFioriTitleBar
   */
  void setHorizontalAlign(PersonasEnum_horizontalAlign _horizontalAlign);
 /**
   * Get the value for property 'fontSize'
   *
   *
   * @return The value assigned to property 'fontSize' on PersonasFioriTitleBar
   */
  PersonasEnum_fontSize getFontSize();
 /**
   * Set the value for property 'fontSize'
   *
   *
   * @param _fontSize The value assigned to property 'fontSize' on PersonasFioriTitleBar
   */
  void setFontSize(PersonasEnum_fontSize _fontSize);
 /**
   * Get the value for property 'textDecoration'
   *
   *
   * @return The value assigned to property 'textDecoration' on PersonasFioriTitleBar
   */
  PersonasEnum_textDecoration getTextDecoration();
 /**
   * Set the value for property 'textDecoration'
   *
   *
   * @param _textDecoration The value assigned to property 'textDecoration' on PersonasFioriTitleBar
   */
  void setTextDecoration(PersonasEnum_textDecoration _textDecoration);
 /**
   * Get the value for property 'text'
   *
   *
   * @return The value assigned to property 'text' on PersonasFioriTitleBar
   */
  String getText();
 /**
   * Set the value for property 'text'
   *
   *
   * @param _text The value assigned to property 'text' on PersonasFioriTitleBar
   */
  void setText(String _text);
 /**
   * Get the value for property 'fontStyle'
   *
   *
   * @return The value assigned to property 'fontStyle' on PersonasFioriTitleBar
   */
  PersonasEnum_fontStyle getFontStyle();
 /**
   * Set the value for property 'fontStyle'
   *
   *
   * @param _fontStyle The value assigned to property 'fontStyle' on PersonasFioriTitleBar
   */
  void setFontStyle(PersonasEnum_fontStyle _fontStyle);
 /**
   * Get the value for property 'fontColor'
   *
   *
   * @return The value assigned to property 'fontColor' on PersonasFioriTitleBar
   */
  Object getFontColor();
 /**
   * Set the value for property 'fontColor'
   *
   *
   * @param _fontColor The value assigned to property 'fontColor' on PersonasFioriTitleBar
   */
  void setFontColor(Object _fontColor);
 /**
   * Get the value for property 'fontWeight'
   *
   *
   * @return The value assigned to property 'fontWeight' on PersonasFioriTitleBar
   */
  PersonasEnum_fontWeight getFontWeight();
 /**
   * Set the value for property 'fontWeight'
   *
   *
   * @param _fontWeight The value assigned to property 'fontWeight' on PersonasFioriTitleBar
   */
  void setFontWeight(PersonasEnum_fontWeight _fontWeight);
 /**
   * Get the value for property 'backgroundColor'
   *
   *
   * @return The value assigned to property 'backgroundColor' on PersonasFioriTitleBar
   */
  Object getBackgroundColor();
 /**
   * Set the value for property 'backgroundColor'
   *
   *
   * @param _backgroundColor The value assigned to property 'backgroundColor' on PersonasFioriTitleBar
   */
  void setBackgroundColor(Object _backgroundColor);
 /**
   * Get the value for property 'borderColor'
   *
   *
   * @return The value assigned to property 'borderColor' on PersonasFioriTitleBar
   */
  Object getBorderColor();
 /**
   * Set the value for property 'borderColor'
   *
   *
   * @param _borderColor The value assigned to property 'borderColor' on PersonasFioriTitleBar
   */
  void setBorderColor(Object _borderColor);
 /**
   * Get the value for property 'borderStyle'
   *
   *
   * @return The value assigned to property 'borderStyle' on PersonasFioriTitleBar
   */
  PersonasEnum_borderStyle getBorderStyle();
 /**
   * Set the value for property 'borderStyle'
   *
   *
   * @param _borderStyle The value assigned to property 'borderStyle' on PersonasFioriTitleBar
   */
  void setBorderStyle(PersonasEnum_borderStyle _borderStyle);
 /**
   * Get the value for property 'borderWidth'
   *
   *
   * @return The value assigned to property 'borderWidth' on PersonasFioriTitleBar
   */
  PersonasEnum_borderWidth getBorderWidth();
 /**
   * Set the value for property 'borderWidth'
   *
   *
   * @param _borderWidth The value assigned to property 'borderWidth' on PersonasFioriTitleBar
   */
  void setBorderWidth(PersonasEnum_borderWidth _borderWidth);
 /**
   *
   *
   * @return The value of property 'elementOrder' on PersonasFioriTitleBar
   */
  java.util.ArrayList<String> getElementOrder();
 /**
   *
   *
   * @param _elementOrder The new value for property 'elementOrder' on PersonasFioriTitleBar
   */
  void setElementOrder(java.util.ArrayList<String> _elementOrder);
 /**
   *
   *
   * @return The value of property 'tooltip' on PersonasFioriTitleBar
   */
  String getTooltip();
 /**
   *
   *
   * @param _tooltip The new value for property 'tooltip' on PersonasFioriTitleBar
   */
  void setTooltip(String _tooltip);
}
