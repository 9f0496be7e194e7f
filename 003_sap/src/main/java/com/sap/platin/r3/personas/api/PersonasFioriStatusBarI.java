/*
 * Declares the getter and setter pairs for a status bar's text, font, border, element order and
 * tooltip properties, on top of the container and the text and border property groups it extends.
 * PersonasFioriStatusBar implements it, and that class's getters cast a theme delegate to this
 * type to read fallback values.
 */
package com.sap.platin.r3.personas.api;

import java.util.ArrayList;

public   interface PersonasFioriStatusBarI
   extends com.sap.platin.r3.personas.api.PersonasGuiVContainerI,
      com.sap.platin.r3.personas.api.PersonasPropGroup_TEXT_BASEI,
      com.sap.platin.r3.personas.api.PersonasPropGroup_BORDERI {
   public PersonasEnum_fontFamily getFontFamily();
   public void setFontFamily( PersonasEnum_fontFamily _fontFamily );
   public PersonasEnum_horizontalAlign getHorizontalAlign();
   public void setHorizontalAlign( PersonasEnum_horizontalAlign _horizontalAlign );
   public PersonasEnum_fontSize getFontSize();
   public void setFontSize( PersonasEnum_fontSize _fontSize );
   public PersonasEnum_textDecoration getTextDecoration();
   public void setTextDecoration( PersonasEnum_textDecoration _textDecoration );
   public String getText();
   public void setText( String _text );
   public PersonasEnum_fontStyle getFontStyle();
   public void setFontStyle( PersonasEnum_fontStyle _fontStyle );
   /**
    * Color properties are typed Object. The implementation converts them with
    * StyleUtil.convertRGB, and its getters return null while that color kind is inactive.
    */
   public Object getFontColor();
   public void setFontColor( Object _fontColor );
   public PersonasEnum_fontWeight getFontWeight();
   public void setFontWeight( PersonasEnum_fontWeight _fontWeight );
   public Object getBorderColor();
   public void setBorderColor( Object _borderColor );
   /**
    * Radius shares the border width enum type.
    */
   public PersonasEnum_borderWidth getBorderRadius();
   public void setBorderRadius( PersonasEnum_borderWidth _borderRadius );
   public PersonasEnum_borderWidth getBorderWidth();
   public void setBorderWidth( PersonasEnum_borderWidth _borderWidth );
   public Object getHoverBorderColor();
   public void setHoverBorderColor( Object _hoverBorderColor );
   public Object getDisabledBorderColor();
   public void setDisabledBorderColor( Object _disabledBorderColor );
   public PersonasEnum_borderStyle getBorderStyle();
   public void setBorderStyle( PersonasEnum_borderStyle _borderStyle );
   /**
    * The implementation hands the list out and stores it as is, without copying.
    */
   public ArrayList<String> getElementOrderRight();
   public void setElementOrderRight( ArrayList<String> _elementOrderRight );
   public String getTooltip();
   public void setTooltip( String _tooltip );
}
