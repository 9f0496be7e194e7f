/*
 * The contract ScrollButton drives: one direction method per scroll step, and doLayout after a
 * disabled button hides itself.
 */
package com.sap.componentServices.pager;

public interface Scroller {

    public static final String __PerforceId =
        "$Id: //javagui/750_REL/src/java_r3/com/sap/componentServices/pager/Scroller.java#1 $";

    public void scrollRight();
    public void scrollLeft();
    public void scrollUp();
    public void scrollDown();
    public void doLayout();

}
