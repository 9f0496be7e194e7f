package com.sap.components.controls.tree;

/**
 * scroll types idents for the ABAP interface
 */
public interface ABAPIScrollTypes {

    /**
     * The scroll codes start at 1, so 0 matches none of them. Up and down alternate, first for
     * lines and then for pages.
     */
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPIScrollTypes.java#1 $";

    /** needed for method scroll */
    public static final int SCROLL_UP_LINE = 1;
    /** needed for method scroll */
    public static final int SCROLL_DOWN_LINE = 2;
    /** needed for method scroll */
    public static final int SCROLL_UP_PAGE = 3;
    /** needed for method scroll */
    public static final int SCROLL_DOWN_PAGE = 4;
    /** needed for method scroll */
    public static final int SCROLL_HOME = 5;
    /** needed for method scroll */
    public static final int SCROLL_END = 6;
}
