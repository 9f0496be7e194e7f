/*
 * Holds a Personas button's border, icon, shortcut and click-handler settings on top of the atomic
 * control it extends. Border setters store the value and, when it is non-null, push a converted
 * entry into the style map from getStyleMap(true). Border getters fall back to the theme delegate
 * when no own value is set, and color getters yield null while that color property is inactive.
 * initializeProperty maps named raw values onto these fields, and renderGuiObjectInspector prints
 * each non-null one after the inherited properties for toString.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.util.PersonasShortcut;
import com.sap.platin.trace.T;

import java.util.HashMap;

public class PersonasGuiButton extends PersonasGuiAtomicControl implements PersonasGuiButtonI, PersonasPropGroup_BORDERI, PersonasPropGroup_ICONI {
  /**
   * Border fields stay null until set; a null field makes the matching getter ask the theme
   * delegate instead.
   */
  private Object mPersonas_borderColor;
  private PersonasEnum_borderWidth mPersonas_borderRadius;
  private PersonasEnum_borderWidth mPersonas_borderWidth;
  private Object mPersonas_hoverBorderColor;
  private Object mPersonas_disabledBorderColor;
  private PersonasEnum_borderStyle mPersonas_borderStyle;
  private String mPersonas_iconId;
  private Boolean mPersonas_hasIcon;
  private String mPersonas_iconUrl;
  private Boolean mPersonas_iconFirst;
  private Boolean mPersonas_overflow;
  /**
   * Filled from a raw map through PersonasManager.handleShortcutsProperty during
   * initializeProperty, or set directly.
   */
  private java.util.ArrayList<PersonasShortcut> mPersonas_shortcut;
  private String mPersonas_onClick;

  @Override
  public Object getBorderColor() {
    // An inactive color property hides any stored or themed value, so this check comes before the
    // field and delegate lookups.
    if (!StyleUtil.isPersonasColorActive("borderColor")) {
      return null;
    }
    // Only an unset own value defers to the theme delegate, which is read as another button; with
    // no delegate the null field is returned.
    if (mPersonas_borderColor == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiButtonI) themeDelegate).getBorderColor();
      }
    }
    return mPersonas_borderColor;
  }

  @Override
  public void setBorderColor(Object borderColor) {
    mPersonas_borderColor = borderColor;
    // The field is stored even when color is inactive, but the style map only receives non-null
    // values while the property is active; setting null clears the field without touching entries
    // already added to the map.
    if (borderColor != null && StyleUtil.isPersonasColorActive("borderColor")) {
      // Passes 1 as the second argument, as the radius, width and style setters do; the hover
      // setter passes 2 and the disabled setter passes 8.
      StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.COLOR.getID(), StyleUtil.convertRGB(borderColor));
    }
  }

  @Override
  public PersonasEnum_borderWidth getBorderRadius() {
    if (mPersonas_borderRadius == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiButtonI) themeDelegate).getBorderRadius();
      }
    }
    return mPersonas_borderRadius;
  }

  @Override
  public void setBorderRadius(PersonasEnum_borderWidth borderRadius) {
    mPersonas_borderRadius = borderRadius;
    if (borderRadius != null) {
      // The enum's toString text is what goes into the style map under the radius ID.
      StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.RADIUS.getID(), borderRadius.toString());
    }
  }

  @Override
  public PersonasEnum_borderWidth getBorderWidth() {
    if (mPersonas_borderWidth == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiButtonI) themeDelegate).getBorderWidth();
      }
    }
    return mPersonas_borderWidth;
  }

  @Override
  public void setBorderWidth(PersonasEnum_borderWidth borderWidth) {
    mPersonas_borderWidth = borderWidth;
    if (borderWidth != null) {
      StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.WIDTH.getID(), borderWidth.toString());
    }
  }

  @Override
  public Object getHoverBorderColor() {
    if (!StyleUtil.isPersonasColorActive("hoverBorderColor")) {
      return null;
    }
    if (mPersonas_hoverBorderColor == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiButtonI) themeDelegate).getHoverBorderColor();
      }
    }
    return mPersonas_hoverBorderColor;
  }

  @Override
  public void setHoverBorderColor(Object hoverBorderColor) {
    mPersonas_hoverBorderColor = hoverBorderColor;
    if (hoverBorderColor != null && StyleUtil.isPersonasColorActive("hoverBorderColor")) {
      StyleUtil.addStyleToBag(getStyleMap(true), 2, BorderType.COLOR.getID(), StyleUtil.convertRGB(hoverBorderColor));
    }
  }

  @Override
  public Object getDisabledBorderColor() {
    if (!StyleUtil.isPersonasColorActive("disabledBorderColor")) {
      return null;
    }
    if (mPersonas_disabledBorderColor == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiButtonI) themeDelegate).getDisabledBorderColor();
      }
    }
    return mPersonas_disabledBorderColor;
  }

  @Override
  public void setDisabledBorderColor(Object disabledBorderColor) {
    mPersonas_disabledBorderColor = disabledBorderColor;
    if (disabledBorderColor != null && StyleUtil.isPersonasColorActive("disabledBorderColor")) {
      StyleUtil.addStyleToBag(getStyleMap(true), 8, BorderType.COLOR.getID(), StyleUtil.convertRGB(disabledBorderColor));
    }
  }

  @Override
  public PersonasEnum_borderStyle getBorderStyle() {
    if (mPersonas_borderStyle == null) {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null) {
        return ((PersonasGuiButtonI) themeDelegate).getBorderStyle();
      }
    }
    return mPersonas_borderStyle;
  }

  @Override
  public void setBorderStyle(PersonasEnum_borderStyle borderStyle) {
    mPersonas_borderStyle = borderStyle;
    if (borderStyle != null) {
      StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.STYLE.getID(), borderStyle.toString());
    }
  }

  /**
   * Icon, overflow, shortcut and onClick accessors read and write the fields directly, with no
   * theme fallback and no style map update.
   */
  public String getIconId() {
    return mPersonas_iconId;
  }

  public void setIconId(String iconId) {
    this.mPersonas_iconId = iconId;
  }

  public Boolean isHasIcon() {
    return mPersonas_hasIcon;
  }

  public void setHasIcon(Boolean hasIcon) {
    this.mPersonas_hasIcon = hasIcon;
  }

  public String getIconUrl() {
    return mPersonas_iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.mPersonas_iconUrl = iconUrl;
  }

  public Boolean isIconFirst() {
    return mPersonas_iconFirst;
  }

  public void setIconFirst(Boolean iconFirst) {
    this.mPersonas_iconFirst = iconFirst;
  }

  public Boolean isOverflow() {
    return mPersonas_overflow;
  }

  public void setOverflow(Boolean overflow) {
    this.mPersonas_overflow = overflow;
  }

  public java.util.ArrayList<PersonasShortcut> getShortcut() {
    return mPersonas_shortcut;
  }

  public void setShortcut(java.util.ArrayList<PersonasShortcut> shortcut) {
    this.mPersonas_shortcut = shortcut;
  }

  public String getOnClick() {
    return mPersonas_onClick;
  }

  public void setOnClick(String onClick) {
    this.mPersonas_onClick = onClick;
  }

  /**
   * Applies one named raw value and returns true when this class or its superclass accepted it;
   * names not listed below go to super.initializeProperty. Plain fields are filled directly from
   * val.toString(), while border properties go through their setters so the style map is updated
   * too.
   */
  public boolean initializeProperty(String name, Object val) throws IllegalArgumentException {
    try {
      // A null name makes this switch throw NullPointerException, which the catch below turns into
      // a traced error and a false result.
      switch (name) {
        case "iconId": {
          mPersonas_iconId = (val != null ? val.toString() : null);
          return true;
        }
        case "onClick": {
          mPersonas_onClick = (val != null ? val.toString() : null);
          return true;
        }
        case "iconFirst": {
          // Boolean.valueOf ignores case and yields false for anything but "true": "TRUE" sets
          // true, "yes" sets false, and a null val leaves the field null.
          mPersonas_iconFirst = (val != null ? Boolean.valueOf(val.toString()) : null);
          return true;
        }
        case "overflow": {
          mPersonas_overflow = (val != null ? Boolean.valueOf(val.toString()) : null);
          return true;
        }
        case "shortcut": {
          // The raw value is cast to HashMap; turning it into the shortcut list is left to
          // PersonasManager.
          mPersonas_shortcut = PersonasManager.handleShortcutsProperty((HashMap) val);
          return true;
        }
        case "hasIcon": {
          mPersonas_hasIcon = (val != null ? Boolean.valueOf(val.toString()) : null);
          return true;
        }
        case "iconUrl": {
          mPersonas_iconUrl = (val != null ? val.toString() : null);
          return true;
        }
        case "borderColor": {
          setBorderColor(val);
          return true;
        }
        case "borderRadius": {
          // A null val passes null to fromString, and whatever that returns is handed to the
          // setter; a null result stores null and skips the style map.
          setBorderRadius(PersonasEnum_borderWidth.fromString(val != null ? val.toString() : null));
          return true;
        }
        case "borderWidth": {
          setBorderWidth(PersonasEnum_borderWidth.fromString(val != null ? val.toString() : null));
          return true;
        }
        case "hoverBorderColor": {
          setHoverBorderColor(val);
          return true;
        }
        case "disabledBorderColor": {
          setDisabledBorderColor(val);
          return true;
        }
        case "borderStyle": {
          setBorderStyle(PersonasEnum_borderStyle.fromString(val != null ? val.toString() : null));
          return true;
        }
      }
      return super.initializeProperty(name, val);
    } catch (NullPointerException | NumberFormatException exc) {
      String _id = getId();
      T.raceError("Wrong value='" + val + "' for property='" + name + "' in class='GuiButton[" + _id + "]'");
      return false;
    }
  }

  public String toString() {
    StringBuffer retVal = new StringBuffer();
    retVal.append("@" + getClass().getName() + " {\n");
    renderGuiObjectInspector(retVal);
    retVal.append("}\n");
    return retVal.toString();
  }

  /**
   * Appends one tab-indented "type name : value" line per non-null field, after the superclass
   * lines; unset fields print nothing. String and style values are quoted while Booleans and the
   * shortcut list are not, so iconId "A" and iconFirst true print as String iconId : "A" and
   * Boolean iconFirst : true.
   */
  public void renderGuiObjectInspector(StringBuffer retVal) {
    super.renderGuiObjectInspector(retVal);
    if (mPersonas_iconId != null) {
      retVal.append("\tString").append(' ').append("iconId").append(" : \"").append(mPersonas_iconId).append("\"\n");
    }
    if (mPersonas_onClick != null) {
      retVal.append("\tString").append(' ').append("onClick").append(" : \"").append(mPersonas_onClick).append("\"\n");
    }
    if (mPersonas_iconFirst != null) {
      retVal.append("\tBoolean").append(' ').append("iconFirst").append(" : ").append(mPersonas_iconFirst).append('\n');
    }
    if (mPersonas_overflow != null) {
      retVal.append("\tBoolean").append(' ').append("overflow").append(" : ").append(mPersonas_overflow).append('\n');
    }
    if (mPersonas_shortcut != null) {
      retVal.append("\tjava.util.ArrayList<com.sap.platin.r3.personas.util.PersonasShortcut>").append(' ').append("shortcut").append(" : ").append(mPersonas_shortcut).append('\n');
    }
    if (mPersonas_hasIcon != null) {
      retVal.append("\tBoolean").append(' ').append("hasIcon").append(" : ").append(mPersonas_hasIcon).append('\n');
    }
    if (mPersonas_iconUrl != null) {
      retVal.append("\tString").append(' ').append("iconUrl").append(" : \"").append(mPersonas_iconUrl).append("\"\n");
    }
    // Prints the raw stored field, not the themed value the getter would give, and ignores whether
    // the color is active.
    if (mPersonas_borderColor != null) {
      retVal.append("\tSTYLE_rgba").append(' ').append("borderColor").append(" : \"").append(mPersonas_borderColor).append("\"\n");
    }
    if (mPersonas_borderRadius != null) {
      retVal.append("\tSTYLE_borderWidth").append(' ').append("borderRadius").append(" : \"").append(mPersonas_borderRadius).append("\"\n");
    }
    if (mPersonas_borderWidth != null) {
      retVal.append("\tSTYLE_borderWidth").append(' ').append("borderWidth").append(" : \"").append(mPersonas_borderWidth).append("\"\n");
    }
    if (mPersonas_hoverBorderColor != null) {
      retVal.append("\tSTYLE_rgba").append(' ').append("hoverBorderColor").append(" : \"").append(mPersonas_hoverBorderColor).append("\"\n");
    }
    if (mPersonas_disabledBorderColor != null) {
      retVal.append("\tSTYLE_rgba").append(' ').append("disabledBorderColor").append(" : \"").append(mPersonas_disabledBorderColor).append("\"\n");
    }
    if (mPersonas_borderStyle != null) {
      retVal.append("\tSTYLE_borderStyle").append(' ').append("borderStyle").append(" : \"").append(mPersonas_borderStyle).append("\"\n");
    }
  }
}
