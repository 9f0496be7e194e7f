/*
 * Declares the button contract: border accessors, icon and overflow flags, a shortcut list and an
 * onClick string, joined with the atomic-control, border and icon property groups.
 * PersonasGuiButton implements it and also casts its theme delegate to this type, so border
 * getters on a themed button read their fallback values through these methods.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.r3.personas.util.PersonasShortcut;

public interface PersonasGuiButtonI extends PersonasGuiAtomicControlI, PersonasPropGroup_BORDERI, PersonasPropGroup_ICONI {

  public Object getBorderColor();

  public void setBorderColor(Object borderColor);

  public PersonasEnum_borderWidth getBorderRadius();

  public void setBorderRadius(PersonasEnum_borderWidth borderRadius);

  public PersonasEnum_borderWidth getBorderWidth();

  public void setBorderWidth(PersonasEnum_borderWidth borderWidth);

  public Object getHoverBorderColor();

  public void setHoverBorderColor(Object hoverBorderColor);

  public Object getDisabledBorderColor();

  public void setDisabledBorderColor(Object disabledBorderColor);

  public PersonasEnum_borderStyle getBorderStyle();

  public void setBorderStyle(PersonasEnum_borderStyle borderStyle);

  public String getIconId();

  public void setIconId(String iconId);

  public Boolean isHasIcon();

  public void setHasIcon(Boolean hasIcon);

  public String getIconUrl();

  public void setIconUrl(String iconUrl);

  public Boolean isIconFirst();

  public void setIconFirst(Boolean iconFirst);

  public Boolean isOverflow();

  public void setOverflow(Boolean overflow);

  /**
   * Exposes the concrete ArrayList type rather than List.
   */
  public java.util.ArrayList<PersonasShortcut> getShortcut();

  public void setShortcut(java.util.ArrayList<PersonasShortcut> shortcut);

  public String getOnClick();

  public void setOnClick(String onClick);
}
