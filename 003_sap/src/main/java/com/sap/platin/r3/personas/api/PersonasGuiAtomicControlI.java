package com.sap.platin.r3.personas.api;

public interface PersonasGuiAtomicControlI
  extends 
    PersonasGuiVComponentI,
    PersonasPropGroup_POSITION_SIZEI,
    PersonasPropGroup_TEXT_BASEI,
    PersonasPropGroup_INTERACTIVEI  
{

///////////////////////////////////
//           Getter          //
///////////////////////////////////

  /**
  * The control proxy is used as a unique identifier of a control.
  *
  * @return Object[PersonasGuiAtomicControl proxy]: control proxy is a unique identifier
  **/
  Object  /* UNKNOWN_HASH_TYPE */getProxy ();

  /**
  * Top defines the top (y) position of a control.
  *
  * @return Integer[PersonasGuiAtomicControl top]: top (y) position of a control
  **/
  Integer getTop ();

  /**
  * Left defines the left (x) position of a control.
  *
  * @return Integer[PersonasGuiAtomicControl left]: left (x) position of a control
  **/
  Integer getLeft ();

  /**
  * Width defines the width of a control.
  *
  * @return Integer[PersonasGuiAtomicControl width]: The width of a control
  **/
  Integer getWidth ();

  /**
  * Determines the next focused element when tab is pressed.
  *
  * @return String[PersonasGuiAtomicControl tabToElement]: tabToElement next focused element id
  **/
  String getTabToElement ();

  /**
  * Whether the control is always updated, independent of interval based updates.
  *
  * @return Boolean[PersonasGuiAtomicControl proxyUpdateAlways]: proxyUpdateAlways
  **/
  Boolean isProxyUpdateAlways ();

  /**
  * ZIndex defines the z-index of a control.
  * To support overlapping and hiding controls
  *
  * @return Integer[PersonasGuiAtomicControl zIndex]: z-index of a control
  **/
  Integer getZIndex ();

  /**
  * Height defines the height of a control.
  *
  * @return Integer[PersonasGuiAtomicControl height]: The height of a control
  **/
  Integer getHeight ();

  /**
  * Font family used for the glyphs of the text.
  *
  * @return PersonasEnum_fontFamily[PersonasGuiAtomicControl fontFamily]: fontFamily
  **/
  PersonasEnum_fontFamily getFontFamily ();

  /**
  * Horizontal alignment of the text.
  *
  * @return PersonasEnum_horizontalAlign[PersonasGuiAtomicControl horizontalAlign]: horizontalAlign
  **/
  PersonasEnum_horizontalAlign getHorizontalAlign ();

  /**
  * Size of glyphs.
  *
  * @return PersonasEnum_fontSize[PersonasGuiAtomicControl fontSize]: fontSize
  **/
  PersonasEnum_fontSize getFontSize ();

  /**
  * Text decoration of the glyphs.
  *
  * @return PersonasEnum_textDecoration[PersonasGuiAtomicControl textDecoration]: textDecoration
  **/
  PersonasEnum_textDecoration getTextDecoration ();

  /**
  * Personas specific Text.
  *
  * @return String[PersonasGuiAtomicControl text]: text
  **/
  String getText ();

  /**
  * Style of the glyphs.
  *
  * @return PersonasEnum_fontStyle[PersonasGuiAtomicControl fontStyle]: fontStyle
  **/
  PersonasEnum_fontStyle getFontStyle ();

  /**
  * Font color.
  *
  * @return Object  /* STYLE_rgba [PersonasGuiAtomicControl fontColor]: fontColor
  **/
  Object  /* STYLE_rgba */getFontColor ();

  /**
  * Font weight of the glyphs.
  *
  * @return PersonasEnum_fontWeight[PersonasGuiAtomicControl fontWeight]: fontWeight
  **/
  PersonasEnum_fontWeight getFontWeight ();

  /**
  * Disabled font color.
  * Color used for the glyphs if the control is disabled.
  *
  * @return Object  /* STYLE_rgba [PersonasGuiAtomicControl disabledFontColor]: disabledFontColor
  **/
  Object  /* STYLE_rgba */getDisabledFontColor ();

  /**
  * Hover background color.
  * Background color of the control if the mouse cursor is over the element.
  *
  * @return Object  /* STYLE_rgba [PersonasGuiAtomicControl hoverBackgroundColor]: hoverBackgroundColor
  **/
  Object  /* STYLE_rgba */getHoverBackgroundColor ();

  /**
  * Disabled background color.
  * Background color of the control if the control is disabled.
  *
  * @return Object  /* STYLE_rgba [PersonasGuiAtomicControl disabledBackgroundColor]: disabledBackgroundColor
  **/
  Object  /* STYLE_rgba */getDisabledBackgroundColor ();

  /**
  * Enabled status of a control.
  *
  * @return Boolean[PersonasGuiAtomicControl enabled]: enabled
  **/
  Boolean isEnabled ();

  /**
  * Hover font color.
  * Color of the glyphs of the control if the mouse cursor is over the element.
  *
  * @return Object  /* STYLE_rgba [PersonasGuiAtomicControl hoverFontColor]: hoverFontColor
  **/
  Object  /* STYLE_rgba */getHoverFontColor ();

  /**
  * Changing value of a control.
  *
  * @return Object[PersonasGuiAtomicControl new]: new
  **/
  Object  /* UNKNOWN_HASH_TYPE */getNew ();

  /**
  * Tooltip displayed on element.
  *
  * @return String[PersonasGuiAtomicControl tooltip]: tooltip
  **/
  String getTooltip ();

  /**
  * Associated label of this control.
  *
  * @return String[PersonasGuiAtomicControl associatedLabel]: associatedLabel
  **/
  String getAssociatedLabel ();


///////////////////////////////////
//           Setter          //
///////////////////////////////////

  /**
  * The control proxy is used as a unique identifier of a control.
  *
  * @param _proxy value to be set for general property proxy
  **/
  void setProxy ( Object  /* UNKNOWN_HASH_TYPE */ _proxy   );

  /**
  * Top defines the top (y) position of a control.
  *
  * @param _top value to be set for layout property POSITION_SIZE.top
  **/
  void setTop ( Integer _top   );

  /**
  * Left defines the left (x) position of a control.
  *
  * @param _left value to be set for layout property POSITION_SIZE.left
  **/
  void setLeft ( Integer _left   );

  /**
  * Width defines the width of a control.
  *
  * @param _width value to be set for layout property POSITION_SIZE.width
  **/
  void setWidth ( Integer _width   );

  /**
  * Determines the next focused element when tab is pressed.
  *
  * @param _tabToElement value to be set for general property tabToElement
  **/
  void setTabToElement ( String _tabToElement   );

  /**
  * Whether the control is always updated, independent of interval based updates.
  *
  * @param _proxyUpdateAlways value to be set for general property proxyUpdateAlways
  **/
  void setProxyUpdateAlways ( Boolean _proxyUpdateAlways   );

  /**
  * ZIndex defines the z-index of a control.
  * To support overlapping and hiding controls
  *
  * @param _zIndex value to be set for layout property POSITION_SIZE.zIndex
  **/
  void setZIndex ( Integer _zIndex   );

  /**
  * Height defines the height of a control.
  *
  * @param _height value to be set for layout property POSITION_SIZE.height
  **/
  void setHeight ( Integer _height   );

  /**
  * Font family used for the glyphs of the text.
  *
  * @param _fontFamily value to be set for style property TEXT_BASE.fontFamily
  **/
  void setFontFamily ( PersonasEnum_fontFamily _fontFamily   );

  /**
  * Horizontal alignment of the text.
  *
  * @param _horizontalAlign value to be set for layout property TEXT_BASE.horizontalAlign
  **/
  void setHorizontalAlign ( PersonasEnum_horizontalAlign _horizontalAlign   );

  /**
  * Size of glyphs.
  *
  * @param _fontSize value to be set for layout property TEXT_BASE.fontSize
  **/
  void setFontSize ( PersonasEnum_fontSize _fontSize   );

  /**
  * Text decoration of the glyphs.
  *
  * @param _textDecoration value to be set for layout property TEXT_BASE.textDecoration
  **/
  void setTextDecoration ( PersonasEnum_textDecoration _textDecoration   );

  /**
  * Personas specific Text.
  *
  * @param _text value to be set for general property text
  **/
  void setText ( String _text   );

  /**
  * Style of the glyphs.
  *
  * @param _fontStyle value to be set for layout property TEXT_BASE.fontStyle
  **/
  void setFontStyle ( PersonasEnum_fontStyle _fontStyle   );

  /**
  * Font color.
  *
  * @param _fontColor value to be set for style property TEXT_BASE.fontColor
  **/
  void setFontColor ( Object  /* STYLE_rgba */ _fontColor   );

  /**
  * Font weight of the glyphs.
  *
  * @param _fontWeight value to be set for layout property TEXT_BASE.fontWeight
  **/
  void setFontWeight ( PersonasEnum_fontWeight _fontWeight   );

  /**
  * Disabled font color.
  * Color used for the glyphs if the control is disabled.
  *
  * @param _disabledFontColor value to be set for style property TEXT_BASE.disabledFontColor
  **/
  void setDisabledFontColor ( Object  /* STYLE_rgba */ _disabledFontColor   );

  /**
  * Hover background color.
  * Background color of the control if the mouse cursor is over the element.
  *
  * @param _hoverBackgroundColor value to be set for style property BACKGROUND.hoverBackgroundColor
  **/
  void setHoverBackgroundColor ( Object  /* STYLE_rgba */ _hoverBackgroundColor   );

  /**
  * Disabled background color.
  * Background color of the control if the control is disabled.
  *
  * @param _disabledBackgroundColor value to be set for style property BACKGROUND.disabledBackgroundColor
  **/
  void setDisabledBackgroundColor ( Object  /* STYLE_rgba */ _disabledBackgroundColor   );

  /**
  * Enabled status of a control.
  *
  * @param _enabled value to be set for general property enabled
  **/
  void setEnabled ( Boolean _enabled   );

  /**
  * Hover font color.
  * Color of the glyphs of the control if the mouse cursor is over the element.
  *
  * @param _hoverFontColor value is the fontColor which is used in case of a mouseover (:hover properties)
  **/
  void setHoverFontColor ( Object  /* STYLE_rgba */ _hoverFontColor   );

  /**
  * Changing value of a control.
  *
  * @param _new value to be set for general property new
  **/
  void setNew ( Object  /* UNKNOWN_HASH_TYPE */ _new   );

  /**
  * Tooltip displayed on element.
  *
  * @param _tooltip value to be set for general property tooltip
  **/
  void setTooltip ( String _tooltip   );

  /**
  * Associated label of this control.
  *
  * @param _associatedLabel value to be set for general property associatedLabel
  **/
  void setAssociatedLabel ( String _associatedLabel   );
}
