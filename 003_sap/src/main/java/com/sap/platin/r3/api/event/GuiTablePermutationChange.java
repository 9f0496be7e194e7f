/*
 * Value-change event with id 129 that adds an element count and then a permutation string via
 * addParam and stores both. The count is not checked against the string; the id-only constructor
 * leaves 0 and null.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiTablePermutationChange extends GuiValueChangeEvent {
  private int mNumElements;
  private String mPermutationString;
  public GuiTablePermutationChange(Object source, int numElements, String permutationString) {
    super(129, source);
    addParam(numElements);
    mNumElements = numElements;
    addParam(permutationString);
    mPermutationString = permutationString;
  }
  GuiTablePermutationChange(int id, Object source) {
    super(id, source);
  }
  public int getNumElements() {
    return mNumElements;
  }
  public String getPermutationString() {
    return mPermutationString;
  }
  
}
