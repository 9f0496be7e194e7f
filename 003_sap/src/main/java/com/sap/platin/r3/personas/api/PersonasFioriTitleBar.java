package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.trace.T;

/**
 * Holds the Personas properties of a Fiori title bar. Style-related setters also write the
 * matching style into the style map, and most getters fall back to the theme delegate when no
 * value is set on this object.
 */
public class PersonasFioriTitleBar extends PersonasGuiVContainer implements PersonasFioriTitleBarI , PersonasPropGroup_TEXT_BASEI {

  public PersonasFioriTitleBar() {
  }

  // property 'fontFamily'
  private PersonasEnum_fontFamily mPersonas_fontFamily;
  // property 'horizontalAlign'
  private PersonasEnum_horizontalAlign mPersonas_horizontalAlign;
  // property 'fontSize'
  private PersonasEnum_fontSize mPersonas_fontSize;
  // property 'textDecoration'
  private PersonasEnum_textDecoration mPersonas_textDecoration;
  // property 'text'
  private String mPersonas_text;
  // property 'fontStyle'
  private PersonasEnum_fontStyle mPersonas_fontStyle;
  // property 'fontColor'
  private Object mPersonas_fontColor;
  // property 'fontWeight'
  private PersonasEnum_fontWeight mPersonas_fontWeight;
  // property 'backgroundColor'
  private Object mPersonas_backgroundColor;
  // property 'borderColor'
  private Object mPersonas_borderColor;
  // property 'borderStyle'
  private PersonasEnum_borderStyle mPersonas_borderStyle;
  // property 'borderWidth'
  private PersonasEnum_borderWidth mPersonas_borderWidth;
  private java.util.ArrayList<String> mPersonas_elementOrder; //'elementOrder'
  private String mPersonas_tooltip; //'tooltip'

  /**
   * Get the value for property 'fontFamily'
   *
   *
   * @return The value assigned to property 'fontFamily' on PersonasFioriTitleBar
   */
  public PersonasEnum_fontFamily getFontFamily() {
    // A null field means "not set here", so the theme delegate's value wins; if there is no theme
    // delegate, null is returned.
    if (mPersonas_fontFamily == null) {
      // not set directly - forward to theme
      final Object theme = getThemeDelegate();
      if (theme != null) {
        // The theme delegate is cast to PersonasFioriTitleBarI, so it must implement this
        // interface or a ClassCastException follows.
        return ((PersonasFioriTitleBarI)theme).getFontFamily();
      }
    }
    return mPersonas_fontFamily;
  }

  /**
   * Set the value for property 'fontFamily'
   *
   *
   * @param _fontFamily The value assigned to property 'fontFamily' on PersonasFioriTitleBar
   */
  public void setFontFamily(PersonasEnum_fontFamily _fontFamily) {
    // The field is stored even when null, which clears the local value and reenables theme
    // fallback, but a style already added to the style map is not removed.
    mPersonas_fontFamily = _fontFamily;
    // Only non-null values reach the style map; passing null never adds or replaces a style entry.
    if (_fontFamily != null){
      // add the corresponding UICTS-Style
      StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.FAMILY.getID(),  StyleUtil.convertFontFamily(_fontFamily));
    }
  }




  /**
   * Get the value for property 'horizontalAlign'
   *
   *
   * @return The value assigned to property 'horizontalAlign' on PersonasFioriTitleBar
   */
  public PersonasEnum_horizontalAlign getHorizontalAlign() {
    // Unlike the font and border properties, horizontalAlign has no theme fallback and adds no
    // style, so null stays null.
    return mPersonas_horizontalAlign;
  }

  /**
   * Set the value for property 'horizontalAlign'
   *
   *
   * @param _horizontalAlign The value assigned to property 'horizontalAlign' on PersonasFioriTitleBar
   */
  public void setHorizontalAlign(PersonasEnum_horizontalAlign _horizontalAlign) {
    // Plain assignment with no style map update; alignment is not mirrored as a style.
    mPersonas_horizontalAlign = _horizontalAlign;
  }




  /**
   * Get the value for property 'fontSize'
   *
   *
   * @return The value assigned to property 'fontSize' on PersonasFioriTitleBar
   */
  public PersonasEnum_fontSize getFontSize() {
    if (mPersonas_fontSize == null) {
      // not set directly - forward to theme
      final Object theme = getThemeDelegate();
      if (theme != null) {
        return ((PersonasFioriTitleBarI)theme).getFontSize();
      }
    }
    return mPersonas_fontSize;
  }

  /**
   * Set the value for property 'fontSize'
   *
   *
   * @param _fontSize The value assigned to property 'fontSize' on PersonasFioriTitleBar
   */
  public void setFontSize(PersonasEnum_fontSize _fontSize) {
    // As with fontFamily, setting null clears only the local value and leaves any previously added
    // size style in place.
    mPersonas_fontSize = _fontSize;
    if (_fontSize != null){
      // add the corresponding UICTS-Style
      StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.SIZE.getID(),  StyleUtil.convertFontSize(_fontSize));
    }
  }




  /**
   * Get the value for property 'textDecoration'
   *
   *
   * @return The value assigned to property 'textDecoration' on PersonasFioriTitleBar
   */
  public PersonasEnum_textDecoration getTextDecoration() {
    if (mPersonas_textDecoration == null) {
      // not set directly - forward to theme
      final Object theme = getThemeDelegate();
      if (theme != null) {
        return ((PersonasFioriTitleBarI)theme).getTextDecoration();
      }
    }
    return mPersonas_textDecoration;
  }

  /**
   * Set the value for property 'textDecoration'
   *
   *
   * @param _textDecoration The value assigned to property 'textDecoration' on PersonasFioriTitleBar
   */
  public void setTextDecoration(PersonasEnum_textDecoration _textDecoration) {
    mPersonas_textDecoration = _textDecoration;
    // The enum's toString() output is written directly as the style value, so it must already be
    // in the form the style map expects.
    if (_textDecoration != null){
      // add the corresponding UICTS-Style
      StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.TEXTDECORATION.getID(),  _textDecoration.toString());
    }
  }




  /**
   * Get the value for property 'text'
   *
   *
   * @return The value assigned to property 'text' on PersonasFioriTitleBar
   */
  public String getText() {
    // The text is read only from this object and never comes from the theme.
    return mPersonas_text;
  }

  /**
   * Set the value for property 'text'
   *
   *
   * @param _text The value assigned to property 'text' on PersonasFioriTitleBar
   */
  public void setText(String _text) {
    mPersonas_text = _text;
  }




  /**
   * Get the value for property 'fontStyle'
   *
   *
   * @return The value assigned to property 'fontStyle' on PersonasFioriTitleBar
   */
  public PersonasEnum_fontStyle getFontStyle() {
    if (mPersonas_fontStyle == null) {
      // not set directly - forward to theme
      final Object theme = getThemeDelegate();
      if (theme != null) {
        return ((PersonasFioriTitleBarI)theme).getFontStyle();
      }
    }
    return mPersonas_fontStyle;
  }

  /**
   * Set the value for property 'fontStyle'
   *
   *
   * @param _fontStyle The value assigned to property 'fontStyle' on PersonasFioriTitleBar
   */
  public void setFontStyle(PersonasEnum_fontStyle _fontStyle) {
    mPersonas_fontStyle = _fontStyle;
    if (_fontStyle != null){
      // add the corresponding UICTS-Style
      StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.STYLE.getID(),  _fontStyle.toString());
    }
  }




  /**
   * Get the value for property 'fontColor'
   *
   *
   * @return The value assigned to property 'fontColor' on PersonasFioriTitleBar
   */
  public Object getFontColor() {
    // When Personas colors are inactive for fontColor, null is returned even if a value was
    // stored, and the theme is not consulted.
    if (!StyleUtil.isPersonasColorActive("fontColor")){
      return null;
    }
    if (mPersonas_fontColor == null) {
      // not set directly - forward to theme
      final Object theme = getThemeDelegate();
      if (theme != null) {
        return ((PersonasFioriTitleBarI)theme).getFontColor();
      }
    }
    return mPersonas_fontColor;
  }

  /**
   * Set the value for property 'fontColor'
   *
   *
   * @param _fontColor The value assigned to property 'fontColor' on PersonasFioriTitleBar
   */
  public void setFontColor(Object _fontColor) {
    // The value is stored even while colors are inactive, so it shows up again in the getter once
    // fontColor becomes active.
    mPersonas_fontColor = _fontColor;
    // The style is added only when colors are active at the time of the call; activating colors
    // later does not add it.
    if (_fontColor != null  && StyleUtil.isPersonasColorActive("fontColor")){
      // add the corresponding UICTS-Style
      StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.TEXT_FOREGROUND.getID(),  StyleUtil.convertRGB(_fontColor));
    }
  }




  /**
   * Get the value for property 'fontWeight'
   *
   *
   * @return The value assigned to property 'fontWeight' on PersonasFioriTitleBar
   */
  public PersonasEnum_fontWeight getFontWeight() {
    if (mPersonas_fontWeight == null) {
      // not set directly - forward to theme
      final Object theme = getThemeDelegate();
      if (theme != null) {
        return ((PersonasFioriTitleBarI)theme).getFontWeight();
      }
    }
    return mPersonas_fontWeight;
  }

  /**
   * Set the value for property 'fontWeight'
   *
   *
   * @param _fontWeight The value assigned to property 'fontWeight' on PersonasFioriTitleBar
   */
  public void setFontWeight(PersonasEnum_fontWeight _fontWeight) {
    mPersonas_fontWeight = _fontWeight;
    if (_fontWeight != null){
      // add the corresponding UICTS-Style
      StyleUtil.addStyleToBag(getStyleMap(true), 1, FontType.WEIGHT.getID(),  _fontWeight.toString());
    }
  }




  /**
   * Get the value for property 'backgroundColor'
   *
   *
   * @return The value assigned to property 'backgroundColor' on PersonasFioriTitleBar
   */
  public Object getBackgroundColor() {
    // Same gating as fontColor, but checked against the "backgroundColor" switch.
    if (!StyleUtil.isPersonasColorActive("backgroundColor")){
      return null;
    }
    if (mPersonas_backgroundColor == null) {
      // not set directly - forward to theme
      final Object theme = getThemeDelegate();
      if (theme != null) {
        return ((PersonasFioriTitleBarI)theme).getBackgroundColor();
      }
    }
    return mPersonas_backgroundColor;
  }

  /**
   * Set the value for property 'backgroundColor'
   *
   *
   * @param _backgroundColor The value assigned to property 'backgroundColor' on PersonasFioriTitleBar
   */
  public void setBackgroundColor(Object _backgroundColor) {
    mPersonas_backgroundColor = _backgroundColor;
    // The background color is written as the header background style, not as a general background.
    if (_backgroundColor != null  && StyleUtil.isPersonasColorActive("backgroundColor")){
      // add the corresponding UICTS-Style
      StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.HEADERBACKGROUND.getID(),  StyleUtil.convertRGB(_backgroundColor));
    }
  }




  /**
   * Get the value for property 'borderColor'
   *
   *
   * @return The value assigned to property 'borderColor' on PersonasFioriTitleBar
   */
  public Object getBorderColor() {
    // Same gating as fontColor, but checked against the "borderColor" switch.
    if (!StyleUtil.isPersonasColorActive("borderColor")){
      return null;
    }
    if (mPersonas_borderColor == null) {
      // not set directly - forward to theme
      final Object theme = getThemeDelegate();
      if (theme != null) {
        return ((PersonasFioriTitleBarI)theme).getBorderColor();
      }
    }
    return mPersonas_borderColor;
  }

  /**
   * Set the value for property 'borderColor'
   *
   *
   * @param _borderColor The value assigned to property 'borderColor' on PersonasFioriTitleBar
   */
  public void setBorderColor(Object _borderColor) {
    mPersonas_borderColor = _borderColor;
    if (_borderColor != null  && StyleUtil.isPersonasColorActive("borderColor")){
      // add the corresponding UICTS-Style
      StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.COLOR.getID(),  StyleUtil.convertRGB(_borderColor));
    }
  }




  /**
   * Get the value for property 'borderStyle'
   *
   *
   * @return The value assigned to property 'borderStyle' on PersonasFioriTitleBar
   */
  public PersonasEnum_borderStyle getBorderStyle() {
    if (mPersonas_borderStyle == null) {
      // not set directly - forward to theme
      final Object theme = getThemeDelegate();
      if (theme != null) {
        return ((PersonasFioriTitleBarI)theme).getBorderStyle();
      }
    }
    return mPersonas_borderStyle;
  }

  /**
   * Set the value for property 'borderStyle'
   *
   *
   * @param _borderStyle The value assigned to property 'borderStyle' on PersonasFioriTitleBar
   */
  public void setBorderStyle(PersonasEnum_borderStyle _borderStyle) {
    mPersonas_borderStyle = _borderStyle;
    if (_borderStyle != null){
      // add the corresponding UICTS-Style
      StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.STYLE.getID(),  _borderStyle.toString());
    }
  }




  /**
   * Get the value for property 'borderWidth'
   *
   *
   * @return The value assigned to property 'borderWidth' on PersonasFioriTitleBar
   */
  public PersonasEnum_borderWidth getBorderWidth() {
    if (mPersonas_borderWidth == null) {
      // not set directly - forward to theme
      final Object theme = getThemeDelegate();
      if (theme != null) {
        return ((PersonasFioriTitleBarI)theme).getBorderWidth();
      }
    }
    return mPersonas_borderWidth;
  }

  /**
   * Set the value for property 'borderWidth'
   *
   *
   * @param _borderWidth The value assigned to property 'borderWidth' on PersonasFioriTitleBar
   */
  public void setBorderWidth(PersonasEnum_borderWidth _borderWidth) {
    mPersonas_borderWidth = _borderWidth;
    if (_borderWidth != null){
      // add the corresponding UICTS-Style
      StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.WIDTH.getID(),  _borderWidth.toString());
    }
  }




  /**
   *
   *
   * @return The value of property 'elementOrder' on PersonasFioriTitleBar
   */
  public java.util.ArrayList<String> getElementOrder() {
    // The stored list itself is returned, not a copy, so callers can change this object's state
    // through it.
    return mPersonas_elementOrder;
  }

  /**
   *
   *
   * @param _elementOrder The new value for property 'elementOrder' on PersonasFioriTitleBar
   */
  public void setElementOrder(java.util.ArrayList<String> _elementOrder) {
    // The caller's list is kept by reference.
    mPersonas_elementOrder = _elementOrder;
  }




  /**
   *
   *
   * @return The value of property 'tooltip' on PersonasFioriTitleBar
   */
  public String getTooltip() {
    // Tooltip has no theme fallback.
    return mPersonas_tooltip;
  }

  /**
   *
   *
   * @param _tooltip The new value for property 'tooltip' on PersonasFioriTitleBar
   */
  public void setTooltip(String _tooltip) {
    mPersonas_tooltip = _tooltip;
  }




  // initializes the member variable for given name and value
  // throws IllegalArgumentException, if name or value is invalid
  // returns false, when nothing has been set
  public boolean initializeProperty(final String name, final Object value) throws IllegalArgumentException {
    // A NullPointerException or NumberFormatException raised by a conversion below is logged and
    // turns into a false return instead of being propagated.
    try {
      switch (name) {
      // The value is turned into a string before it is split into a list; a null value passes null
      // on to getValueAsArray.
      case "elementOrder":
        mPersonas_elementOrder = PersonasManager.getValueAsArray(value != null ? value.toString() : null);
        return true;
      case "tooltip":
        // Tooltip and text are assigned to the fields directly; no setter runs.
        mPersonas_tooltip = value != null ? value.toString() : null;
        return true;
      case "horizontalAlign":
        // horizontalAlign is assigned directly because its setter has no style side effect anyway.
        mPersonas_horizontalAlign = PersonasEnum_horizontalAlign.fromString(value != null ? value.toString() : null);
        return true;
      case "text":
        mPersonas_text = value != null ? value.toString() : null;
        return true;
      // Color values are passed on unconverted; setBackgroundColor decides whether a style is
      // added based on the active check.
      case "backgroundColor":
        setBackgroundColor(value);
        return true;
      case "borderColor":
        setBorderColor(value);
        return true;
      case "fontFamily":
        // Style properties go through their setters so the matching style-map entry is created
        // along with the field.
        setFontFamily(PersonasEnum_fontFamily.fromString(value != null ? value.toString() : null));
        return true;
      case "borderWidth":
        setBorderWidth(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
        return true;
      case "fontSize":
        setFontSize(PersonasEnum_fontSize.fromString(value != null ? value.toString() : null));
        return true;
      case "textDecoration":
        setTextDecoration(PersonasEnum_textDecoration.fromString(value != null ? value.toString() : null));
        return true;
      case "fontStyle":
        setFontStyle(PersonasEnum_fontStyle.fromString(value != null ? value.toString() : null));
        return true;
      case "borderStyle":
        setBorderStyle(PersonasEnum_borderStyle.fromString(value != null ? value.toString() : null));
        return true;
      case "fontColor":
        setFontColor(value);
        return true;
      case "fontWeight":
        setFontWeight(PersonasEnum_fontWeight.fromString(value != null ? value.toString() : null));
        return true;
      // Unknown names are handed to the superclass, whose result, possibly false, is returned
      // unchanged.
      default:
        // call super-class if the property name is not known
          return super.initializeProperty(name, value);
      }
    }
    catch (NullPointerException | NumberFormatException exc) {
      // there is a parsing error for this property
      String _id = this.getId();
      // Only the parse failure is logged here; the caller sees false, just as when nothing was
      // set.
      T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='FioriTitleBar[" + _id  + "]'");
    }

    // Reached only after a caught parsing exception.
    return false;
  }

  /**
  * @return a string listing the class name and the set properties of this object.
  */
  public String toString() {
    StringBuffer retVal = new StringBuffer();
    retVal.append("@" + getClass().getName() + " {\n");
    // The listing goes through renderGuiObjectInspector, so subclasses that override it change
    // toString too.
    renderGuiObjectInspector(retVal);
    retVal.append("}\n");
    return retVal.toString();
  }



   /**
    * Appends the properties that are set to the given buffer.
  *
  *
  */
  public void renderGuiObjectInspector(StringBuffer retVal) {

    // Superclass properties come first, then the properties of this class.
    super.renderGuiObjectInspector(retVal);
    // Only non-null fields are listed, and raw fields are read, so theme-inherited values and
    // inactive colors never show up here.
    if (mPersonas_elementOrder != null) {
      retVal.append("\t").append("java.util.ArrayList<String>").append(' ').append("elementOrder").append(" : ").append(mPersonas_elementOrder).append('\n');
    }

    if (mPersonas_tooltip != null) {
      retVal.append("\t").append("String").append(' ').append("tooltip").append(" : \"").append(mPersonas_tooltip).append("\"\n");
    }

    if (mPersonas_horizontalAlign != null) {
      retVal.append("\t").append("PersonasEnum_horizontalAlign").append(' ').append("horizontalAlign").append(" : ").append(mPersonas_horizontalAlign).append('\n');
    }

    if (mPersonas_text != null) {
      retVal.append("\t").append("String").append(' ').append("text").append(" : \"").append(mPersonas_text).append("\"\n");
    }

    if (mPersonas_backgroundColor != null) {
      // A color is printed as it was stored, not in its converted RGB form.
      retVal.append("\t").append("STYLE_rgba").append(' ').append("backgroundColor").append(" : \"").append(mPersonas_backgroundColor).append("\"\n");
    }

    if (mPersonas_borderColor != null) {
      retVal.append("\t").append("STYLE_rgba").append(' ').append("borderColor").append(" : \"").append(mPersonas_borderColor).append("\"\n");
    }

    if (mPersonas_fontFamily != null) {
      retVal.append("\t").append("STYLE_fontFamily").append(' ').append("fontFamily").append(" : \"").append(mPersonas_fontFamily).append("\"\n");
    }

    if (mPersonas_borderWidth != null) {
      retVal.append("\t").append("STYLE_borderWidth").append(' ').append("borderWidth").append(" : \"").append(mPersonas_borderWidth).append("\"\n");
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
