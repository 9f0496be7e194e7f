/*
 * Holds the locally set text, tooltip, alignment, font and border properties of a status-bar
 * component and resolves them for readers. Every font and border getter returns the local value
 * when it is set, and otherwise asks the theme delegate from getThemeDelegate(), cast to
 * PersonasGuiStatusBarI. Color getters first return null whenever StyleUtil reports that color as
 * inactive. Each font or border setter stores the value and, when it is non-null, also writes an
 * entry into the map from getStyleMap(true), so the field and the map change together.
 * initializeProperty routes named values into these setters or fields, and
 * renderGuiObjectInspector and toString dump the non-null local fields as text.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
 * Personas counterpart of GuiStatusBar holding its text, tooltip, font and
 * border properties. Unset style properties fall back to the theme delegate.
 */
public class PersonasGuiStatusBar extends PersonasGuiVComponent implements PersonasGuiStatusBarI, PersonasPropGroup_TEXT_BASEI, PersonasPropGroup_BORDERI {
	
  /**
   * Each field holds only what was set on this component, and null means unset. For font and
   * border fields the getters then fall back to the theme delegate.
   */
  private com.sap.platin.r3.personas.api.PersonasEnum_fontFamily mPersonas_fontFamily;
  /**
   * Alignment, like text and tooltip, has no theme fallback and is never written to the style map.
   */
  private com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign mPersonas_horizontalAlign;
  private com.sap.platin.r3.personas.api.PersonasEnum_fontSize mPersonas_fontSize;
  private com.sap.platin.r3.personas.api.PersonasEnum_textDecoration mPersonas_textDecoration;
  private java.lang.String mPersonas_text;
  private com.sap.platin.r3.personas.api.PersonasEnum_fontStyle mPersonas_fontStyle;
  /**
   * Colors are kept as untyped objects and pass through StyleUtil.convertRGB only when a setter
   * pushes them to the style map.
   */
  private java.lang.Object mPersonas_fontColor;
  private com.sap.platin.r3.personas.api.PersonasEnum_fontWeight mPersonas_fontWeight;
  private java.lang.Object mPersonas_borderColor;
  /**
   * Radius reuses the border-width enum type, so it is parsed by the same fromString as the width.
   */
  private com.sap.platin.r3.personas.api.PersonasEnum_borderWidth mPersonas_borderRadius;
  private com.sap.platin.r3.personas.api.PersonasEnum_borderWidth mPersonas_borderWidth;
  private java.lang.Object mPersonas_hoverBorderColor;
  private java.lang.Object mPersonas_disabledBorderColor;
  private com.sap.platin.r3.personas.api.PersonasEnum_borderStyle mPersonas_borderStyle;
  private java.lang.String mPersonas_tooltip;

  /**
   * Returns the local family when set, otherwise the theme delegate's family, and null only when
   * both are absent. A delegate that does not implement PersonasGuiStatusBarI fails the cast with
   * ClassCastException.
   */
  @Override
  public com.sap.platin.r3.personas.api.PersonasEnum_fontFamily getFontFamily() {
    if (mPersonas_fontFamily == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiStatusBarI)themeDelegate).getFontFamily();
      }
    }
    return mPersonas_fontFamily;
  }

  /**
   * Null clears the field but leaves the style map untouched. A non-null family is converted by
   * StyleUtil.convertFontFamily and added under the FontType.FAMILY key.
   */
  @Override
  public void setFontFamily(com.sap.platin.r3.personas.api.PersonasEnum_fontFamily _fontFamily) {
    mPersonas_fontFamily = _fontFamily;
    if (_fontFamily != null) {
      StyleUtil.addStyleToBag(getStyleMap(true), 1,
              com.sap.plaf.synth.FontType.FAMILY.getID(), StyleUtil.convertFontFamily(_fontFamily));
    }
  }

  /**
   * Returns the local value directly, with no theme fallback, so it is null until set.
   */
  @Override
  public com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign getHorizontalAlign() {
    return mPersonas_horizontalAlign;
  }

  @Override
  public void setHorizontalAlign(com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign _horizontalAlign) {
    mPersonas_horizontalAlign = _horizontalAlign;
  }

  /**
   * Uses the same local-then-delegate lookup as getFontFamily.
   */
  @Override
  public com.sap.platin.r3.personas.api.PersonasEnum_fontSize getFontSize() {
    if (mPersonas_fontSize == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiStatusBarI)themeDelegate).getFontSize();
      }
    }
    return mPersonas_fontSize;
  }

  /**
   * A non-null size is converted with StyleUtil.convertFontSize before it enters the bag. Null
   * only clears the field.
   */
  @Override
  public void setFontSize(com.sap.platin.r3.personas.api.PersonasEnum_fontSize _fontSize) {
    mPersonas_fontSize = _fontSize;
    if (_fontSize != null) {
      StyleUtil.addStyleToBag(getStyleMap(true), 1,
              com.sap.plaf.synth.FontType.SIZE.getID(), StyleUtil.convertFontSize(_fontSize));
    }
  }

  @Override
  public com.sap.platin.r3.personas.api.PersonasEnum_textDecoration getTextDecoration() {
    if (mPersonas_textDecoration == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiStatusBarI)themeDelegate).getTextDecoration();
      }
    }
    return mPersonas_textDecoration;
  }

  /**
   * Unlike family and size, the enum's toString() goes into the bag unconverted. The same holds
   * for font style, weight, border radius, width and border style.
   */
  @Override
  public void setTextDecoration(com.sap.platin.r3.personas.api.PersonasEnum_textDecoration _textDecoration) {
    mPersonas_textDecoration = _textDecoration;
    if (_textDecoration != null) {
      StyleUtil.addStyleToBag(getStyleMap(true), 1,
              com.sap.plaf.synth.FontType.TEXTDECORATION.getID(), _textDecoration.toString());
    }
  }

  /**
   * Plain local value with no delegate lookup and no style-map entry.
   */
  @Override
  public java.lang.String getText() {
    return mPersonas_text;
  }

  @Override
  public void setText(java.lang.String _text) {
    mPersonas_text = _text;
  }

  @Override
  public com.sap.platin.r3.personas.api.PersonasEnum_fontStyle getFontStyle() {
    if (mPersonas_fontStyle == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiStatusBarI)themeDelegate).getFontStyle();
      }
    }
    return mPersonas_fontStyle;
  }

  @Override
  public void setFontStyle(com.sap.platin.r3.personas.api.PersonasEnum_fontStyle _fontStyle) {
    mPersonas_fontStyle = _fontStyle;
    if (_fontStyle != null) {
      StyleUtil.addStyleToBag(getStyleMap(true), 1,
              com.sap.plaf.synth.FontType.STYLE.getID(), _fontStyle.toString());
    }
  }

  /**
   * The active check comes first, so with fontColor inactive this returns null even when a local
   * color is set. Example: with the field null, the color active and a delegate present, the
   * delegate's color is returned.
   */
  @Override
  public java.lang.Object getFontColor() {
    if (!StyleUtil.isPersonasColorActive("fontColor")) {
      return null;
    }
    if (mPersonas_fontColor == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiStatusBarI)themeDelegate).getFontColor();
      }
    }
    return mPersonas_fontColor;
  }

  /**
   * The field is stored whether or not the color is active, so a color set while inactive is kept
   * and returned by getFontColor whenever the check passes. It is only pushed to the style map
   * when active at the time of this call.
   */
  @Override
  public void setFontColor(java.lang.Object _fontColor) {
    mPersonas_fontColor = _fontColor;
    if (_fontColor != null && StyleUtil.isPersonasColorActive("fontColor")) {
      StyleUtil.addStyleToBag(getStyleMap(true), 1,
              com.sap.plaf.synth.ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_fontColor));
    }
  }

  @Override
  public com.sap.platin.r3.personas.api.PersonasEnum_fontWeight getFontWeight() {
    if (mPersonas_fontWeight == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiStatusBarI)themeDelegate).getFontWeight();
      }
    }
    return mPersonas_fontWeight;
  }

  @Override
  public void setFontWeight(com.sap.platin.r3.personas.api.PersonasEnum_fontWeight _fontWeight) {
    mPersonas_fontWeight = _fontWeight;
    if (_fontWeight != null) {
      StyleUtil.addStyleToBag(getStyleMap(true), 1,
              com.sap.plaf.synth.FontType.WEIGHT.getID(), _fontWeight.toString());
    }
  }

  /**
   * Same order as getFontColor: the active check for borderColor, then the local value, then the
   * delegate.
   */
  @Override
  public java.lang.Object getBorderColor() {
    if (!StyleUtil.isPersonasColorActive("borderColor")) {
      return null;
    }
    if (mPersonas_borderColor == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiStatusBarI)themeDelegate).getBorderColor();
      }
    }
    return mPersonas_borderColor;
  }

  /**
   * Adds under BorderType.COLOR with 1 as the second argument, after the same null and active
   * checks as setFontColor.
   */
  @Override
  public void setBorderColor(java.lang.Object _borderColor) {
    mPersonas_borderColor = _borderColor;
    if (_borderColor != null && StyleUtil.isPersonasColorActive("borderColor")) {
      StyleUtil.addStyleToBag(getStyleMap(true), 1,
              com.sap.plaf.synth.BorderType.COLOR.getID(), StyleUtil.convertRGB(_borderColor));
    }
  }

  /**
   * Local radius if set, otherwise the delegate's radius.
   */
  @Override
  public com.sap.platin.r3.personas.api.PersonasEnum_borderWidth getBorderRadius() {
    if (mPersonas_borderRadius == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiStatusBarI)themeDelegate).getBorderRadius();
      }
    }
    return mPersonas_borderRadius;
  }

  @Override
  public void setBorderRadius(com.sap.platin.r3.personas.api.PersonasEnum_borderWidth _borderRadius) {
    mPersonas_borderRadius = _borderRadius;
    if (_borderRadius != null) {
      StyleUtil.addStyleToBag(getStyleMap(true), 1,
              com.sap.plaf.synth.BorderType.RADIUS.getID(), _borderRadius.toString());
    }
  }

  /**
   * Local width if set, otherwise the delegate's width.
   */
  @Override
  public com.sap.platin.r3.personas.api.PersonasEnum_borderWidth getBorderWidth() {
    if (mPersonas_borderWidth == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiStatusBarI)themeDelegate).getBorderWidth();
      }
    }
    return mPersonas_borderWidth;
  }

  @Override
  public void setBorderWidth(com.sap.platin.r3.personas.api.PersonasEnum_borderWidth _borderWidth) {
    mPersonas_borderWidth = _borderWidth;
    if (_borderWidth != null) {
      StyleUtil.addStyleToBag(getStyleMap(true), 1,
              com.sap.plaf.synth.BorderType.WIDTH.getID(), _borderWidth.toString());
    }
  }

  /**
   * Checked against its own active name, hoverBorderColor, independent of borderColor.
   */
  @Override
  public java.lang.Object getHoverBorderColor() {
    if (!StyleUtil.isPersonasColorActive("hoverBorderColor")) {
      return null;
    }
    if (mPersonas_hoverBorderColor == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiStatusBarI)themeDelegate).getHoverBorderColor();
      }
    }
    return mPersonas_hoverBorderColor;
  }

  /**
   * Differs from setBorderColor only in passing 2 rather than 1 to addStyleToBag, and in its own
   * active-check name.
   */
  @Override
  public void setHoverBorderColor(java.lang.Object _hoverBorderColor) {
    mPersonas_hoverBorderColor = _hoverBorderColor;
    if (_hoverBorderColor != null && StyleUtil.isPersonasColorActive("hoverBorderColor")) {
      StyleUtil.addStyleToBag(getStyleMap(true), 2,
              com.sap.plaf.synth.BorderType.COLOR.getID(), StyleUtil.convertRGB(_hoverBorderColor));
    }
  }

  /**
   * Checked against its own active name, disabledBorderColor.
   */
  @Override
  public java.lang.Object getDisabledBorderColor() {
    if (!StyleUtil.isPersonasColorActive("disabledBorderColor")) {
      return null;
    }
    if (mPersonas_disabledBorderColor == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiStatusBarI)themeDelegate).getDisabledBorderColor();
      }
    }
    return mPersonas_disabledBorderColor;
  }

  /**
   * Same key as setBorderColor, but passes 8 to addStyleToBag.
   */
  @Override
  public void setDisabledBorderColor(java.lang.Object _disabledBorderColor) {
    mPersonas_disabledBorderColor = _disabledBorderColor;
    if (_disabledBorderColor != null && StyleUtil.isPersonasColorActive("disabledBorderColor")) {
      StyleUtil.addStyleToBag(getStyleMap(true), 8,
              com.sap.plaf.synth.BorderType.COLOR.getID(), StyleUtil.convertRGB(_disabledBorderColor));
    }
  }

  /**
   * Local border style if set, otherwise the delegate's.
   */
  @Override
  public com.sap.platin.r3.personas.api.PersonasEnum_borderStyle getBorderStyle() {
    if (mPersonas_borderStyle == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiStatusBarI)themeDelegate).getBorderStyle();
      }
    }
    return mPersonas_borderStyle;
  }

  @Override
  public void setBorderStyle(com.sap.platin.r3.personas.api.PersonasEnum_borderStyle _borderStyle) {
    mPersonas_borderStyle = _borderStyle;
    if (_borderStyle != null) {
      StyleUtil.addStyleToBag(getStyleMap(true), 1,
              com.sap.plaf.synth.BorderType.STYLE.getID(), _borderStyle.toString());
    }
  }

  /**
   * Plain local value with no delegate lookup.
   */
  @Override
  public java.lang.String getTooltip() {
    return mPersonas_tooltip;
  }

  @Override
  public void setTooltip(java.lang.String _tooltip) {
    mPersonas_tooltip = _tooltip;
  }

  /**
   * Applies one named property value and returns true when this class handled it. tooltip, text
   * and horizontalAlign are assigned to their fields directly. Every font and border property goes
   * through its setter, so the style map is updated as well. Enum values are parsed from
   * value.toString() via fromString, and a null value is passed on as null.
   */
  @Override
  public boolean initializeProperty(java.lang.String name, java.lang.Object value) throws IllegalArgumentException {
    try {
      switch(name) {
        case "tooltip": {
          mPersonas_tooltip = value != null ? value.toString() : null;
          return true;
        }

        case "horizontalAlign": {
          mPersonas_horizontalAlign = com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign.fromString(value != null ? value.toString() : null);
          return true;
        }

        case "text": {
          mPersonas_text = value != null ? value.toString() : null;
          return true;
        }

        case "borderColor": {
          // Color values are handed over as-is. Conversion happens inside the setter, and only for
          // a non-null value whose color is active.
          setBorderColor(value);
          return true;
        }

        case "fontFamily": {
          setFontFamily(com.sap.platin.r3.personas.api.PersonasEnum_fontFamily.fromString(value != null ? value.toString() : null));
          return true;
        }

        case "borderRadius": {
          setBorderRadius(com.sap.platin.r3.personas.api.PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
          return true;
        }

        case "borderWidth": {
          setBorderWidth(com.sap.platin.r3.personas.api.PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
          return true;
        }

        case "hoverBorderColor": {
          setHoverBorderColor(value);
          return true;
        }

        case "disabledBorderColor": {
          setDisabledBorderColor(value);
          return true;
        }

        case "fontSize": {
          setFontSize(com.sap.platin.r3.personas.api.PersonasEnum_fontSize.fromString(value != null ? value.toString() : null));
          return true;
        }

        case "textDecoration": {
          setTextDecoration(com.sap.platin.r3.personas.api.PersonasEnum_textDecoration.fromString(value != null ? value.toString() : null));
          return true;
        }

        case "fontStyle": {
          setFontStyle(com.sap.platin.r3.personas.api.PersonasEnum_fontStyle.fromString(value != null ? value.toString() : null));
          return true;
        }

        case "borderStyle": {
          setBorderStyle(com.sap.platin.r3.personas.api.PersonasEnum_borderStyle.fromString(value != null ? value.toString() : null));
          return true;
        }

        case "fontColor": {
          setFontColor(value);
          return true;
        }

        case "fontWeight": {
          setFontWeight(com.sap.platin.r3.personas.api.PersonasEnum_fontWeight.fromString(value != null ? value.toString() : null));
          return true;
        }

        // Names not matched here go to the superclass, whose result is returned unchanged.
        default: {
          return super.initializeProperty(name, value);
        }
      }
    } catch (java.lang.NullPointerException | java.lang.NumberFormatException exc) {
      // Reached on a NullPointerException or NumberFormatException, including a null name, because
      // switching on a null String throws NullPointerException. The failure is traced with the
      // component id and reported as false instead of propagating, while other exceptions still
      // escape.
      String _id = getId();
      T.raceError("Wrong value=\'" + value + "\' for property=\'" + name + "\' in class=\'GuiStatusBar[" + _id + "]\'");
      return false;
    }
  }

	/**
	 * Wraps the inspector output between a header line with the runtime class name and a closing
	 * brace.
	 */
	@Override
  public String toString() {
	StringBuffer retVal = new StringBuffer();
	retVal.append("@" + getClass().getName() + " {\n");
	renderGuiObjectInspector(retVal);
	retVal.append("}\n");
	return retVal.toString();
	}

	/**
	 * Appends the superclass's lines first, then one tab-indented line of type, name and value for
	 * each non-null local field. Fields are read directly, so delegate values and the color-active
	 * check play no part, and a color set while inactive is still shown. Example: tooltip Hi adds
	 * a line reading String tooltip : "Hi".
	 */
	@Override
  public void renderGuiObjectInspector(StringBuffer retVal) {
    super.renderGuiObjectInspector(retVal);
    if (mPersonas_tooltip != null) {
      retVal.append("\t").append("String").append(' ').append("tooltip").append(" : \"").append(mPersonas_tooltip).append("\"\n");
    }
    if (mPersonas_horizontalAlign != null) {
      // horizontalAlign is the only value here printed without surrounding quotes.
      retVal.append("\t").append("PersonasEnum_horizontalAlign").append(' ').append("horizontalAlign").append(" : ").append(mPersonas_horizontalAlign).append('\n');
    }
    if (mPersonas_text != null) {
      retVal.append("\t").append("String").append(' ').append("text").append(" : \"").append(mPersonas_text).append("\"\n");
    }
    if (mPersonas_borderColor != null) {
      // The type label is a fixed string, not the runtime class of the stored color object.
      retVal.append("\t").append("STYLE_rgba").append(' ').append("borderColor").append(" : \"").append(mPersonas_borderColor).append("\"\n");
    }
    if (mPersonas_fontFamily != null) {
      retVal.append("\t").append("STYLE_fontFamily").append(' ').append("fontFamily").append(" : \"").append(mPersonas_fontFamily).append("\"\n");
    }
    if (mPersonas_borderRadius != null) {
      retVal.append("\t").append("STYLE_borderWidth").append(' ').append("borderRadius").append(" : \"").append(mPersonas_borderRadius).append("\"\n");
    }
    if (mPersonas_borderWidth != null) {
      retVal.append("\t").append("STYLE_borderWidth").append(' ').append("borderWidth").append(" : \"").append(mPersonas_borderWidth).append("\"\n");
    }
    if (mPersonas_hoverBorderColor != null) {
      retVal.append("\t").append("STYLE_rgba").append(' ').append("hoverBorderColor").append(" : \"").append(mPersonas_hoverBorderColor).append("\"\n");
    }
    if (mPersonas_disabledBorderColor != null) {
      retVal.append("\t").append("STYLE_rgba").append(' ').append("disabledBorderColor").append(" : \"").append(mPersonas_disabledBorderColor).append("\"\n");
    }
    if (mPersonas_fontSize != null) {
      retVal.append("\t").append("STYLE_fontSize").append(' ').append("fontSize").append(" : \"").append(mPersonas_fontSize).append("\"\n");
    }
    if (mPersonas_textDecoration != null) {
      retVal.append("\t").append("STYLE_textDecoration").append(' ').append("textDecoration").append(" : \"").append(mPersonas_textDecoration).append("\"\n");
    }
    if (mPersonas_fontStyle != null) {
      retVal.append("\t").append("STYLE_fontStyle").append(' ').append("fontStyle").append(" : \"").append(mPersonas_fontStyle).append("\"\n");
    }
    if (mPersonas_borderStyle != null) {
      retVal.append("\t").append("STYLE_borderStyle").append(' ').append("borderStyle").append(" : \"").append(mPersonas_borderStyle).append("\"\n");
    }
    if (mPersonas_fontColor != null) {
      retVal.append("\t").append("STYLE_rgba").append(' ').append("fontColor").append(" : \"").append(mPersonas_fontColor).append("\"\n");
    }
    if (mPersonas_fontWeight != null) {
      retVal.append("\t").append("STYLE_fontWeight").append(' ').append("fontWeight").append(" : \"").append(mPersonas_fontWeight).append("\"\n");
    }
  }
}
