/*
 * Value-change event with id 130 that adds an element count and then a widths string via addParam
 * and stores both. Neither value is checked against the other; the id-only constructor leaves 0
 * and null.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiTableColWidthsChange extends GuiValueChangeEvent {
  private int mNumElements;
  private String mWidthsString;
  public GuiTableColWidthsChange(Object source, int numElements, String widthsString) {
    super(130, source);
    addParam(numElements);
    mNumElements = numElements;
    addParam(widthsString);
    mWidthsString = widthsString;
  }
  GuiTableColWidthsChange(int id, Object source) {
    super(id, source);
  }
  public int getNumElements() {
    return mNumElements;
  }
  public String getWidthsString() {
    return mWidthsString;
  }
  
}
