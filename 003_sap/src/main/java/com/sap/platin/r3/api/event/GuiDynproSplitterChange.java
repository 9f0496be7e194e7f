package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiDynproSplitterChange is generated every time the user drags the SplitView and releases
 * the mouse-button.
 */
public class GuiDynproSplitterChange extends GuiValueChangeEvent {

  private int mValue;

  /**
   * @param source
   */
  public GuiDynproSplitterChange(Object source, int value) {
    super(GuiEventType.GuiDynproSplitterChange, source);
    addParam(value);
    mValue = value; 
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiDynproSplitterChange(int eventType, Object source) {
    super(eventType,source);
  }


  /**
   * Get Current Value
   * @return <code>int </code> Current Value
   */
  public int getValue() {
    return mValue;
  }

}
