/*
 * Stores the Personas properties of a label: icon id, URL and placement, click handler and
 * clickability, and colours for the disabled state. Properties are set through typed setters or by
 * name in initializeProperty, which converts text values and hands unknown names to
 * PersonasGuiAtomicControl. The two disabled colours are the only members with side effects:
 * setting one adds a style entry to the style map, and reading one is gated by StyleUtil and falls
 * back to a theme delegate. toString and renderGuiObjectInspector print every non-null property.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.ColorType;
import com.sap.platin.trace.T;

public class PersonasGuiLabel extends PersonasGuiAtomicControl implements PersonasGuiLabelI, PersonasPropGroup_ICONI {

  private String mPersonas_iconId;
  private Boolean mPersonas_hasIcon;
  private String mPersonas_iconUrl;
  private Boolean mPersonas_iconFirst;
  private String mPersonas_onClick;
  private Boolean mPersonas_clickable;
  private Object mPersonas_disabledFontColor;
  private Object mPersonas_disabledBackgroundColor;
  @Override
  public String getIconId() {
    return mPersonas_iconId;
  }
  @Override
  public void setIconId(String _iconId) {
    this.mPersonas_iconId = _iconId;
  }
  @Override
  public Boolean isHasIcon() {
    return mPersonas_hasIcon;
  }
  @Override
  public void setHasIcon(Boolean _hasIcon) {
    this.mPersonas_hasIcon = _hasIcon;
  }
  @Override
  public String getIconUrl() {
    return mPersonas_iconUrl;
  }
  @Override
  public void setIconUrl(String _iconUrl) {
    this.mPersonas_iconUrl = _iconUrl;
  }
  @Override
  public Boolean isIconFirst() {
    return mPersonas_iconFirst;
  }
  @Override
  public void setIconFirst(Boolean _iconFirst) {
    this.mPersonas_iconFirst = _iconFirst;
  }
  @Override
  public String getOnClick() {
    return mPersonas_onClick;
  }
  @Override
  public void setOnClick(String _onClick) {
    this.mPersonas_onClick = _onClick;
  }
  @Override
  public Boolean isClickable() {
    return mPersonas_clickable;
  }
  @Override
  public void setClickable(Boolean _clickable) {
    this.mPersonas_clickable = _clickable;
  }
  @Override
  public Object getDisabledFontColor() {
    // When StyleUtil reports disabledFontColor as inactive, this returns null even if a colour was
    // stored. Otherwise a null local value defers to the theme delegate, which must implement
    // PersonasGuiLabelI, and a stored value is returned as it is.
    if(StyleUtil.isPersonasColorActive("disabledFontColor") == false)
      return null;
    if(mPersonas_disabledFontColor == null)
    {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiLabelI)themeDelegate).getDisabledFontColor();
    }
    return mPersonas_disabledFontColor;
  }
  @Override
  public void setDisabledFontColor(Object _disabledFontColor) {
    this.mPersonas_disabledFontColor = _disabledFontColor;
  // The value is stored unconditionally. The style entry uses mask 1<<28 (where the HTML viewer's
  // background uses 1) with the text-foreground colour id, and is added only for a non-null colour
  // while the property is active.
  if(_disabledFontColor != null && StyleUtil.isPersonasColorActive("disabledFontColor"))
    StyleUtil.addStyleToBag(getStyleMap(true), 1<<28, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_disabledFontColor));
  }
  @Override
  public Object getDisabledBackgroundColor() {
    // Uses the same gate and delegate fallback as getDisabledFontColor, keyed on
    // disabledBackgroundColor.
    if(StyleUtil.isPersonasColorActive("disabledBackgroundColor") == false)
      return null;
    if(mPersonas_disabledBackgroundColor == null)
    {
      Object themeDelegate = getThemeDelegate();
      if (themeDelegate != null)
        return ((PersonasGuiLabelI)themeDelegate).getDisabledBackgroundColor();
    }
    return mPersonas_disabledBackgroundColor;
  }
  @Override
  public void setDisabledBackgroundColor(Object _disabledBackgroundColor) {
    this.mPersonas_disabledBackgroundColor = _disabledBackgroundColor;
  // Follows the same rule as setDisabledFontColor, but with ColorType.BACKGROUND's id.
  if(_disabledBackgroundColor != null && StyleUtil.isPersonasColorActive("disabledBackgroundColor"))
    StyleUtil.addStyleToBag(getStyleMap(true), 1<<28, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_disabledBackgroundColor));
  }

  /**
   * Sets one property by name and returns true if this class or its superclass knows the name.
   * Text goes through toString and flags through Boolean.valueOf, so "TRUE" gives true and "1"
   * gives false, while null clears a field. The two colour cases call their setters so that their
   * style entries are created.
   */
  public boolean initializeProperty(String name, Object value)  throws IllegalArgumentException
  {
    try
    {
      // A null name makes this switch throw NullPointerException, which is logged below and
      // returned as false.
      switch (name)
      {
        case "iconId":
          mPersonas_iconId = value != null ? value.toString() : null;
          return true;
        case "onClick":
          mPersonas_onClick = value != null ? value.toString() : null;
          return true;
        case "hasIcon":
          mPersonas_hasIcon = value != null ? Boolean.valueOf(value.toString()) : null;
          return true;
        case "clickable":
          mPersonas_clickable = value != null ? Boolean.valueOf(value.toString()) : null;
          return true;
        case "iconUrl":
          mPersonas_iconUrl = value != null ? value.toString() : null;
          return true;
        case "iconFirst":
          mPersonas_iconFirst = value != null ? Boolean.valueOf(value.toString()) : null;
          return true;
        case "disabledFontColor":
          setDisabledFontColor(value);
          return true;
        case "disabledBackgroundColor":
          setDisabledBackgroundColor(value);
          return true;
        default:
          // NullPointerException or NumberFormatException thrown by the superclass also lands in
          // the catch below.
          return super.initializeProperty(name, value);
      }
    }
    catch (NullPointerException | NumberFormatException exc)
    {
      // The trace line names the value, the property and the label's id; only the two caught
      // exception types end in a false return.
      String _id = getId();
      T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiLabel[" + _id + "]'");
      return false;
    }
  }

  /**
   * Wraps the inspector listing in an "@<class name> {" ... "}" block.
   */
  public String toString()
  {
    StringBuffer retVal = new StringBuffer();
    retVal.append("@" + this.getClass().getName() + " {\n");
    renderGuiObjectInspector(retVal);
    retVal.append("}\n");
    return retVal.toString();
  }
  
  
  /**
   * Appends the superclass's lines first, then one tab-indented line per non-null field, with
   * String and colour values in double quotes. A clickable value of true yields a tab followed by
   * "Boolean clickable : true". Lines follow the order of initializeProperty's cases.
   */
  public void renderGuiObjectInspector(StringBuffer retVal)
  {
    super.renderGuiObjectInspector(retVal);
    if(mPersonas_iconId != null)
      retVal.append("\tString").append(' ').append("iconId").append(" : \"").append(mPersonas_iconId).append("\"\n");
    if(mPersonas_onClick != null)
      retVal.append("\tString").append(' ').append("onClick").append(" : \"").append(mPersonas_onClick).append("\"\n");
    if(mPersonas_hasIcon != null)
      retVal.append("\tBoolean").append(' ').append("hasIcon").append(" : ").append(mPersonas_hasIcon).append('\n');
    if(mPersonas_clickable != null)
      retVal.append("\tBoolean").append(' ').append("clickable").append(" : ").append(mPersonas_clickable).append('\n');
    if(mPersonas_iconUrl != null)
      retVal.append("\tString").append(' ').append("iconUrl").append(" : \"").append(mPersonas_iconUrl).append("\"\n");
    if(mPersonas_iconFirst != null)
      retVal.append("\tBoolean").append(' ').append("iconFirst").append(" : ").append(mPersonas_iconFirst).append('\n');
    if(mPersonas_disabledFontColor != null)
      retVal.append("\tSTYLE_rgba").append(' ').append("disabledFontColor").append(" : \"").append(mPersonas_disabledFontColor).append("\"\n");
    if(mPersonas_disabledBackgroundColor != null)
      retVal.append("\tSTYLE_rgba").append(' ').append("disabledBackgroundColor").append(" : \"").append(mPersonas_disabledBackgroundColor).append("\"\n");
  }

}
