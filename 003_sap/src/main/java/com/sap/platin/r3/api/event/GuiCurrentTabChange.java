package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiCurrentTabChange is fired if another Tab becomes visible
 */
public class GuiCurrentTabChange extends GuiValueChangeEvent {

  private boolean mSelected;
  
  /**
   * @param source
   */
  public GuiCurrentTabChange(Object source, boolean selected) {
    // The selected flag is the only parameter and is passed on to scripting by isSelected().
    super(GuiEventType.GuiCurrentTabChange, source);
    addParam(selected);
    mSelected = selected;
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiCurrentTabChange(int eventType, Object source) {
    super(eventType,source);
  }

  // internal
  /**
   * Get the current selected boolean
   * @return <code>boolean</code> Current selected boolean
   */
  public boolean isSelected() {
    return mSelected;
  }
  
}
