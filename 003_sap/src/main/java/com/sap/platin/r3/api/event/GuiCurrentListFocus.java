package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

/***
 * GuiCurrentListFocus is fired if the focus has moved to a list-element
 */
public class GuiCurrentListFocus extends GuiValueChangeEvent {

  private int mX; 
  private int mY;
  
  /**
   * @param source
   */
  public GuiCurrentListFocus(Object source, int x, int y) {
    // Parameters are added in x, y order; code that reads the parameter list by position relies on
    // this order.
    super(GuiEventType.GuiCurrentListFocus, source);
    addParam(x);
    mX = x; 
    addParam(y);
    mY = y; 
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiCurrentListFocus(int eventType, Object source) {
    super(eventType,source);
  }

  
  // Internal
  /**
   * Get Current X
   * @return <code>int</code> Current X value
   */
  public int getX() {
    return mX;
  }

  /**
   * Get Current Y
   * @return <code>int</code> Current Y value
   */
  public int getY() {
    return mY;
  }
  
  
}
