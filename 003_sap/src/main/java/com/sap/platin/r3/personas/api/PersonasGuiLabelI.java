/*
 * Declares a label's accessors for icon settings, click handling and disabled-state colours,
 * extending the atomic-control contract and the icon group. PersonasGuiLabel casts its theme
 * delegate to this type to inherit disabled colours.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiLabelI extends PersonasGuiAtomicControlI, PersonasPropGroup_ICONI {

  public String getIconId();
  public void setIconId(String value);
  public Boolean isHasIcon();
  public void setHasIcon(Boolean value);
  public String getIconUrl();
  public void setIconUrl(String value);
  public Boolean isIconFirst();
  public void setIconFirst(Boolean value);
  public String getOnClick();
  public void setOnClick(String value);
  public Boolean isClickable();
  public void setClickable(Boolean value);
  public Object getDisabledFontColor();
  public void setDisabledFontColor(Object value);
  public Object getDisabledBackgroundColor();
  public void setDisabledBackgroundColor(Object value);
}
