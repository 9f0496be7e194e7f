package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiContextMenuChange is fired when a contextmenu entry is selected
 */
public class GuiContextMenuChange extends GuiValueChangeEvent {

  /**
   * Index of the selected menu entry; it is also passed as the event's only parameter.
   */
  private int mComponentIndex;

  /**
   * @param source
   */
  public GuiContextMenuChange(Object source, int componentIndex) {
    super(GuiEventType.GuiContextMenuChange, source);
    addParam(componentIndex);
    mComponentIndex = componentIndex; 
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiContextMenuChange(int eventType, Object source) {
    super(eventType,source);
  }

  // Internal
  /**
   * Get Current Value
   * @return <code>int </code> Current Value
   */
  public int getComponentIndex() {
    return mComponentIndex;
  }
  
}
