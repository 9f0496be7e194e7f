package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

/***
 * GuiDynproSplitterAction is generated every time the user drags the SplitView and releases
 * the mouse-button. If the component is set to AUTO a roundtrip to the
 * server will be issued. 
 */
public class GuiDynproSplitterAction extends GuiActionEvent {

  /**
   * The splitter value after the drag; scripting receives it through getValue().
   */
  private int mValue;

  /**
   * @param source
   */
  public GuiDynproSplitterAction(Object source, int value) {
    super(GuiEventType.GuiDynproSplitterAction, source);
    addParam(value);
    mValue = value; 
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiDynproSplitterAction(int eventType, Object source) {
    super(eventType,source);
  }

  // Internal
  /**
   * Get Current value
   * @return <code>int </code> Current value
   */
  public int getValue() {
    return mValue;
  }

}
