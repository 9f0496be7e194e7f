package com.sap.components.controls.toolbarcontainer.util;

import com.sap.plaf.common.SAPChangeableI;

/**
 * Button that can fetch its menu asynchronously through a MenuDataPicker.
 */
public interface MenuDataPickerComponentI
  extends SAPChangeableI
{
  public static String kMenuDataPickerComponentIFcode = "MenuDataPickerComponentIFcode";

  /** Method to get a property
   */
  public Object getProperty(String key);

  /** Method to put a property
   */
  public void putProperty(String key, Object val);

  public String getFcode();

  public boolean isLocked();

  public boolean isEnabled();

  /** Method to start a STC backend thread and pick the menu
   */
  public void pickMenu(MenuDataPicker mdp);

  /** Delete context menu from button */
  public void cleanupMenu();
}
