package com.sap.platin.r3.control.sapawt.util;

import com.sap.platin.base.util.GuiRectangle;

/** <br>
 *
 */

public class SelectAreaItem {
  /**
   * Y-positions closer than this many pixels count as the same line in compare.
   */
  private static final int CORRECT_DISTANCE = 5;
  private Object mComponent;
  private GuiRectangle mComponentRect;

  /**
   * Constructor
   */
  public SelectAreaItem() {
  }

  /**
   * Constructor
   */
  public SelectAreaItem(Object component, GuiRectangle rectangle) {
    mComponent = component;
    mComponentRect =  rectangle;
  }

  /**
   * Uses the x of the rectangle given at construction.
   */
  public int getXPos() {
    return mComponentRect.x;
  }

  public int getYPos() {
    return mComponentRect.y;
  }

  public Object getComponent() {
    return mComponent;
  }

  /**
   *  must return an integer less than, equal to, or greater than zero
   *  depending on whether the first argument is considered less than,
   *  equal to, or greater than the second.
   * 
   * POSITIVE if o1 under o2  
   * NEGATIVE if o1 above  o2  
   * 
   * y-differences smaller than CORRECT_DISTANCE count as the same line,
   * then the x-positions decide.
   * 
   */
  public int compare(Object o1, Object o2) {
    SelectAreaItem item1, item2;

    try {
      item1 = (SelectAreaItem) o1;
      item2 = (SelectAreaItem) o2;
    }
    catch (Exception ex) {
      // Any failed cast is rethrown as a ClassCastException without a message.
      throw new ClassCastException();
    }
    int theCompare = item1.getYPos() - item2.getYPos();
    // Integer division truncates toward zero. A y difference of 4 or -4 gives 0, so x decides. A
    // difference of 7 gives 1.
    theCompare = theCompare / CORRECT_DISTANCE;
    if (theCompare != 0) {
      return theCompare;
    }

    // We have approximately the same y-position, compare x

    return item1.getXPos() - item2.getXPos();
  }

  @Override
  public String toString() {
    return 
      new StringBuffer("SelectAreaItem >\n\t componentRect")
          .append(mComponentRect).append("\n\t component")
          .append(mComponent).append("\n<") 
          .toString();
  }
}
