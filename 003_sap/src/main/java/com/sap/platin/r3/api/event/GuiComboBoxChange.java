package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiComboBoxChange is fired when a dropdown list entry is selected
 */
public class GuiComboBoxChange extends GuiValueChangeEvent {

  /**
   * Duplicates the single parameter so getValue() can return it directly.
   */
  private String mValue;

  /**
   * @param source
   */
  public GuiComboBoxChange(Object source, String value) {
    super(GuiEventType.GuiComboBoxChange, source);
    addParam(value);
    mValue = value; 
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiComboBoxChange(int eventType, Object source) {
    super(eventType,source);
  }

  // Internal
  /**
   * Get Current Value
   * @return <code>String </code> Current Value
   */
  public String getValue() {
    return mValue;
  }
  
}
