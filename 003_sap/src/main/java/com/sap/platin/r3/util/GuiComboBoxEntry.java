package com.sap.platin.r3.util;

/**
 * One entry of a combo box as scripting sees it: the key and the text shown for it.
 */
public class GuiComboBoxEntry {

  /**
   * Key and text are fixed at construction; null is stored as given.
   */
  private final String mKey;
  private final String mValue;

  public GuiComboBoxEntry(String key, String value) {
    mKey = key;
    mValue = value;
  }

  public String getKey() {
    return mKey;
  }

  public String getValue() {
    return mValue;
  }
}
