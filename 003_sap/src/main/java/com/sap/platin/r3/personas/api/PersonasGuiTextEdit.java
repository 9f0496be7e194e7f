package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;
import com.sap.platin.trace.T;

/**
 * Text-edit model whose style properties fall back to a theme delegate when unset, and whose style
 * setters also write into the style map from getStyleMap(true).
 */
public class PersonasGuiTextEdit extends PersonasGuiShell implements PersonasGuiTextEditI, PersonasPropGroup_TEXT_BASEI, PersonasPropGroup_POSITION_SIZEI, PersonasPropGroup_INTERACTIVEI, PersonasPropGroup_BORDERI {

	private PersonasEnum_fontFamily mPersonas_fontFamily;
	private PersonasEnum_horizontalAlign mPersonas_horizontalAlign;
	private PersonasEnum_fontSize mPersonas_fontSize;
	private PersonasEnum_textDecoration mPersonas_textDecoration;
	private PersonasEnum_fontStyle mPersonas_fontStyle;
	private Object mPersonas_fontColor;
	private PersonasEnum_fontWeight mPersonas_fontWeight;
	private Object mPersonas_proxy;
	private Integer mPersonas_top;
	private Integer mPersonas_left;
	private Integer mPersonas_width;
	private String mPersonas_tabToElement;
	private Boolean mPersonas_proxyUpdateAlways;
	private Integer mPersonas_zIndex;
	private Integer mPersonas_height;
	private Object mPersonas_disabledFontColor;
	private Object mPersonas_hoverBackgroundColor;
	private Object mPersonas_disabledBackgroundColor;
	private Boolean mPersonas_enabled;
	private Object mPersonas_hoverFontColor;
	private Object mPersonas_borderColor;
	private PersonasEnum_borderWidth mPersonas_borderRadius;
	private PersonasEnum_borderWidth mPersonas_borderWidth;
	private Object mPersonas_hoverBorderColor;
	private Object mPersonas_disabledBorderColor;
	private PersonasEnum_borderStyle mPersonas_borderStyle;
	private Object mPersonas_new;
	private Integer mPersonas_maxLength;
	private String mPersonas_text;
	private String mPersonas_tooltip;
	private Boolean mPersonas_visible;
		
	
  	/**
   * The desired font family.
   * @return value of property
   */
	public PersonasEnum_fontFamily getFontFamily() { 
		// Lookup widget parent if set.
		if (mPersonas_fontFamily == null) {
			// When nothing is set locally, the value comes from the theme delegate. The delegate
			// is cast to PersonasGuiTextEditI, so a delegate of another type throws
			// ClassCastException here. It is null when there is neither a local value nor a
			// delegate.
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getFontFamily();
			}
	    	return null; 
		} else {
			return mPersonas_fontFamily; 
		}
	}
	
	/**
   * The desired font family.
   * @param _fontFamily value of property
   */
  public void setFontFamily(PersonasEnum_fontFamily _fontFamily) { 
  	// The field is written even for null, but null adds nothing to the style map, so an entry
  	// added earlier stays in the map.
  	this.mPersonas_fontFamily = _fontFamily; 
		// Add style to map.
		if (_fontFamily != null) {
        // The second argument picks the state the entry applies to: 1 for the normal state here;
        // the hover setters pass 2 and the disabled setters pass 2048 or 8.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.FAMILY.getID(),  StyleUtil.convertFontFamily (_fontFamily));
		}
  }
	
  /**
   * The horizontal alignment of the form field's text within the form field.
   * @return value of property
   */
	public PersonasEnum_horizontalAlign getHorizontalAlign() { 
    return mPersonas_horizontalAlign; 
  }
	
	/**
   * The horizontal alignment of the form field's text within the form field.
   * @param _horizontalAlign value of property
   */
  public void setHorizontalAlign(PersonasEnum_horizontalAlign _horizontalAlign) { 
  	this.mPersonas_horizontalAlign = _horizontalAlign; 
		
  }
	
  /**
   * The size of the font.
   * @return value of property
   */
	public PersonasEnum_fontSize getFontSize() { 
		// Lookup widget parent if set.
		if (mPersonas_fontSize == null) {
			// Same fallback as getFontFamily: local value first, then the delegate, then null.
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getFontSize();
			}
	    	return null; 
		} else {
			return mPersonas_fontSize; 
		}
	}
	
	/**
   * The size of the font.
   * @param _fontSize value of property
   */
  public void setFontSize(PersonasEnum_fontSize _fontSize) { 
  	// Null clears the field only; an existing style map entry for the size is left as it is.
  	this.mPersonas_fontSize = _fontSize; 
		// Add style to map.
		if (_fontSize != null) {
        StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.SIZE.getID(),  StyleUtil.convertFontSize (_fontSize));
		}
  }
	
  /**
   * Decoration of text as underlined, strikethrough, or overstriked.
   * @return value of property
   */
	public PersonasEnum_textDecoration getTextDecoration() { 
		// Lookup widget parent if set.
		if (mPersonas_textDecoration == null) {
			// Same fallback as getFontFamily: local value first, then the delegate, then null.
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getTextDecoration();
			}
	    	return null; 
		} else {
			return mPersonas_textDecoration; 
		}
	}
	
	/**
   * Decoration of text as underlined, strikethrough, or overstriked.
   * @param _textDecoration value of property
   */
  public void setTextDecoration(PersonasEnum_textDecoration _textDecoration) { 
  	this.mPersonas_textDecoration = _textDecoration; 
		// Add style to map.
		if (_textDecoration != null) {
        // The enum's toString() text goes into the map unconverted, unlike family and size, which
        // pass through StyleUtil converters.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.TEXTDECORATION.getID(),  _textDecoration.toString());
		}
  }
	
  /**
   * The style of the font.
   * @return value of property
   */
	public PersonasEnum_fontStyle getFontStyle() { 
		// Lookup widget parent if set.
		if (mPersonas_fontStyle == null) {
			// Same fallback as getFontFamily: local value first, then the delegate, then null.
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getFontStyle();
			}
	    	return null; 
		} else {
			return mPersonas_fontStyle; 
		}
	}
	
	/**
   * The style of the font.
   * @param _fontStyle value of property
   */
  public void setFontStyle(PersonasEnum_fontStyle _fontStyle) { 
  	this.mPersonas_fontStyle = _fontStyle; 
		// Add style to map.
		if (_fontStyle != null) {
        // The enum's toString() text goes into the map unconverted.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.STYLE.getID(),  _fontStyle.toString());
		}
  }
	
  /**
   * The text color of the form field.
   * @return value of property
   */
	public Object getFontColor() { 
		// Check if personas color is active
		if (!StyleUtil.isPersonasColorActive ("fontColor")) {
			return null; 
		}
			// Lookup widget parent if set.
		if (mPersonas_fontColor == null) {
			// Reached only when personas color is active; then local value first, then the
			// delegate, then null.
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getFontColor();
			}
	    	return null; 
		} else {
			return mPersonas_fontColor; 
		}
	}
	
	/**
   * The text color of the form field.
   * @param _fontColor value of property
   */
  public void setFontColor(Object _fontColor) { 
  	// The value is stored even when personas color is inactive. Only the style map entry depends
  	// on the check below, so the getter returns it once the color becomes active.
  	this.mPersonas_fontColor = _fontColor; 
		// Add style to map.
		if ((_fontColor != null)  &&  (StyleUtil.isPersonasColorActive ("fontColor"))) {
        // The color is converted with convertRGB before it goes into the map; the raw object stays
        // in the field.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.TEXT_FOREGROUND.getID(),  StyleUtil.convertRGB (_fontColor));
		}
  }
	
  /**
   * The weight of the font.
   * @return value of property
   */
	public PersonasEnum_fontWeight getFontWeight() { 
		// Lookup widget parent if set.
		if (mPersonas_fontWeight == null) {
			// Same fallback as getFontFamily: local value first, then the delegate, then null.
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getFontWeight();
			}
	    	return null; 
		} else {
			return mPersonas_fontWeight; 
		}
	}
	
	/**
   * The weight of the font.
   * @param _fontWeight value of property
   */
  public void setFontWeight(PersonasEnum_fontWeight _fontWeight) { 
  	this.mPersonas_fontWeight = _fontWeight; 
		// Add style to map.
		if (_fontWeight != null) {
        // The enum's toString() text goes into the map unconverted.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.WEIGHT.getID(),  _fontWeight.toString());
		}
  }
	
  /**
   * Able to intercept the value before set to the DELEGATE and unpack the value from the widget before it is set to this model instance.  
   * 
   * This is in order for some external entity to be able to modify the value at runtime.
   * @return value of property
   */
	public Object getProxy() { 
    return mPersonas_proxy; 
  }
	
	/**
   * Able to intercept the value before set to the DELEGATE and unpack the value from the widget before it is set to this model instance.  
   * 
   * This is in order for some external entity to be able to modify the value at runtime.
   * @param _proxy value of property
   */
  public void setProxy(Object _proxy) { 
  	this.mPersonas_proxy = _proxy; 
		
  }
	
  /**
   * The top position of the form field relative to the top of the document.
   * @return value of property
   */
	public Integer getTop() { 
    return mPersonas_top; 
  }
	
	/**
   * The top position of the form field relative to the top of the document.
   * @param _top value of property
   */
  public void setTop(Integer _top) { 
  	this.mPersonas_top = _top; 
		
  }
	
  /**
   * The left margin position of the form field relative to the content containing media.
   * @return value of property
   */
	public Integer getLeft() { 
    return mPersonas_left; 
  }
	
	/**
   * The left margin position of the form field relative to the content containing media.
   * @param _left value of property
   */
  public void setLeft(Integer _left) { 
  	this.mPersonas_left = _left; 
		
  }
	
  /**
   * The width (in pixels) of the form field.
   * @return value of property
   */
	public Integer getWidth() { 
    return mPersonas_width; 
  }
	
	/**
   * The width (in pixels) of the form field.
   * @param _width value of property
   */
  public void setWidth(Integer _width) { 
  	this.mPersonas_width = _width; 
		
  }
	
  /**
   * The next element that will get focus if TAB is pressed (the previous element will be calculated automatically). 
   * 
   * If the property is not set the next element will be set to the standard browser behaviour. If next element is not found then first element will get focus.
   * @return value of property
   */
	public String getTabToElement() { 
    return mPersonas_tabToElement; 
  }
	
	/**
   * The next element that will get focus if TAB is pressed (the previous element will be calculated automatically). 
   * 
   * If the property is not set the next element will be set to the standard browser behaviour. If next element is not found then first element will get focus.
   * @param _tabToElement value of property
   */
  public void setTabToElement(String _tabToElement) { 
  	this.mPersonas_tabToElement = _tabToElement; 
		
  }
	
  /**
   * Determine if the proxying should happen before or after all of the listeners are called.
   * @return value of property
   */
	public Boolean isProxyUpdateAlways() { 
    return mPersonas_proxyUpdateAlways; 
  }
	
	/**
   * Determine if the proxying should happen before or after all of the listeners are called.
   * @param _proxyUpdateAlways value of property
   */
  public void setProxyUpdateAlways(Boolean _proxyUpdateAlways) { 
  	this.mPersonas_proxyUpdateAlways = _proxyUpdateAlways; 
		
  }
	
  /**
   * Layer index of the formfield.
   * @return value of property
   */
	public Integer getZIndex() { 
    return mPersonas_zIndex; 
  }
	
	/**
   * Layer index of the formfield.
   * @param _zIndex value of property
   */
  public void setZIndex(Integer _zIndex) { 
  	this.mPersonas_zIndex = _zIndex; 
		
  }
	
  /**
   * The height (in pixels) of the form field.
   * @return value of property
   */
	public Integer getHeight() { 
    return mPersonas_height; 
  }
	
	/**
   * The height (in pixels) of the form field.
   * @param _height value of property
   */
  public void setHeight(Integer _height) { 
  	this.mPersonas_height = _height; 
		
  }
	
  /**
   * The text color when this field is disabled.
   * @return value of property
   */
	public Object getDisabledFontColor() { 
		// Check if personas color is active
		if (!StyleUtil.isPersonasColorActive ("disabledFontColor")) {
			return null; 
		}
			// Lookup widget parent if set.
		if (mPersonas_disabledFontColor == null) {
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getDisabledFontColor();
			}
	    	return null; 
		} else {
			return mPersonas_disabledFontColor; 
		}
	}
	
	/**
   * The text color when this field is disabled.
   * @param _disabledFontColor value of property
   */
  public void setDisabledFontColor(Object _disabledFontColor) { 
  	// The value is stored regardless; the style entry needs both a non-null value and active
  	// personas color.
  	this.mPersonas_disabledFontColor = _disabledFontColor; 
		// Add style to map.
		if ((_disabledFontColor != null)  &&  (StyleUtil.isPersonasColorActive ("disabledFontColor"))) {
        // Uses the same color key as setFontColor, but with state 2048, so both entries stay side
        // by side in the map.
        StyleUtil.addStyleToBag(getStyleMap(true), 2048, ColorType.TEXT_FOREGROUND.getID(),  StyleUtil.convertRGB (_disabledFontColor));
		}
  }
	
  /**
   * The background color when this field has mouse hover.
   * @return value of property
   */
	public Object getHoverBackgroundColor() { 
		// Check if personas color is active
		if (!StyleUtil.isPersonasColorActive ("hoverBackgroundColor")) {
			return null; 
		}
			// Lookup widget parent if set.
		if (mPersonas_hoverBackgroundColor == null) {
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getHoverBackgroundColor();
			}
	    	return null; 
		} else {
			return mPersonas_hoverBackgroundColor; 
		}
	}
	
	/**
   * The background color when this field has mouse hover.
   * @param _hoverBackgroundColor value of property
   */
  public void setHoverBackgroundColor(Object _hoverBackgroundColor) { 
  	this.mPersonas_hoverBackgroundColor = _hoverBackgroundColor; 
		// Add style to map.
		if ((_hoverBackgroundColor != null)  &&  (StyleUtil.isPersonasColorActive ("hoverBackgroundColor"))) {
        // State 2 marks the hover entry; the background key is shared with
        // setDisabledBackgroundColor, which uses 2048.
        StyleUtil.addStyleToBag(getStyleMap(true), 2, ColorType.BACKGROUND.getID(),  StyleUtil.convertRGB (_hoverBackgroundColor));
		}
  }
	
  /**
   * The background color when this field is disabled.
   * @return value of property
   */
	public Object getDisabledBackgroundColor() { 
		// Check if personas color is active
		if (!StyleUtil.isPersonasColorActive ("disabledBackgroundColor")) {
			return null; 
		}
			// Lookup widget parent if set.
		if (mPersonas_disabledBackgroundColor == null) {
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getDisabledBackgroundColor();
			}
	    	return null; 
		} else {
			return mPersonas_disabledBackgroundColor; 
		}
	}
	
	/**
   * The background color when this field is disabled.
   * @param _disabledBackgroundColor value of property
   */
  public void setDisabledBackgroundColor(Object _disabledBackgroundColor) { 
  	this.mPersonas_disabledBackgroundColor = _disabledBackgroundColor; 
		// Add style to map.
		if ((_disabledBackgroundColor != null)  &&  (StyleUtil.isPersonasColorActive ("disabledBackgroundColor"))) {
        // Same state 2048 as setDisabledFontColor, but with the background key.
        StyleUtil.addStyleToBag(getStyleMap(true), 2048, ColorType.BACKGROUND.getID(),  StyleUtil.convertRGB (_disabledBackgroundColor));
		}
  }
	
  /**
   * Defines if the field is enabled for user input.
   * @return value of property
   */
	public Boolean isEnabled() { 
    return mPersonas_enabled; 
  }
	
	/**
   * Defines if the field is enabled for user input.
   * @param _enabled value of property
   */
  public void setEnabled(Boolean _enabled) { 
  	this.mPersonas_enabled = _enabled; 
		
  }
	
  /**
   * The text color when this field has mouse hover.
   * @return value of property
   */
	public Object getHoverFontColor() { 
		// Check if personas color is active
		if (!StyleUtil.isPersonasColorActive ("hoverFontColor")) {
			return null; 
		}
			// Lookup widget parent if set.
		if (mPersonas_hoverFontColor == null) {
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getHoverFontColor();
			}
	    	return null; 
		} else {
			return mPersonas_hoverFontColor; 
		}
	}
	
	/**
   * The text color when this field has mouse hover.
   * @param _hoverFontColor value of property
   */
  public void setHoverFontColor(Object _hoverFontColor) { 
  	this.mPersonas_hoverFontColor = _hoverFontColor; 
		// Add style to map.
		if ((_hoverFontColor != null)  &&  (StyleUtil.isPersonasColorActive ("hoverFontColor"))) {
        // State 2 with the text color key; this sits next to the state-1 entry from setFontColor.
        StyleUtil.addStyleToBag(getStyleMap(true), 2, ColorType.TEXT_FOREGROUND.getID(),  StyleUtil.convertRGB (_hoverFontColor));
		}
  }
	
  /**
   * The border color that surrounds the form field.
   * @return value of property
   */
	public Object getBorderColor() { 
		// Check if personas color is active
		if (!StyleUtil.isPersonasColorActive ("borderColor")) {
			return null; 
		}
			// Lookup widget parent if set.
		if (mPersonas_borderColor == null) {
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getBorderColor();
			}
	    	return null; 
		} else {
			return mPersonas_borderColor; 
		}
	}
	
	/**
   * The border color that surrounds the form field.
   * @param _borderColor value of property
   */
  public void setBorderColor(Object _borderColor) { 
  	this.mPersonas_borderColor = _borderColor; 
		// Add style to map.
		if ((_borderColor != null)  &&  (StyleUtil.isPersonasColorActive ("borderColor"))) {
        // State 1 entry for the border color key; the hover and disabled border setters write the
        // same key with 2 and 8.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.COLOR.getID(),  StyleUtil.convertRGB (_borderColor));
		}
  }
	
  /**
   * The radius of the four corners of the form field.
   * @return value of property
   */
	public PersonasEnum_borderWidth getBorderRadius() { 
		// Lookup widget parent if set.
		if (mPersonas_borderRadius == null) {
			// Same fallback as getFontFamily. The radius reuses the border-width enum type.
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getBorderRadius();
			}
	    	return null; 
		} else {
			return mPersonas_borderRadius; 
		}
	}
	
	/**
   * The radius of the four corners of the form field.
   * @param _borderRadius value of property
   */
  public void setBorderRadius(PersonasEnum_borderWidth _borderRadius) { 
  	this.mPersonas_borderRadius = _borderRadius; 
		// Add style to map.
		if (_borderRadius != null) {
        // The radius is written as the enum's toString() text under the radius key.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.RADIUS.getID(),  _borderRadius.toString());
		}
  }
	
  /**
   * The width of the border around the form field's text box.
   * @return value of property
   */
	public PersonasEnum_borderWidth getBorderWidth() { 
		// Lookup widget parent if set.
		if (mPersonas_borderWidth == null) {
			// Same fallback as getFontFamily: local value first, then the delegate, then null.
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getBorderWidth();
			}
	    	return null; 
		} else {
			return mPersonas_borderWidth; 
		}
	}
	
	/**
   * The width of the border around the form field's text box.
   * @param _borderWidth value of property
   */
  public void setBorderWidth(PersonasEnum_borderWidth _borderWidth) { 
  	this.mPersonas_borderWidth = _borderWidth; 
		// Add style to map.
		if (_borderWidth != null) {
        // The enum's toString() text goes into the map unconverted.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.WIDTH.getID(),  _borderWidth.toString());
		}
  }
	
  /**
   * The border color that surrounds the form field when this field has mouse hover.
   * @return value of property
   */
	public Object getHoverBorderColor() { 
		// Check if personas color is active
		if (!StyleUtil.isPersonasColorActive ("hoverBorderColor")) {
			return null; 
		}
			// Lookup widget parent if set.
		if (mPersonas_hoverBorderColor == null) {
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getHoverBorderColor();
			}
	    	return null; 
		} else {
			return mPersonas_hoverBorderColor; 
		}
	}
	
	/**
   * The border color that surrounds the form field when this field has mouse hover.
   * @param _hoverBorderColor value of property
   */
  public void setHoverBorderColor(Object _hoverBorderColor) { 
  	this.mPersonas_hoverBorderColor = _hoverBorderColor; 
		// Add style to map.
		if ((_hoverBorderColor != null)  &&  (StyleUtil.isPersonasColorActive ("hoverBorderColor"))) {
        // State 2 entry for the border color key.
        StyleUtil.addStyleToBag(getStyleMap(true), 2, BorderType.COLOR.getID(),  StyleUtil.convertRGB (_hoverBorderColor));
		}
  }
	
  /**
   * The border color that surrounds the form field when this field is disabled.
   * @return value of property
   */
	public Object getDisabledBorderColor() { 
		// Check if personas color is active
		if (!StyleUtil.isPersonasColorActive ("disabledBorderColor")) {
			return null; 
		}
			// Lookup widget parent if set.
		if (mPersonas_disabledBorderColor == null) {
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getDisabledBorderColor();
			}
	    	return null; 
		} else {
			return mPersonas_disabledBorderColor; 
		}
	}
	
	/**
   * The border color that surrounds the form field when this field is disabled.
   * @param _disabledBorderColor value of property
   */
  public void setDisabledBorderColor(Object _disabledBorderColor) { 
  	this.mPersonas_disabledBorderColor = _disabledBorderColor; 
		// Add style to map.
		if ((_disabledBorderColor != null)  &&  (StyleUtil.isPersonasColorActive ("disabledBorderColor"))) {
        // The disabled border color uses state 8, while the disabled font and background colors
        // use 2048.
        StyleUtil.addStyleToBag(getStyleMap(true), 8, BorderType.COLOR.getID(),  StyleUtil.convertRGB (_disabledBorderColor));
		}
  }
	
  /**
   * The style of the form field's border.
   * @return value of property
   */
	public PersonasEnum_borderStyle getBorderStyle() { 
		// Lookup widget parent if set.
		if (mPersonas_borderStyle == null) {
			// Same fallback as getFontFamily: local value first, then the delegate, then null.
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).getBorderStyle();
			}
	    	return null; 
		} else {
			return mPersonas_borderStyle; 
		}
	}
	
	/**
   * The style of the form field's border.
   * @param _borderStyle value of property
   */
  public void setBorderStyle(PersonasEnum_borderStyle _borderStyle) { 
  	this.mPersonas_borderStyle = _borderStyle; 
		// Add style to map.
		if (_borderStyle != null) {
        // The enum's toString() text goes into the map unconverted.
        StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.STYLE.getID(),  _borderStyle.toString());
		}
  }
	
  /**
   * Trigger the next listeners. After that this function is called the :before listeners will be called. 
   * 
   * This means that it is possible for the :before listeners to overwrite the value.
   * @return value of property
   */
	public Object getNew() { 
    return mPersonas_new; 
  }
	
	/**
   * Trigger the next listeners. After that this function is called the :before listeners will be called. 
   * 
   * This means that it is possible for the :before listeners to overwrite the value.
   * @param _new value of property
   */
  public void setNew(Object _new) { 
  	this.mPersonas_new = _new; 
		
  }
	
  /**
   * The maximum number of characters allowed for the form field's value.
   * @return value of property
   */
	public Integer getMaxLength() { 
    return mPersonas_maxLength; 
  }
	
	/**
   * The maximum number of characters allowed for the form field's value.
   * @param _maxLength value of property
   */
  public void setMaxLength(Integer _maxLength) { 
  	this.mPersonas_maxLength = _maxLength; 
		
  }
	
  /**
   * The text (label) for the form field.
   * @return value of property
   */
	public String getText() { 
    return mPersonas_text; 
  }
	
	/**
   * The text (label) for the form field.
   * @param _text value of property
   */
  public void setText(String _text) { 
  	this.mPersonas_text = _text; 
		
  }
	
  /**
   * The text to display as tooltip when the cursor is at the form field.
   * @return value of property
   */
	public String getTooltip() { 
    return mPersonas_tooltip; 
  }
	
	/**
   * The text to display as tooltip when the cursor is at the form field.
   * @param _tooltip value of property
   */
  public void setTooltip(String _tooltip) { 
  	this.mPersonas_tooltip = _tooltip; 
		
  }
	
  /**
   * Determines if the form field is visible or not.
   * @return value of property
   */
	public Boolean isVisible() { 
		// Lookup widget parent if set.
		if (mPersonas_visible == null) {
			// Same fallback as the style getters: local value first, then the delegate, then null.
			// Callers must handle a null Boolean.
			Object parent = getThemeDelegate();
			if (parent != null) {
				return ((PersonasGuiTextEditI)parent).isVisible();
			}
	    	return null; 
		} else {
			return mPersonas_visible; 
		}
	}
	
	/**
   * Determines if the form field is visible or not.
   * @param _visible value of property
   */
  public void setVisible(Boolean _visible) { 
  	// Only the field changes; no style map entry is added for visibility.
  	this.mPersonas_visible = _visible; 
		
  }
	
	
	/**
	 * Applies one named property from a loosely typed value; returns true when this class handled
	 * it. Unknown names go to the superclass. A NullPointerException or NumberFormatException is
	 * logged and turns into false instead of being thrown.
	 */
	public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
		 try {
			 switch(name) {
				// Style properties go through their setters so the style map is filled as well. A
				// null value is passed on as a null string to fromString.
				case "fontFamily" : this.setFontFamily(PersonasEnum_fontFamily.fromString(value != null ? value.toString() : null)); return true;
				// The field is written directly; setHorizontalAlign adds nothing to the style map,
				// so the result is the same.
				case "horizontalAlign" : this.mPersonas_horizontalAlign = PersonasEnum_horizontalAlign.fromString(value != null ? value.toString() : null); return true;
				case "fontSize" : this.setFontSize(PersonasEnum_fontSize.fromString(value != null ? value.toString() : null)); return true;
				case "textDecoration" : this.setTextDecoration(PersonasEnum_textDecoration.fromString(value != null ? value.toString() : null)); return true;
				case "fontStyle" : this.setFontStyle(PersonasEnum_fontStyle.fromString(value != null ? value.toString() : null)); return true;
				// Colors are passed on unconverted; the setter only adds a style entry when the
				// value is non-null and personas color is active for "fontColor".
				case "fontColor" : this.setFontColor(value); return true;
				case "fontWeight" : this.setFontWeight(PersonasEnum_fontWeight.fromString(value != null ? value.toString() : null)); return true;
				// Kept as given, with no conversion.
				case "proxy" : this.mPersonas_proxy = value; return true;
				// Text is trimmed before parsing, so " 12 " gives 12. "12px" throws
				// NumberFormatException, which is logged below and makes the method return false.
				case "top" : this.mPersonas_top = value != null ? Integer.valueOf(value.toString().trim()) : null; return true;
				case "left" : this.mPersonas_left = value != null ? Integer.valueOf(value.toString().trim()) : null; return true;
				case "width" : this.mPersonas_width = value != null ? Integer.valueOf(value.toString().trim()) : null; return true;
				case "tabToElement" : this.mPersonas_tabToElement = value != null ? value.toString() : null; return true;
				// Boolean.valueOf gives true only for "true", ignoring case; any other non-null
				// text, such as "yes" or "1", gives false.
				case "proxyUpdateAlways" : this.mPersonas_proxyUpdateAlways = value != null ? Boolean.valueOf(value.toString()) : null; return true;
				case "zIndex" : this.mPersonas_zIndex = value != null ? Integer.valueOf(value.toString().trim()) : null; return true;
				case "height" : this.mPersonas_height = value != null ? Integer.valueOf(value.toString().trim()) : null; return true;
				case "disabledFontColor" : this.setDisabledFontColor(value); return true;
				case "hoverBackgroundColor" : this.setHoverBackgroundColor(value); return true;
				case "disabledBackgroundColor" : this.setDisabledBackgroundColor(value); return true;
				// Any non-null text other than "true" (case ignored) disables the field.
				case "enabled" : this.mPersonas_enabled = value != null ? Boolean.valueOf(value.toString()) : null; return true;
				case "hoverFontColor" : this.setHoverFontColor(value); return true;
				case "borderColor" : this.setBorderColor(value); return true;
				case "borderRadius" : this.setBorderRadius(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null)); return true;
				case "borderWidth" : this.setBorderWidth(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null)); return true;
				case "hoverBorderColor" : this.setHoverBorderColor(value); return true;
				case "disabledBorderColor" : this.setDisabledBorderColor(value); return true;
				case "borderStyle" : this.setBorderStyle(PersonasEnum_borderStyle.fromString(value != null ? value.toString() : null)); return true;
				// Kept as given, with no conversion.
				case "new" : this.mPersonas_new = value; return true;
				case "maxLength" : this.mPersonas_maxLength = value != null ? Integer.valueOf(value.toString().trim()) : null; return true;
				case "text" : this.mPersonas_text = value != null ? value.toString() : null; return true;
				case "tooltip" : this.mPersonas_tooltip = value != null ? value.toString() : null; return true;
				// Any non-null text other than "true" (case ignored) gives false; null leaves
				// visibility to the theme delegate in isVisible().
				case "visible" : this.mPersonas_visible = value != null ? Boolean.valueOf(value.toString()) : null; return true;
				default : 
					// Names not listed here belong to the superclass, which decides the return
					// value.
					return super.initializeProperty(name, value);
			}	
		} catch (NullPointerException | NumberFormatException exc) {
			// The id is only read for the trace message; the value was rejected, so the method
			// falls through to return false.
			String _id = getId();
			T.raceError ("Wrong value='" + value + "' for property='" + name + "' in class='" + "GuiTextEdit[" + _id + "]'");
		}
		return false;
	}

	
	
	@Override
	public String toString() {
		// Builds the class name followed by the braced property dump from
		// renderGuiObjectInspector.
		final StringBuffer retVal = new StringBuffer();
		retVal.append ("@");
		retVal.append (getClass().getName());
		retVal.append(" {\n");
		renderGuiObjectInspector (retVal);
		retVal.append ("}\n");

		return retVal.toString();
	}
	/**
	 * Appends only the fields set locally, after the superclass output. Values inherited through
	 * the theme delegate and the personas color check are not applied, so this shows the stored
	 * state rather than what the getters return.
	 */
	public void renderGuiObjectInspector (StringBuffer retVal) {
		super.renderGuiObjectInspector (retVal);

		if (mPersonas_tooltip != null) {
			// String and style values are written in quotes; numbers, booleans and plain objects
			// are written bare.
			retVal.append ("\tString").append (' ').append ("tooltip").append (" : \"").append (mPersonas_tooltip).append ("\"\n");
		}
		if (mPersonas_enabled != null) {
			retVal.append ("\tBoolean").append (' ').append ("enabled").append (" : ").append (mPersonas_enabled).append ('\n');
		}
		if (mPersonas_top != null) {
			retVal.append ("\tInteger").append (' ').append ("top").append (" : ").append (mPersonas_top).append ('\n');
		}
		if (mPersonas_horizontalAlign != null) {
			retVal.append ("\tPersonasEnum_horizontalAlign").append (' ').append ("horizontalAlign").append (" : ").append (mPersonas_horizontalAlign).append ('\n');
		}
		if (mPersonas_tabToElement != null) {
			retVal.append ("\tString").append (' ').append ("tabToElement").append (" : \"").append (mPersonas_tabToElement).append ("\"\n");
		}
		if (mPersonas_text != null) {
			retVal.append ("\tString").append (' ').append ("text").append (" : \"").append (mPersonas_text).append ("\"\n");
		}
		if (mPersonas_zIndex != null) {
			retVal.append ("\tInteger").append (' ').append ("zIndex").append (" : ").append (mPersonas_zIndex).append ('\n');
		}
		if (mPersonas_height != null) {
			retVal.append ("\tInteger").append (' ').append ("height").append (" : ").append (mPersonas_height).append ('\n');
		}
		if (mPersonas_new != null) {
			// Object-typed values are written with their own toString().
			retVal.append ("\tObject /* UNKNOWN_HASH_TYPE */").append (' ').append ("new").append (" : ").append (mPersonas_new).append ('\n');
		}
		if (mPersonas_visible != null) {
			retVal.append ("\tBoolean").append (' ').append ("visible").append (" : ").append (mPersonas_visible).append ('\n');
		}
		if (mPersonas_proxyUpdateAlways != null) {
			retVal.append ("\tBoolean").append (' ').append ("proxyUpdateAlways").append (" : ").append (mPersonas_proxyUpdateAlways).append ('\n');
		}
		if (mPersonas_proxy != null) {
			retVal.append ("\tObject /* UNKNOWN_HASH_TYPE */").append (' ').append ("proxy").append (" : ").append (mPersonas_proxy).append ('\n');
		}
		if (mPersonas_left != null) {
			retVal.append ("\tInteger").append (' ').append ("left").append (" : ").append (mPersonas_left).append ('\n');
		}
		if (mPersonas_width != null) {
			retVal.append ("\tInteger").append (' ').append ("width").append (" : ").append (mPersonas_width).append ('\n');
		}
		if (mPersonas_maxLength != null) {
			retVal.append ("\tInteger").append (' ').append ("maxLength").append (" : ").append (mPersonas_maxLength).append ('\n');
		}
		if (mPersonas_borderColor != null) {
			// The raw color object is written, not the convertRGB form that goes into the style
			// map.
			retVal.append ("\tSTYLE_rgba").append (' ').append ("borderColor").append (" : \"").append (mPersonas_borderColor).append ("\"\n");
		}
		if (mPersonas_disabledBorderColor != null) {
			retVal.append ("\tSTYLE_rgba").append (' ').append ("disabledBorderColor").append (" : \"").append (mPersonas_disabledBorderColor).append ("\"\n");
		}
		if (mPersonas_disabledBackgroundColor != null) {
			retVal.append ("\tSTYLE_rgba").append (' ').append ("disabledBackgroundColor").append (" : \"").append (mPersonas_disabledBackgroundColor).append ("\"\n");
		}
		if (mPersonas_textDecoration != null) {
			retVal.append ("\tSTYLE_textDecoration").append (' ').append ("textDecoration").append (" : \"").append (mPersonas_textDecoration).append ("\"\n");
		}
		if (mPersonas_fontStyle != null) {
			retVal.append ("\tSTYLE_fontStyle").append (' ').append ("fontStyle").append (" : \"").append (mPersonas_fontStyle).append ("\"\n");
		}
		if (mPersonas_hoverFontColor != null) {
			retVal.append ("\tSTYLE_rgba").append (' ').append ("hoverFontColor").append (" : \"").append (mPersonas_hoverFontColor).append ("\"\n");
		}
		if (mPersonas_disabledFontColor != null) {
			retVal.append ("\tSTYLE_rgba").append (' ').append ("disabledFontColor").append (" : \"").append (mPersonas_disabledFontColor).append ("\"\n");
		}
		if (mPersonas_fontFamily != null) {
			retVal.append ("\tSTYLE_fontFamily").append (' ').append ("fontFamily").append (" : \"").append (mPersonas_fontFamily).append ("\"\n");
		}
		if (mPersonas_borderRadius != null) {
			retVal.append ("\tSTYLE_borderWidth").append (' ').append ("borderRadius").append (" : \"").append (mPersonas_borderRadius).append ("\"\n");
		}
		if (mPersonas_borderWidth != null) {
			retVal.append ("\tSTYLE_borderWidth").append (' ').append ("borderWidth").append (" : \"").append (mPersonas_borderWidth).append ("\"\n");
		}
		if (mPersonas_hoverBorderColor != null) {
			retVal.append ("\tSTYLE_rgba").append (' ').append ("hoverBorderColor").append (" : \"").append (mPersonas_hoverBorderColor).append ("\"\n");
		}
		if (mPersonas_hoverBackgroundColor != null) {
			retVal.append ("\tSTYLE_rgba").append (' ').append ("hoverBackgroundColor").append (" : \"").append (mPersonas_hoverBackgroundColor).append ("\"\n");
		}
		if (mPersonas_fontSize != null) {
			retVal.append ("\tSTYLE_fontSize").append (' ').append ("fontSize").append (" : \"").append (mPersonas_fontSize).append ("\"\n");
		}
		if (mPersonas_borderStyle != null) {
			retVal.append ("\tSTYLE_borderStyle").append (' ').append ("borderStyle").append (" : \"").append (mPersonas_borderStyle).append ("\"\n");
		}
		if (mPersonas_fontColor != null) {
			retVal.append ("\tSTYLE_rgba").append (' ').append ("fontColor").append (" : \"").append (mPersonas_fontColor).append ("\"\n");
		}
		if (mPersonas_fontWeight != null) {
			retVal.append ("\tSTYLE_fontWeight").append (' ').append ("fontWeight").append (" : \"").append (mPersonas_fontWeight).append ("\"\n");
		}
	}
}
