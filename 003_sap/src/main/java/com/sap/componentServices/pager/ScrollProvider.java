package com.sap.componentServices.pager;

/**
 * This interface provides for the ability to customize the
 * amount of pixels to scroll when the mouse scroller is
 * clicked.
 * By default, horizontal scrolls 50 pixels and vertical
 * scrolls 25 pixels.
*/
public interface ScrollProvider
{
    /**
     * Each getter returns the pixel step for one scroll direction.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/componentServices/pager/ScrollProvider.java#1 $";

    public int getScrollRight();
    public int getScrollLeft();
    public int getScrollUp();
    public int getScrollDown();

}
