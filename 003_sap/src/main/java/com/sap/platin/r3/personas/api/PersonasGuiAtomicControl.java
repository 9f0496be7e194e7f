package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;
import com.sap.platin.trace.T;

/**
 * API implementation of GuiAtomicControl.
 *  Global object representing a non-container component (no children)
 *
 **/
public class PersonasGuiAtomicControl
  extends 
    PersonasGuiVComponent
  implements
    PersonasGuiAtomicControlI,
    PersonasPropGroup_POSITION_SIZEI,
    PersonasPropGroup_TEXT_BASEI,
    PersonasPropGroup_INTERACTIVEI{

  /**
   * Typed as Object because the value arrives as is from initializeProperty; the property "proxy"
   * is stored without conversion, and so is "new" below.
   */
  private Object  /* UNKNOWN_HASH_TYPE */ mPersonas_proxy;
  private Integer mPersonas_top;
  private Integer mPersonas_left;
  private Integer mPersonas_width;
  private String mPersonas_tabToElement;
  private Boolean mPersonas_proxyUpdateAlways;
  private Integer mPersonas_zIndex;
  private Integer mPersonas_height;
  private PersonasEnum_fontFamily mPersonas_fontFamily;
  private PersonasEnum_horizontalAlign mPersonas_horizontalAlign;
  private PersonasEnum_fontSize mPersonas_fontSize;
  private PersonasEnum_textDecoration mPersonas_textDecoration;
  private String mPersonas_text;
  private PersonasEnum_fontStyle mPersonas_fontStyle;
  private Object  /* STYLE_rgba */ mPersonas_fontColor;
  private PersonasEnum_fontWeight mPersonas_fontWeight;
  private Object  /* STYLE_rgba */ mPersonas_disabledFontColor;
  private Object  /* STYLE_rgba */ mPersonas_hoverBackgroundColor;
  private Object  /* STYLE_rgba */ mPersonas_disabledBackgroundColor;
  private Boolean mPersonas_enabled;
  private Object  /* STYLE_rgba */ mPersonas_hoverFontColor;
  private Object /* UNKNOWN_HASH_TYPE */ mPersonas_new;
  private String mPersonas_tooltip;
  private String mPersonas_associatedLabel;

  /* ---------------------------- 
               GETTER
     ---------------------------- */

  /**
  * The control proxy is used as a unique identifier of a control.
  *
  * @return Object[PersonasGuiAtomicControl proxy]: control proxy is a unique identifier
  **/
  public Object getProxy () {
    return mPersonas_proxy;
  }

  /**
  * Top defines the top (y) position of a control.
  *
  * @return Integer[PersonasGuiAtomicControl top]: top (y) position of a control
  **/
  public Integer getTop () {
    return mPersonas_top;
  }

  /**
  * Left defines the left (x) position of a control.
  *
  * @return Integer[PersonasGuiAtomicControl left]: left (x) position of a control
  **/
  public Integer getLeft () {
    return mPersonas_left;
  }

  /**
  * Width defines the width of a control.
  *
  * @return Integer[PersonasGuiAtomicControl width]: The width of a control
  **/
  public Integer getWidth () {
    return mPersonas_width;
  }

  /**
  * Determines the next focused element when tab is pressed.
  *
  * @return String[PersonasGuiAtomicControl tabToElement]: tabToElement next focused element id
  **/
  public String getTabToElement () {
    return mPersonas_tabToElement;
  }

  /**
  * Whether the control is always updated, independent of interval based updates.
  *
  * @return Boolean[PersonasGuiAtomicControl proxyUpdateAlways]: proxyUpdateAlways
  **/
  public Boolean isProxyUpdateAlways () {
    return mPersonas_proxyUpdateAlways;
  }

  /**
  * ZIndex defines the z-index of a control.
  * To support overlapping and hiding controls
  *
  * @return Integer[PersonasGuiAtomicControl zIndex]: z-index of a control
  **/
  public Integer getZIndex () {
    return mPersonas_zIndex;
  }

  /**
  * Height defines the height of a control.
  *
  * @return Integer[PersonasGuiAtomicControl height]: The height of a control
  **/
  public Integer getHeight () {
    return mPersonas_height;
  }

  /**
  * Font family used for the glyphs of the text.
  * Falls back to the theme delegate if not set.
  *
  * @return PersonasEnum_fontFamily[PersonasGuiAtomicControl fontFamily]: fontFamily
  **/
  public PersonasEnum_fontFamily getFontFamily () {
    // An explicitly set value takes precedence. Only when it is null is the theme delegate asked.
    // With no delegate the result is null. The delegate must implement PersonasGuiAtomicControlI,
    // or the cast throws ClassCastException.
    if (mPersonas_fontFamily == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiAtomicControlI)themeDelegate).getFontFamily();
      }
    }
    return mPersonas_fontFamily;
  }

  /**
  * Horizontal alignment of the text.
  *
  * @return PersonasEnum_horizontalAlign[PersonasGuiAtomicControl horizontalAlign]: horizontalAlign
  **/
  public PersonasEnum_horizontalAlign getHorizontalAlign () {
    return mPersonas_horizontalAlign;
  }

  /**
  * Size of glyphs.
  * Falls back to the theme delegate if not set.
  *
  * @return PersonasEnum_fontSize[PersonasGuiAtomicControl fontSize]: fontSize
  **/
  public PersonasEnum_fontSize getFontSize () {
    // Same fallback rule as getFontFamily: local value first, then the theme delegate, then null.
    if (mPersonas_fontSize == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiAtomicControlI)themeDelegate).getFontSize();
      }
    }
    return mPersonas_fontSize;
  }

  /**
  * Text decoration of the glyphs.
  * Falls back to the theme delegate if not set.
  *
  * @return PersonasEnum_textDecoration[PersonasGuiAtomicControl textDecoration]: textDecoration
  **/
  public PersonasEnum_textDecoration getTextDecoration () {
    // Same fallback rule as getFontFamily: local value first, then the theme delegate, then null.
    if (mPersonas_textDecoration == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiAtomicControlI)themeDelegate).getTextDecoration();
      }
    }
    return mPersonas_textDecoration;
  }

  /**
  * Personas specific Text.
  *
  * @return String[PersonasGuiAtomicControl text]: text
  **/
  public String getText () {
    return mPersonas_text;
  }

  /**
  * Style of the glyphs.
  * Falls back to the theme delegate if not set.
  *
  * @return PersonasEnum_fontStyle[PersonasGuiAtomicControl fontStyle]: fontStyle
  **/
  public PersonasEnum_fontStyle getFontStyle () {
    // Same fallback rule as getFontFamily: local value first, then the theme delegate, then null.
    if (mPersonas_fontStyle == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiAtomicControlI)themeDelegate).getFontStyle();
      }
    }
    return mPersonas_fontStyle;
  }

  /**
  * Font color.
  * Only available if the color property is active.
  *
  * @return Object  /* STYLE_rgba [PersonasGuiAtomicControl fontColor]: fontColor
  **/
  public Object  /* STYLE_rgba */getFontColor () {
	// Check if color property is active
	if (! StyleUtil.isPersonasColorActive("fontColor")) {
		// While the "fontColor" color property is inactive, this returns null even if a value was
		// stored and even if the theme delegate has one. The activity check therefore comes before
		// both the field and the delegate.
		return null;
	}
    // Reached only when the color property is active. Same fallback order as the font getters.
    if (mPersonas_fontColor == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiAtomicControlI)themeDelegate).getFontColor();
      }
    }
    return mPersonas_fontColor;
  }

  /**
  * Font weight of the glyphs.
  * Falls back to the theme delegate if not set.
  *
  * @return PersonasEnum_fontWeight[PersonasGuiAtomicControl fontWeight]: fontWeight
  **/
  public PersonasEnum_fontWeight getFontWeight () {
    // Same fallback rule as getFontFamily: local value first, then the theme delegate, then null.
    if (mPersonas_fontWeight == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiAtomicControlI)themeDelegate).getFontWeight();
      }
    }
    return mPersonas_fontWeight;
  }

  /**
  * Disabled font color.
  * Color used for the glyphs if the control is disabled.
  * Only available if the color property is active.
  *
  * @return Object  /* STYLE_rgba [PersonasGuiAtomicControl disabledFontColor]: disabledFontColor
  **/
  public Object  /* STYLE_rgba */getDisabledFontColor () {
	// Check if color property is active
	if (! StyleUtil.isPersonasColorActive("disabledFontColor")) {
		// Gated by its own key, "disabledFontColor", independent of "fontColor". When that key is
		// inactive, null is returned regardless of the stored value.
		return null;
	}
    if (mPersonas_disabledFontColor == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiAtomicControlI)themeDelegate).getDisabledFontColor();
      }
    }
    return mPersonas_disabledFontColor;
  }

  /**
  * Hover background color.
  * Background color of the control if the mouse cursor is over the element.
  * Only available if the color property is active.
  *
  * @return Object  /* STYLE_rgba [PersonasGuiAtomicControl hoverBackgroundColor]: hoverBackgroundColor
  **/
  public Object  /* STYLE_rgba */getHoverBackgroundColor () {
	// Check if color property is active
	if (! StyleUtil.isPersonasColorActive("hoverBackgroundColor")) {
		// Gated by the key "hoverBackgroundColor". When it is inactive, null is returned even
		// though setHoverBackgroundColor may have stored a value.
		return null;
	}
    if (mPersonas_hoverBackgroundColor == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiAtomicControlI)themeDelegate).getHoverBackgroundColor();
      }
    }
    return mPersonas_hoverBackgroundColor;
  }

  /**
  * Disabled background color.
  * Background color of the control if the control is disabled.
  * Only available if the color property is active.
  *
  * @return Object  /* STYLE_rgba [PersonasGuiAtomicControl disabledBackgroundColor]: disabledBackgroundColor
  **/
  public Object  /* STYLE_rgba */getDisabledBackgroundColor () {
	// Check if color property is active
	if (! StyleUtil.isPersonasColorActive("disabledBackgroundColor")) {
		// Gated by the key "disabledBackgroundColor". When it is inactive, null is returned
		// regardless of field or delegate.
		return null;
	}
    if (mPersonas_disabledBackgroundColor == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiAtomicControlI)themeDelegate).getDisabledBackgroundColor();
      }
    }
    return mPersonas_disabledBackgroundColor;
  }

  /**
  * Enabled status of a control.
  *
  * @return Boolean[PersonasGuiAtomicControl enabled]: enabled
  **/
  public Boolean isEnabled () {
    return mPersonas_enabled;
  }

  /**
  * Hover font color.
  * Color of the glyphs of the control if the mouse cursor is over the element.
  * Only available if the color property is active.
  *
  * @return Object  /* STYLE_rgba [PersonasGuiAtomicControl hoverFontColor]: hoverFontColor
  **/
  public Object  /* STYLE_rgba */getHoverFontColor () {
	// Check if color property is active
	if (! StyleUtil.isPersonasColorActive("hoverFontColor")) {
		// Gated by the key "hoverFontColor". When it is inactive, null is returned regardless of
		// field or delegate.
		return null;
	}
   if (mPersonas_hoverFontColor == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiAtomicControlI)themeDelegate).getHoverFontColor();
      }
    }
    return mPersonas_hoverFontColor;
  }

  /**
  * Changing value of a control.
  *
  * @return Object[PersonasGuiAtomicControl new]: new
  **/
  public Object  /* UNKNOWN_HASH_TYPE */getNew () {
    return mPersonas_new;
  }

  /**
  * Tooltip displayed on element.
  *
  * @return String[PersonasGuiAtomicControl tooltip]: tooltip
  **/
  public String getTooltip () {
    return mPersonas_tooltip;
  }

  /**
  * Associated label of this control.
  *
  * @return String[PersonasGuiAtomicControl associatedLabel]: associatedLabel
  **/
  public String getAssociatedLabel () {
    return mPersonas_associatedLabel;
  }


  /* ---------------------------- 
               Setter
     ---------------------------- */

  /**
  * The control proxy is used as a unique identifier of a control.
  *
  * @param _proxy value to be set for general property proxy
  **/
  public void setProxy ( Object _proxy  ) {
    mPersonas_proxy = _proxy;
  }

  /**
  * Top defines the top (y) position of a control.
  *
  * @param _top value to be set for layout property POSITION_SIZE.top
  **/
  public void setTop ( Integer _top  ) {
    mPersonas_top = _top;
  }

  /**
  * Left defines the left (x) position of a control.
  *
  * @param _left value to be set for layout property POSITION_SIZE.left
  **/
  public void setLeft ( Integer _left  ) {
    mPersonas_left = _left;
  }

  /**
  * Width defines the width of a control.
  *
  * @param _width value to be set for layout property POSITION_SIZE.width
  **/
  public void setWidth ( Integer _width  ) {
    mPersonas_width = _width;
  }

  /**
  * Determines the next focused element when tab is pressed.
  *
  * @param _tabToElement value to be set for general property tabToElement
  **/
  public void setTabToElement ( String _tabToElement  ) {
    mPersonas_tabToElement = _tabToElement;
  }

  /**
  * Whether the control is always updated, independent of interval based updates.
  *
  * @param _proxyUpdateAlways value to be set for general property proxyUpdateAlways
  **/
  public void setProxyUpdateAlways ( Boolean _proxyUpdateAlways  ) {
    mPersonas_proxyUpdateAlways = _proxyUpdateAlways;
  }

  /**
  * ZIndex defines the z-index of a control.
  * To support overlapping and hiding controls
  *
  * @param _zIndex value to be set for layout property POSITION_SIZE.zIndex
  **/
  public void setZIndex ( Integer _zIndex  ) {
    mPersonas_zIndex = _zIndex;
  }

  /**
  * Height defines the height of a control.
  *
  * @param _height value to be set for layout property POSITION_SIZE.height
  **/
  public void setHeight ( Integer _height  ) {
    mPersonas_height = _height;
  }

  /**
  * Font family used for the glyphs of the text.
  *
  * @param _fontFamily value to be set for style property TEXT_BASE.fontFamily
  **/
  public void setFontFamily ( PersonasEnum_fontFamily _fontFamily  ) {
    // The field is always updated, including to null. The style bag only receives an entry for a
    // non-null value, so passing null does not add or replace a style entry.
    mPersonas_fontFamily = _fontFamily;
    if (_fontFamily != null) {
        // The state argument here is 1, the same value the other plain text-style setters use. The
        // value is converted by StyleUtil before it goes into the bag.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.FAMILY.getID(), StyleUtil.convertFontFamily(_fontFamily));
    }
  }

  /**
  * Horizontal alignment of the text.
  *
  * @param _horizontalAlign value to be set for layout property TEXT_BASE.horizontalAlign
  **/
  public void setHorizontalAlign ( PersonasEnum_horizontalAlign _horizontalAlign  ) {
    // Unlike the font setters, this only stores the field and puts nothing into the style map.
    mPersonas_horizontalAlign = _horizontalAlign;
  }

  /**
  * Size of glyphs.
  *
  * @param _fontSize value to be set for layout property TEXT_BASE.fontSize
  **/
  public void setFontSize ( PersonasEnum_fontSize _fontSize  ) {
    mPersonas_fontSize = _fontSize;
    if (_fontSize != null) {
        // The size enum is converted through StyleUtil.convertFontSize rather than toString,
        // unlike decoration, style and weight.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.SIZE.getID(), StyleUtil.convertFontSize(_fontSize));
    }
  }

  /**
  * Text decoration of the glyphs.
  *
  * @param _textDecoration value to be set for layout property TEXT_BASE.textDecoration
  **/
  public void setTextDecoration ( PersonasEnum_textDecoration _textDecoration  ) {
	    mPersonas_textDecoration = _textDecoration;
	    if (_textDecoration != null) {
	        // The enum's toString value goes into the bag directly. Changing the enum's toString
	        // therefore changes the stored style value.
	        StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.TEXTDECORATION.getID(), _textDecoration.toString());
	    }
  }

  /**
  * Personas specific Text.
  *
  * @param _text value to be set for general property text
  **/
  public void setText ( String _text  ) {
    mPersonas_text = _text;
  }

  /**
  * Style of the glyphs.
  *
  * @param _fontStyle value to be set for layout property TEXT_BASE.fontStyle
  **/
  public void setFontStyle ( PersonasEnum_fontStyle _fontStyle  ) {
	mPersonas_fontStyle = _fontStyle;
    if (_fontStyle != null) {
        // As with textDecoration, the enum's toString value is used unconverted.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.STYLE.getID(), _fontStyle.toString());
    }
  }

  /**
  * Font color.
  *
  * @param _fontColor value to be set for style property TEXT_BASE.fontColor
  **/
  public void setFontColor ( Object /* STYLE_rgba */ _fontColor  ) {
	  
	// The field is stored before the activity check. A value set while the color property is
	// inactive is kept, but it reaches the style bag only if this setter runs again once the
	// property is active.
	mPersonas_fontColor = _fontColor;
	
	if (_fontColor != null) {
		// Check if color property is active 
		if (StyleUtil.isPersonasColorActive("fontColor")) {
			// The state argument is 1, shared with the font setters. setDisabledFontColor writes
			// the same TEXT_FOREGROUND key under state 2048, and setHoverFontColor under state 2,
			// so the three font colors do not overwrite each other.
			StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_fontColor));	
		}
	}
  }

  /**
  * Font weight of the glyphs.
  *
  * @param _fontWeight value to be set for layout property TEXT_BASE.fontWeight
  **/
  public void setFontWeight ( PersonasEnum_fontWeight _fontWeight  ) {
	
	mPersonas_fontWeight = _fontWeight;
    if (_fontWeight != null) {
        // As with fontStyle, the enum's toString value is used unconverted.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.WEIGHT.getID(), _fontWeight.toString());
    }
  }

  /**
  * Disabled font color.
  * Color used for the glyphs if the control is disabled.
  * Only applied if the color property is active.
  *
  * @param _disabledFontColor value to be set for style property TEXT_BASE.disabledFontColor
  **/
  public void setDisabledFontColor ( Object /* STYLE_rgba */ _disabledFontColor  ) {
    // The field is kept even when "disabledFontColor" is inactive; only the style bag entry
    // depends on the check.
    mPersonas_disabledFontColor = _disabledFontColor;
	if (_disabledFontColor != null) {
		// Check if color property is active 
		if (StyleUtil.isPersonasColorActive("disabledFontColor")) {
			// Uses state 2048, the same state as setDisabledBackgroundColor, with the
			// TEXT_FOREGROUND key.
			StyleUtil.addStyleToBag(getStyleMap(true), 2048, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_disabledFontColor));
		}
	}
  }

  /**
  * Hover background color.
  * Background color of the control if the mouse cursor is over the element.
  * Only applied if the color property is active.
  *
  * @param _hoverBackgroundColor value to be set for style property BACKGROUND.hoverBackgroundColor
  **/
  public void setHoverBackgroundColor ( Object /* STYLE_rgba */ _hoverBackgroundColor  ) {
	
	mPersonas_hoverBackgroundColor = _hoverBackgroundColor;
    if (_hoverBackgroundColor != null) {
		// Check if color property is active 
		if (StyleUtil.isPersonasColorActive("hoverBackgroundColor")) {
			// Uses state 2, the same state as setHoverFontColor, with the BACKGROUND key.
			StyleUtil.addStyleToBag(getStyleMap(true), 2, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_hoverBackgroundColor));
		}
    }
  }

  /**
  * Disabled background color.
  * Background color of the control if the control is disabled.
  * Only applied if the color property is active.
  *
  * @param _disabledBackgroundColor value to be set for style property BACKGROUND.disabledBackgroundColor
  **/
  public void setDisabledBackgroundColor ( Object /* STYLE_rgba */ _disabledBackgroundColor  ) {
	 
	 mPersonas_disabledBackgroundColor = _disabledBackgroundColor;
     if (_disabledBackgroundColor != null) {
		// Check if color property is active 
		if (StyleUtil.isPersonasColorActive("disabledBackgroundColor")) {
			// Uses state 2048, shared with setDisabledFontColor, with the BACKGROUND key.
			StyleUtil.addStyleToBag(getStyleMap(true), 2048, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_disabledBackgroundColor));
		}
     }
  }

  /**
  * Enabled status of a control.
  *
  * @param _enabled value to be set for general property enabled
  **/
  public void setEnabled ( Boolean _enabled  ) {
    mPersonas_enabled = _enabled;
  }

  /**
  * Hover font color.
  * Color of the glyphs of the control if the mouse cursor is over the element.
  * Only applied if the color property is active.
  *
  * @param _hoverFontColor value is the fontColor which is used in case of a mouseover (:hover properties)
  **/
  public void setHoverFontColor ( Object /* STYLE_rgba */ _hoverFontColor  ) {
	  
	 mPersonas_hoverFontColor = _hoverFontColor;
	 if (_hoverFontColor != null) {
			// Check if color property is active 
			if (StyleUtil.isPersonasColorActive("hoverFontColor")) {
				// Uses state 2 with TEXT_FOREGROUND. This pairs with setHoverBackgroundColor,
				// which uses state 2 with BACKGROUND.
				StyleUtil.addStyleToBag(getStyleMap(true), 2, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_hoverFontColor));
			}
	 }
  }

  /**
  * Changing value of a control.
  *
  * @param _new value to be set for general property new
  **/
  public void setNew ( Object /* UNKNOWN_HASH_TYPE */ _new  ) {
    mPersonas_new = _new;
  }

  /**
  * Tooltip displayed on element.
  *
  * @param _tooltip value to be set for general property tooltip
  **/
  public void setTooltip ( String _tooltip  ) {
    mPersonas_tooltip = _tooltip;
  }

  /**
  * Associated label of this control.
  *
  * @param _associatedLabel value to be set for general property associatedLabel
  **/
  public void setAssociatedLabel ( String _associatedLabel  ) {
    mPersonas_associatedLabel = _associatedLabel;
  }


  /* ---------------------------- 
               Init
     ---------------------------- */

  public boolean initializeProperty(String name,
                                    Object value)
    throws IllegalArgumentException {
    // Maps a property name from incoming data to a field. It returns true when this class handled
    // the name, and for unknown names it returns the superclass result. A NullPointerException or
    // NumberFormatException is logged and yields false; fields assigned by earlier calls stay as
    // they were.
    try {
      switch(name) {
      case "new":
          mPersonas_new  = (value == null ? null : value);
        return true;
      case "tooltip":
          mPersonas_tooltip  = (value == null ? null : value.toString());
        return true;
      case "associatedLabel":
          mPersonas_associatedLabel  = (value == null ? null : value.toString());
        return true;
      case "proxyUpdateAlways":
          // Boolean.valueOf is lenient: "TRUE" gives true, while "yes", "1" or "" give false. This
          // case never fails.
          mPersonas_proxyUpdateAlways  = (value == null ? null : Boolean.valueOf(value.toString()));
        return true;
      case "enabled":
          mPersonas_enabled  = (value == null ? null : Boolean.valueOf(value.toString()));
        return true;
      case "proxy":
          mPersonas_proxy  = (value == null ? null : value);
        return true;
      case "top":
          // Surrounding whitespace is trimmed, so " 12 " becomes 12. "12px" or "1.5" throw
          // NumberFormatException, which leads to a logged error and a false return.
          mPersonas_top  = (value == null ? null : Integer.valueOf(value.toString().trim()));
        return true;
      case "left":
          mPersonas_left  = (value == null ? null : Integer.valueOf(value.toString().trim()));
        return true;
      case "horizontalAlign":
          // Unlike the style enums below, horizontalAlign is assigned directly and not through its
          // setter.
          mPersonas_horizontalAlign  = PersonasEnum_horizontalAlign.fromString(value == null ? null : value.toString());
        return true;
      case "width":
          mPersonas_width  = (value == null ? null : Integer.valueOf(value.toString().trim()));
        return true;
      case "tabToElement":
          mPersonas_tabToElement  = (value == null ? null : value.toString());
        return true;
      case "text":
          mPersonas_text  = (value == null ? null : value.toString());
        return true;
      case "zIndex":
          mPersonas_zIndex  = (value == null ? null : Integer.valueOf(value.toString().trim()));
        return true;
      case "height":
          mPersonas_height  = (value == null ? null : Integer.valueOf(value.toString().trim()));
        return true;
      case "disabledFontColor":
          // Color and font properties go through their setters rather than the field. This way the
          // style bag is filled during initialization as well, subject to the same null and
          // activity checks.
          setDisabledFontColor(value);
        return true;
      case "fontFamily":
          setFontFamily(PersonasEnum_fontFamily.fromString(value == null ? null : value.toString()));
        return true;
      case "hoverBackgroundColor":
          setHoverBackgroundColor(value);
        return true;
      case "disabledBackgroundColor":
          setDisabledBackgroundColor(value);
        return true;
      case "fontSize":
          setFontSize(PersonasEnum_fontSize.fromString(value == null ? null : value.toString()));
        return true;
      case "textDecoration":
          setTextDecoration(PersonasEnum_textDecoration.fromString(value == null ? null : value.toString()));
        return true;
      case "fontStyle":
          setFontStyle(PersonasEnum_fontStyle.fromString(value == null ? null : value.toString()));
        return true;
      case "fontColor":
          setFontColor(value);
        return true;
      case "fontWeight":
          setFontWeight(PersonasEnum_fontWeight.fromString(value == null ? null : value.toString()));
        return true;
      case "hoverFontColor":
          setHoverFontColor(value);
        return true;
      default:
        // Names not listed here are handled by the superclass. Its return value tells the caller
        // whether any class in the chain recognised the name.
        return super.initializeProperty(name, value);
      }
    }
    catch (NullPointerException exc) {
      String id = getId();
      // The value and name are embedded as is, so a null value appears as the text "null" in the
      // trace message.
      T.raceError("Wrong value='" + value + "' for property='"+ name + "' in class='GuiAtomicControl[" + id + "]'");
    }
    catch (NumberFormatException exc) {
      String id = getId();
      T.raceError("Wrong value='" + value + "' for property='"+ name + "' in class='GuiAtomicControl[" + id + "]'");
    }
    // Reached only after a caught exception. The matched cases return true, and unmatched names
    // return the superclass result.
    return false;
  }

  /* ---------------------------- 
               toString
     ---------------------------- */

  public String toString() {
		// Output is the class name, then one line per non-null property from the whole hierarchy,
		// then a closing brace.
		StringBuffer retVal = new StringBuffer();
		retVal.append("@" + this.getClass().getName() + " {" + "\n");
		renderGuiObjectInspector(retVal);
		retVal.append("}" + "\n");
		return retVal.toString();
  }

  /**
   * Allows for further rendering by subclasses of this class
   */
  public void renderGuiObjectInspector(StringBuffer sb) {
    // Superclass properties are written first, then this class's non-null fields, one per line.
    // String and style values are wrapped in double quotes; numbers, booleans and plain Objects
    // are not. Null fields are skipped entirely, so a missing line means null, not an empty value.
    super.renderGuiObjectInspector(sb);
    if(mPersonas_new != null)                        sb.append("\t" + "Object" + " /* UNKNOWN_HASH_TYPE */" + " ").append("new").append(" : "  /* UNKNOWN_HASH_TYPE */).append(mPersonas_new).append('\n');
    if(mPersonas_tooltip != null)                    sb.append("\t" + "String" + " ").append("tooltip").append(" : \""  /* STRING */).append(mPersonas_tooltip).append("\"" + "\n");
    if(mPersonas_associatedLabel != null)            sb.append("\t" + "String" + " ").append("associatedLabel").append(" : \""  /* STRING */).append(mPersonas_associatedLabel).append("\"" + "\n");
    if(mPersonas_proxyUpdateAlways != null)          sb.append("\t" + "Boolean" + " ").append("proxyUpdateAlways").append(" : "  /* BOOLEAN */).append(mPersonas_proxyUpdateAlways).append('\n');
    if(mPersonas_enabled != null)                    sb.append("\t" + "Boolean" + " ").append("enabled").append(" : "  /* BOOLEAN */).append(mPersonas_enabled).append('\n');
    if(mPersonas_proxy != null)                      sb.append("\t" + "Object" + " /* UNKNOWN_HASH_TYPE */" + " ").append("proxy").append(" : "  /* UNKNOWN_HASH_TYPE */).append(mPersonas_proxy).append('\n');
    if(mPersonas_top != null)                        sb.append("\t" + "Integer" + " ").append("top").append(" : "  /* INTEGER */).append(mPersonas_top).append('\n');
    if(mPersonas_left != null)                       sb.append("\t" + "Integer" + " ").append("left").append(" : "  /* INTEGER */).append(mPersonas_left).append('\n');
    if(mPersonas_horizontalAlign != null)            sb.append("\t" + "PersonasEnum_horizontalAlign" + " ").append("horizontalAlign").append(" : "  /* HASH_ENUM */).append(mPersonas_horizontalAlign).append('\n');
    if(mPersonas_width != null)                      sb.append("\t" + "Integer" + " ").append("width").append(" : "  /* INTEGER */).append(mPersonas_width).append('\n');
    if(mPersonas_tabToElement != null)               sb.append("\t" + "String" + " ").append("tabToElement").append(" : \""  /* STRING */).append(mPersonas_tabToElement).append("\"" + "\n");
    if(mPersonas_text != null)                       sb.append("\t" + "String" + " ").append("text").append(" : \""  /* STRING */).append(mPersonas_text).append("\"" + "\n");
    if(mPersonas_zIndex != null)                     sb.append("\t" + "Integer" + " ").append("zIndex").append(" : "  /* INTEGER */).append(mPersonas_zIndex).append('\n');
    if(mPersonas_height != null)                     sb.append("\t" + "Integer" + " ").append("height").append(" : "  /* INTEGER */).append(mPersonas_height).append('\n');
    if(mPersonas_disabledFontColor != null)          sb.append("\t" + "STYLE_rgba" + " ").append("disabledFontColor").append(" : \""  /* STYLE_rgba */).append(mPersonas_disabledFontColor).append("\"" + "\n");
    if(mPersonas_fontFamily != null)                 sb.append("\t" + "STYLE_fontFamily" + " ").append("fontFamily").append(" : \""  /* STYLE_fontFamily */).append(mPersonas_fontFamily).append("\"" + "\n");
    if(mPersonas_hoverBackgroundColor != null)       sb.append("\t" + "STYLE_rgba" + " ").append("hoverBackgroundColor").append(" : \""  /* STYLE_rgba */).append(mPersonas_hoverBackgroundColor).append("\"" + "\n");
    if(mPersonas_disabledBackgroundColor != null)    sb.append("\t" + "STYLE_rgba" + " ").append("disabledBackgroundColor").append(" : \""  /* STYLE_rgba */).append(mPersonas_disabledBackgroundColor).append("\"" + "\n");
    if(mPersonas_fontSize != null)                   sb.append("\t" + "STYLE_fontSize" + " ").append("fontSize").append(" : \""  /* STYLE_fontSize */).append(mPersonas_fontSize).append("\"" + "\n");
    if(mPersonas_textDecoration != null)             sb.append("\t" + "STYLE_textDecoration" + " ").append("textDecoration").append(" : \""  /* STYLE_textDecoration */).append(mPersonas_textDecoration).append("\"" + "\n");
    if(mPersonas_fontStyle != null)                  sb.append("\t" + "STYLE_fontStyle" + " ").append("fontStyle").append(" : \""  /* STYLE_fontStyle */).append(mPersonas_fontStyle).append("\"" + "\n");
    if(mPersonas_fontColor != null)                  sb.append("\t" + "STYLE_rgba" + " ").append("fontColor").append(" : \""  /* STYLE_rgba */).append(mPersonas_fontColor).append("\"" + "\n");
    if(mPersonas_fontWeight != null)                 sb.append("\t" + "STYLE_fontWeight" + " ").append("fontWeight").append(" : \""  /* STYLE_fontWeight */).append(mPersonas_fontWeight).append("\"" + "\n");
    if(mPersonas_hoverFontColor != null)             sb.append("\t" + "STYLE_rgba" + " ").append("hoverFontColor").append(" : \""  /* STYLE_rgba */).append(mPersonas_hoverFontColor).append("\"" + "\n");
  }

}
