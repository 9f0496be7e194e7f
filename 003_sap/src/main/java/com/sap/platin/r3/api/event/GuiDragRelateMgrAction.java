package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

/***
 * GuiDragRelateMgrAction holds the value in cases where the user has marked the current item
 * as the source of a DragRelate operation.
 */
public class GuiDragRelateMgrAction extends GuiActionEvent {

  /**
   * The value of the item marked as the DragRelate source; it is also the only parameter.
   */
  private String mValue;

  /**
   * @param source
   */
  public GuiDragRelateMgrAction(Object source, String value) {
    super(GuiEventType.GuiDragRelateMgrAction, source);
    addParam(value);
    mValue = value; 
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiDragRelateMgrAction(int eventType, Object source) {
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
  
  // This event does not need an automation source.
  @Override
  public boolean needsAutomationSource() {
    return false;
  }

}
