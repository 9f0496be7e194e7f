/*
 * Row counterpart of the column selection event, using id 127: an element count and then a
 * selection string go to addParam and into fields, unchecked. The id-only constructor leaves 0 and
 * null.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiTableRowSelectionChange extends GuiValueChangeEvent {
  private int mNumElements;
  private String mSelectionString;
  public GuiTableRowSelectionChange(Object source, int numElements, String selectionString) {
    super(127, source);
    addParam(numElements);
    mNumElements = numElements;
    addParam(selectionString);
    mSelectionString = selectionString;
  }
  GuiTableRowSelectionChange(int id, Object source) {
    super(id, source);
  }
  public int getNumElements() {
    return mNumElements;
  }
  public String getSelectionString() {
    return mSelectionString;
  }
  
}
