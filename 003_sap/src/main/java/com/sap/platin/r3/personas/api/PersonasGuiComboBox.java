/*
 * Holds the Personas-adjustable properties of a combo box: border and state colors, border width,
 * radius and style, the onSelect text, key, element list, filter and display flags. Values arrive
 * by name through initializeProperty, which parses them and sends style values through the
 * setters. Each style setter stores its field and, when the value is non-null (and, for colors,
 * active), adds a converted entry to the map from getStyleMap(true). Getters fall back to the
 * theme delegate when their own field is null, and color getters return null whenever StyleUtil
 * reports that color inactive.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.plaf.synth.ColorType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.util.PersonasComboBoxValue;
import com.sap.platin.trace.T;

import java.util.ArrayList;

public class PersonasGuiComboBox extends PersonasGuiAtomicControl
    implements PersonasGuiComboBoxI, PersonasPropGroup_BORDERI  {

  /**
   * Raw color object as given; it is converted by StyleUtil.convertRGB only when it is added to
   * the style map, so the getter and the inspector dump show the unconverted value.
   */
  private Object mPersonas_borderColor;
  /**
   * Radius uses the border-width enum type and is parsed with PersonasEnum_borderWidth.fromString
   * in initializeProperty.
   */
  private PersonasEnum_borderWidth mPersonas_borderRadius;
  /**
   * Enum value whose toString text is what reaches the style map.
   */
  private PersonasEnum_borderWidth mPersonas_borderWidth;
  private Object mPersonas_hoverBorderColor;
  private Object mPersonas_disabledBorderColor;
  private PersonasEnum_borderStyle mPersonas_borderStyle;
  /**
   * The string, Boolean and list fields from here on are stored as parsed and never feed the style
   * map; boxed Booleans stay null until set, so null means unset rather than false.
   */
  private java.lang.String mPersonas_onSelect;
  private java.lang.Boolean mPersonas_recommended;
  private java.lang.String mPersonas_key;
  /**
   * Built from text by PersonasManager.handleElementsProperty; getElements hands out this same
   * list reference.
   */
  private ArrayList<PersonasComboBoxValue> mPersonas_elements;
  /**
   * Built from text by PersonasManager.getValueAsArray.
   */
  private ArrayList<String> mPersonas_filter;
  /**
   * Stored unconverted by both setEntries and initializeProperty.
   */
  private java.lang.Object mPersonas_entries;
  private java.lang.Boolean mPersonas_showKeys;
  private java.lang.Boolean mPersonas_sortKeys;
  /**
   * The disabled and read-only colors below all go into the style map with first argument 0x0800,
   * for background, font and border alike.
   */
  private java.lang.Object mPersonas_disabledBackgroundColor;
  private java.lang.Object mPersonas_disabledFontColor;
  private java.lang.Object mPersonas_readonlyFontColor;
  private java.lang.Object mPersonas_readonlyBackgroundColor;
  private java.lang.Object mPersonas_readonlyBorderColor;

  /**
   * Resolution order: if StyleUtil reports borderColor inactive, the result is null even when a
   * value is stored; otherwise it is the own value, or, when that is null and a theme delegate
   * exists, the delegate's getBorderColor. The delegate is cast to PersonasGuiComboBoxI, so a
   * delegate of another type throws ClassCastException. Example: own value null and delegate
   * returns c, the result is c; own value x, the result is x whatever the delegate holds.
   */
  public  java.lang.Object getBorderColor() {
    if (!StyleUtil.isPersonasColorActive("borderColor"))
      return null;
    if (mPersonas_borderColor == null) {
      Object themeDelegate = this.getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiComboBoxI)themeDelegate).getBorderColor();
    }
    return mPersonas_borderColor;
  }

  /**
   * The field is always overwritten, even with null, but only a non-null value with borderColor
   * active is converted and added to the style map, so setting null adds nothing there.
   */
  public  void setBorderColor(java.lang.Object _borderColor) {
    mPersonas_borderColor = _borderColor;
    if (_borderColor!=null && StyleUtil.isPersonasColorActive("borderColor"))
      StyleUtil.addStyleToBag(getStyleMap(true), 0x01, BorderType.COLOR.getID(), StyleUtil.convertRGB(_borderColor));
  }

  /**
   * Same own-then-delegate fallback as getBorderColor but with no active check, so styling being
   * switched off does not suppress it.
   */
  public  PersonasEnum_borderWidth getBorderRadius() {
    if (mPersonas_borderRadius == null) {
      Object themeDelegate = this.getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiComboBoxI)themeDelegate).getBorderRadius();
    }
    return mPersonas_borderRadius;
  }

  /**
   * Adds the enum's toString text under BorderType.RADIUS with the same first argument as the
   * plain border color; no active check applies.
   */
  public  void setBorderRadius(PersonasEnum_borderWidth _borderRadius) {
    mPersonas_borderRadius = _borderRadius;
    if ( _borderRadius!=null)
      StyleUtil.addStyleToBag(getStyleMap(true), 0x01, BorderType.RADIUS.getID(), _borderRadius.toString());
  }

  public  PersonasEnum_borderWidth getBorderWidth() {
    if (mPersonas_borderWidth == null) {
      Object themeDelegate = this.getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiComboBoxI)themeDelegate).getBorderWidth();
    }
    return mPersonas_borderWidth;
  }

  /**
   * Like setBorderRadius, but written under BorderType.WIDTH.
   */
  public  void setBorderWidth(PersonasEnum_borderWidth _borderWidth) {
    mPersonas_borderWidth = _borderWidth;
    if ( _borderWidth!=null)
      StyleUtil.addStyleToBag(getStyleMap(true), 0x01, BorderType.WIDTH.getID(), _borderWidth.toString());
  }

  /**
   * Checks the hoverBorderColor switch rather than borderColor, so hover can be suppressed on its
   * own.
   */
  public  java.lang.Object getHoverBorderColor() {
    if (!StyleUtil.isPersonasColorActive("hoverBorderColor"))
      return null;
    if (mPersonas_hoverBorderColor == null) {
      Object themeDelegate = this.getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiComboBoxI)themeDelegate).getHoverBorderColor();
    }
    return mPersonas_hoverBorderColor;
  }

  /**
   * Uses BorderType.COLOR like the plain border color, differing only in the first argument (0x02
   * rather than 0x01).
   */
  public  void setHoverBorderColor(java.lang.Object _hoverBorderColor) {
    mPersonas_hoverBorderColor = _hoverBorderColor;
    if (_hoverBorderColor!=null && StyleUtil.isPersonasColorActive("hoverBorderColor"))
      StyleUtil.addStyleToBag(getStyleMap(true), 0x02, BorderType.COLOR.getID(), StyleUtil.convertRGB(_hoverBorderColor));
  }

  public  java.lang.Object getDisabledBorderColor() {
    if (!StyleUtil.isPersonasColorActive("disabledBorderColor"))
      return null;
    if (mPersonas_disabledBorderColor == null) {
      Object themeDelegate = this.getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiComboBoxI)themeDelegate).getDisabledBorderColor();
    }
    return mPersonas_disabledBorderColor;
  }

  /**
   * Again BorderType.COLOR, here with first argument 0x08.
   */
  public  void setDisabledBorderColor(java.lang.Object _disabledBorderColor) {
    mPersonas_disabledBorderColor = _disabledBorderColor;
    if (_disabledBorderColor!=null && StyleUtil.isPersonasColorActive("disabledBorderColor"))
      StyleUtil.addStyleToBag(getStyleMap(true), 0x08, BorderType.COLOR.getID(), StyleUtil.convertRGB(_disabledBorderColor));
  }

  public  PersonasEnum_borderStyle getBorderStyle() {
    if (mPersonas_borderStyle == null) {
      Object themeDelegate = this.getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiComboBoxI)themeDelegate).getBorderStyle();
    }
    return mPersonas_borderStyle;
  }

  /**
   * Writes the enum text under BorderType.STYLE; a null style only clears the field.
   */
  public  void setBorderStyle(PersonasEnum_borderStyle _borderStyle) {
    mPersonas_borderStyle = _borderStyle;
    if ( _borderStyle!=null)
      StyleUtil.addStyleToBag(getStyleMap(true), 0x01, BorderType.STYLE.getID(), _borderStyle.toString());
  }

  /**
   * The accessors from here to getSortKeys store and return values with no parsing, no delegate
   * lookup and no style-map update.
   */
  public  java.lang.String getOnSelect() {
    return mPersonas_onSelect;
  }

  public  void setOnSelect(java.lang.String _onSelect) {
    mPersonas_onSelect =  _onSelect;
  }

  public  java.lang.Boolean isRecommended() {
    return mPersonas_recommended;
  }

  public  void setRecommended(java.lang.Boolean _recommended) {
    mPersonas_recommended =  _recommended;
  }

  public  java.lang.String getKey() {
    return mPersonas_key;
  }

  public  void setKey(java.lang.String _key) {
    mPersonas_key =  _key;
  }

  /**
   * Returns the stored list itself, so changes the caller makes to it show up in this control.
   */
  public  ArrayList<PersonasComboBoxValue> getElements() {
    return mPersonas_elements;
  }

  public  void setElements( ArrayList<PersonasComboBoxValue> _elements) {
    mPersonas_elements =  _elements;
  }

  public  ArrayList<String> getFilter() {
    return mPersonas_filter;
  }

  public  void setFilter( ArrayList<String> _filter) {
    mPersonas_filter =  _filter;
  }

  public  java.lang.Object getEntries() {
    return mPersonas_entries;
  }

  public  void setEntries(java.lang.Object _entries) {
    mPersonas_entries =  _entries;
  }

  public  java.lang.Boolean isShowKeys() {
    return mPersonas_showKeys;
  }

  public  void setShowKeys(java.lang.Boolean _showKeys) {
    mPersonas_showKeys =  _showKeys;
  }

  public  java.lang.Boolean isSortKeys() {
    return mPersonas_sortKeys;
  }

  public  void setSortKeys(java.lang.Boolean _sortKeys) {
    mPersonas_sortKeys =  _sortKeys;
  }

  /**
   * Falls back to the delegate's getDisabledBackgroundColor only when this control's own value is
   * null and the color is active.
   */
  public  java.lang.Object getDisabledBackgroundColor() {
    if (!StyleUtil.isPersonasColorActive("disabledBackgroundColor"))
      return null;
    if (mPersonas_disabledBackgroundColor == null) {
      Object themeDelegate = this.getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiComboBoxI)themeDelegate).getDisabledBackgroundColor();
    }
    return mPersonas_disabledBackgroundColor;
  }

  /**
   * Added as ColorType.BACKGROUND with first argument 0x0800.
   */
  public  void setDisabledBackgroundColor(java.lang.Object _disabledBackgroundColor) {
    mPersonas_disabledBackgroundColor = _disabledBackgroundColor;
    if (_disabledBackgroundColor!=null && StyleUtil.isPersonasColorActive("disabledBackgroundColor"))
      StyleUtil.addStyleToBag(getStyleMap(true), 0x0800, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_disabledBackgroundColor));
  }

  public  java.lang.Object getDisabledFontColor() {
    if (!StyleUtil.isPersonasColorActive("disabledFontColor"))
      return null;
    if (mPersonas_disabledFontColor == null) {
      Object themeDelegate = this.getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiComboBoxI)themeDelegate).getDisabledFontColor();
    }
    return mPersonas_disabledFontColor;
  }

  /**
   * Added as ColorType.TEXT_FOREGROUND with first argument 0x0800, the same pair that
   * setReadonlyFontColor uses.
   */
  public  void setDisabledFontColor(java.lang.Object _disabledFontColor) {
    mPersonas_disabledFontColor = _disabledFontColor;
    if (_disabledFontColor!=null && StyleUtil.isPersonasColorActive("disabledFontColor"))
      StyleUtil.addStyleToBag(getStyleMap(true), 0x0800, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_disabledFontColor));
  }

  public  java.lang.Object getReadonlyFontColor() {
    if (!StyleUtil.isPersonasColorActive("readonlyFontColor"))
      return null;
    if (mPersonas_readonlyFontColor == null) {
      Object themeDelegate = this.getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiComboBoxI)themeDelegate).getReadonlyFontColor();
    }
    return mPersonas_readonlyFontColor;
  }

  /**
   * Same style-map arguments as setDisabledFontColor; only the active-check name and the stored
   * field differ.
   */
  public  void setReadonlyFontColor(java.lang.Object _readonlyFontColor) {
    mPersonas_readonlyFontColor = _readonlyFontColor;
    if (_readonlyFontColor!=null && StyleUtil.isPersonasColorActive("readonlyFontColor"))
      StyleUtil.addStyleToBag(getStyleMap(true), 0x0800, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_readonlyFontColor));
  }

  public  java.lang.Object getReadonlyBackgroundColor() {
    if (!StyleUtil.isPersonasColorActive("readonlyBackgroundColor"))
      return null;
    if (mPersonas_readonlyBackgroundColor == null) {
      Object themeDelegate = this.getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiComboBoxI)themeDelegate).getReadonlyBackgroundColor();
    }
    return mPersonas_readonlyBackgroundColor;
  }

  /**
   * Same style-map arguments as setDisabledBackgroundColor apart from the active-check name.
   */
  public  void setReadonlyBackgroundColor(java.lang.Object _readonlyBackgroundColor) {
    mPersonas_readonlyBackgroundColor = _readonlyBackgroundColor;
    if (_readonlyBackgroundColor!=null && StyleUtil.isPersonasColorActive("readonlyBackgroundColor"))
      StyleUtil.addStyleToBag(getStyleMap(true), 0x0800, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_readonlyBackgroundColor));
  }

  public  java.lang.Object getReadonlyBorderColor() {
    if (!StyleUtil.isPersonasColorActive("readonlyBorderColor"))
      return null;
    if (mPersonas_readonlyBorderColor == null) {
      Object themeDelegate = this.getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiComboBoxI)themeDelegate).getReadonlyBorderColor();
    }
    return mPersonas_readonlyBorderColor;
  }

  /**
   * BorderType.COLOR with first argument 0x0800, unlike the 0x01, 0x02 and 0x08 border color
   * entries above.
   */
  public  void setReadonlyBorderColor(java.lang.Object _readonlyBorderColor) {
    mPersonas_readonlyBorderColor = _readonlyBorderColor;
    if (_readonlyBorderColor!=null && StyleUtil.isPersonasColorActive("readonlyBorderColor"))
      StyleUtil.addStyleToBag(getStyleMap(true), 0x0800, BorderType.COLOR.getID(), StyleUtil.convertRGB(_readonlyBorderColor));
  }

  /**
   * Applies one named property from a loaded definition and returns true when this class or a
   * superclass handled it. Non-null values are turned into text before parsing, and null stays
   * null. Style properties go through their setters so the style map is updated, while the other
   * properties assign their fields directly. Names not listed here are passed to
   * super.initializeProperty.
   */
  @Override
  public  boolean initializeProperty(java.lang.String name, java.lang.Object value) throws IllegalArgumentException {
    try{
      switch(name){
        case "onSelect":
          mPersonas_onSelect = (value!=null ?value.toString():(java.lang.String)(null));
          return true;
        case "recommended":
          // Boolean.valueOf yields true only for "true" in any letter case; "yes" or "1" become
          // false, not an error.
          mPersonas_recommended = (value!=null ?Boolean.valueOf(value.toString()):(java.lang.Boolean)(null));
          return true;
        case "filter":
          // The text is split into a list by PersonasManager.getValueAsArray; a null value is
          // passed on as null.
          mPersonas_filter = PersonasManager.getValueAsArray( value!=null ?value.toString():(java.lang.String)(null));
          return true;
        case "entries":
          // Stored as the raw object, without toString.
          mPersonas_entries = value;
          return true;
        case "elements":
          // The text is turned into combo box values by PersonasManager.handleElementsProperty.
          mPersonas_elements = PersonasManager.handleElementsProperty( value!=null ?value.toString():(java.lang.String)(null));
          return true;
        case "showKeys":
          mPersonas_showKeys = (value!=null ?Boolean.valueOf(value.toString()):(java.lang.Boolean)(null));
          return true;
        case "sortKeys":
          mPersonas_sortKeys = (value!=null ?Boolean.valueOf(value.toString()):(java.lang.Boolean)(null));
          return true;
        case "key":
          mPersonas_key = (value!=null ?value.toString():(java.lang.String)(null));
          return true;
        case "borderColor":
          // The raw value is passed on; conversion happens inside the setter only when the color
          // is active.
          setBorderColor(value);
          return true;
        case "disabledFontColor":
          setDisabledFontColor(value);
          return true;
        case "borderRadius":
          // borderRadius is parsed with the border-width enum, matching the type of its field.
          setBorderRadius(PersonasEnum_borderWidth.fromString( value!=null ?value.toString():(java.lang.String)(null)));
          return true;
        case "borderWidth":
          setBorderWidth(PersonasEnum_borderWidth.fromString( value!=null ?value.toString():(java.lang.String)(null)));
          return true;
        case "hoverBorderColor":
          setHoverBorderColor(value);
          return true;
        case "disabledBorderColor":
          setDisabledBorderColor(value);
          return true;
        case "readonlyBorderColor":
          setReadonlyBorderColor(value);
          return true;
        case "readonlyFontColor":
          setReadonlyFontColor(value);
          return true;
        case "readonlyBackgroundColor":
          setReadonlyBackgroundColor(value);
          return true;
        case "disabledBackgroundColor":
          setDisabledBackgroundColor(value);
          return true;
        case "borderStyle":
          setBorderStyle(PersonasEnum_borderStyle.fromString( value!=null ?value.toString():(java.lang.String)(null)));
          return true;
        default:
          // Unknown names are left to the superclass, whose result is returned unchanged.
          return super.initializeProperty(name, value);
      }
    } catch(NullPointerException | NumberFormatException exc) {
      // A NullPointerException or NumberFormatException from any parser or setter lands here, and
      // a message with the value, the property name and this id is passed to T.raceError instead
      // of the exception propagating.
      String _id = this.getId();
      T.raceError("Wrong value='"+value+"' for property='"+name+"' in class='GuiComboBox["+_id+"]'");
    }
    // Reached only after a caught exception, because every case in the switch returns.
    return false;
  }
  
  /**
   * Wraps the inspector dump in a header naming the runtime class and a closing brace: "@" plus
   * the class name plus " {" on the first line, the field lines, then "}".
   */
  @Override
  public  String toString() {
    StringBuffer retVal = new StringBuffer();
    retVal.append("@"+this.getClass().getName() + " {\n");
    renderGuiObjectInspector(retVal);
    retVal.append("}\n");
    return retVal.toString();
  }

  @Override
  public  void renderGuiObjectInspector(StringBuffer retVal) {
    super.renderGuiObjectInspector(retVal);
    if(mPersonas_onSelect!=null)
      retVal.append("\tString").append(' ').append("onSelect").append(" : \"").append(mPersonas_onSelect).append("\"\n");
    if(mPersonas_recommended!=null)
      retVal.append("\tBoolean").append(' ').append("recommended").append(" : ").append(mPersonas_recommended).append('\n');
    if(mPersonas_filter!=null)
      retVal.append("\tjava.util.ArrayList<String>").append(' ').append("filter").append(" : ").append(mPersonas_filter).append('\n');
    if(mPersonas_entries!=null)
      retVal.append("\tObject").append(' ').append("entries").append(" : ").append(mPersonas_entries).append('\n');
    if(mPersonas_elements!=null)
      retVal.append("\tjava.util.ArrayList<com.sap.platin.r3.personas.util.PersonasComboBoxValue>").append(' ').append("elements").append(" : ").append(mPersonas_elements).append('\n');
    if(mPersonas_showKeys!=null)
      retVal.append("\tBoolean").append(' ').append("showKeys").append(" : ").append(mPersonas_showKeys).append('\n');
    if(mPersonas_sortKeys!=null)
      retVal.append("\tBoolean").append(' ').append("sortKeys").append(" : ").append(mPersonas_sortKeys).append('\n');
    if(mPersonas_key!=null)
      retVal.append("\tString").append(' ').append("key").append(" : \"").append(mPersonas_key).append("\"\n");
    // Colors print as the raw stored object labelled STYLE_rgba, not as converted RGB text.
    if(mPersonas_borderColor!=null)
      retVal.append("\tSTYLE_rgba").append(' ').append("borderColor").append(" : \"").append(mPersonas_borderColor).append("\"\n");
    if(mPersonas_disabledFontColor!=null)
      retVal.append("\tSTYLE_rgba").append(' ').append("disabledFontColor").append(" : \"").append(mPersonas_disabledFontColor).append("\"\n");
    if(mPersonas_borderRadius!=null)
      retVal.append("\tSTYLE_borderWidth").append(' ').append("borderRadius").append(" : \"").append(mPersonas_borderRadius).append("\"\n");
    if(mPersonas_borderWidth!=null)
      retVal.append("\tSTYLE_borderWidth").append(' ').append("borderWidth").append(" : \"").append(mPersonas_borderWidth).append("\"\n");
    if(mPersonas_hoverBorderColor!=null)
      retVal.append("\tSTYLE_rgba").append(' ').append("hoverBorderColor").append(" : \"").append(mPersonas_hoverBorderColor).append("\"\n");
    if(mPersonas_disabledBorderColor!=null)
      retVal.append("\tSTYLE_rgba").append(' ').append("disabledBorderColor").append(" : \"").append(mPersonas_disabledBorderColor).append("\"\n");
    if(mPersonas_readonlyBorderColor!=null)
      retVal.append("\tSTYLE_rgba").append(' ').append("readonlyBorderColor").append(" : \"").append(mPersonas_readonlyBorderColor).append("\"\n");
    if(mPersonas_readonlyFontColor!=null)
      retVal.append("\tSTYLE_rgba").append(' ').append("readonlyFontColor").append(" : \"").append(mPersonas_readonlyFontColor).append("\"\n");
    if(mPersonas_readonlyBackgroundColor!=null)
      retVal.append("\tSTYLE_rgba").append(' ').append("readonlyBackgroundColor").append(" : \"").append(mPersonas_readonlyBackgroundColor).append("\"\n");
    if(mPersonas_disabledBackgroundColor!=null)
      retVal.append("\tSTYLE_rgba").append(' ').append("disabledBackgroundColor").append(" : \"").append(mPersonas_disabledBackgroundColor).append("\"\n");
    if(mPersonas_borderStyle!=null)
      retVal.append("\tSTYLE_borderStyle").append(' ').append("borderStyle").append(" : \"").append(mPersonas_borderStyle).append("\"\n");
  }
}
