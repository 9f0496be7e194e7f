/*
 * Value-change event with id 128 that adds an element count and then a selection string via
 * addParam and stores both. The two values are taken as given, with no check against each other;
 * the id-only constructor leaves 0 and null.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiTableColSelectionChange extends GuiValueChangeEvent {
  private int mNumElements;
  private String mSelectionString;
  public GuiTableColSelectionChange(Object source, int numElements, String selectionString) {
    super(128, source);
    addParam(numElements);
    mNumElements = numElements;
    addParam(selectionString);
    mSelectionString = selectionString;
  }
  GuiTableColSelectionChange(int id, Object source) {
    super(id, source);
  }
  public int getNumElements() {
    return mNumElements;
  }
  public String getSelectionString() {
    return mSelectionString;
  }
  
}
