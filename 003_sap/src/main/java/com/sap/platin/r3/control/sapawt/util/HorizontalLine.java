/*
 * Keeps the SelectAreaItems of one row sorted by ascending x, with at most one item per x. The
 * constructor seeds the row with its first item, insertItem places later items in order, and
 * toArray and toString read them back in that order.
 */
package com.sap.platin.r3.control.sapawt.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Structure holds list of SelectAreaItems with equal y-postion. <br>
 *
 */

public class HorizontalLine {
  private int mY;
  private Vector<SelectAreaItem> mSelectAreaItems;

  public HorizontalLine(SelectAreaItem inItem) {
    mSelectAreaItems = new Vector<SelectAreaItem>();
    insertItem(inItem);
  }

  public int getY() {
    return mY;
  }
  public void insertItem(SelectAreaItem inItem) {
    // y is taken from every inserted item, even one dropped below as a duplicate x, so getY
    // reports the y of the latest call.
    mY = inItem.getYPos();
    int theNewValue = inItem.getXPos();
    int theLen = mSelectAreaItems.size();
    for (int i = 0; i < theLen; i++) {
      int theItem = mSelectAreaItems.elementAt(i).getXPos();
      // When an x is already stored, the earlier item is kept and the new one is discarded.
      if (theItem == theNewValue) {
        return; // exist in Structure
      }
      // Example: with stored x 10 and 40 and a new x of 25, the loop stops at 40 (index 1) and
      // inserts there, giving 10, 25, 40.
      if (theItem > theNewValue) {
        mSelectAreaItems.insertElementAt(inItem, i);
        return;
      }
    }
    // Reached when the row is empty or the new x is greater than every stored x.
    mSelectAreaItems.addElement(inItem);
  }

  public Object[] toArray() {
    int theLen = mSelectAreaItems.size();
    Object[] result= new Object[theLen];
    for (int i = 0; i < theLen; i++) {
      result[i]= mSelectAreaItems.elementAt(i);
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuffer theRes = new StringBuffer(1000);
    Enumeration<SelectAreaItem> e = mSelectAreaItems.elements();
    while (e.hasMoreElements()) {
      SelectAreaItem theItem = e.nextElement();
      theRes.append("\n\t x = " + theItem.getXPos());
      theRes.append("\t\t" + theItem.toString());
    }
    return theRes.toString();
  }
}
