package com.sap.componentServices.pager;

/**
 * Alignment values 200..203, policy values 100..102 and 110..112 are kept in separate ranges so
 * one int field cannot mix them up.
 */
public interface ScrollerConstants {

    public static final String __PerforceId =
        "$Id: //javagui/750_REL/src/java_r3/com/sap/componentServices/pager/ScrollerConstants.java#1 $";

    /** Value for alignment for the scrollable
     *  components controlled by a CSScrollPane. "vertical scroller"
     */
    public static final int LAYOUT_VERTICAL     =  1;
    /** Value for alignment for the scrollable
     * components controlled by a CSScrollPane. "horizontal scroller"
     */
    public static final int LAYOUT_HORIZONTAL = 2;
    public static final int ALIGN_LEFT    =  200;
    public static final int ALIGN_RIGHT   =  201;
    public static final int ALIGN_TOP     =  202;
    public static final int ALIGN_BOTTOM  =  203;
    /**
     * Layout key strings; ScrollerLayout declares the same values for RIGHT, LEFT, DOWN, UP and
     * VIEW.
     */
    public static final String ALIGNMENT_RIGHT    = "Right";
    public static final String ALIGNMENT_LEFT     = "Left";
    public static final String ALIGNMENT_BOTTOM   = "Down";
    public static final String ALIGNMENT_TOP      = "Up";
    public static final String VIEW               = "View";


    /** Used to configure the PagerControl horizontalScrollBarPolicy
    * property.  If horizontalScrollBarPolicy is
    *  HORIZONTAL_SCROLLBAR_AS_NEEDED then the horizontal
    * scrollbars will appear when the view's horzontal extent is
    * smaller than the its preferred horizontal extent.
    */
    public static final int HORIZONTAL_SCROLLBAR_AS_NEEDED = 100;
    /** Used to configure the PagerControl horizontalScrollBarPolicy
    * property.  If horizontalScrollBarPolicy is
    *  HORIZONTAL_SCROLLBAR_NEVER, horizontal scrollbars will
    * never appear.
    */
    public static final int HORIZONTAL_SCROLLBAR_NEVER = 101;
    /** Used to configure the PagerControl horizontalScrollBarPolicy
    * property.  If horizontalScrollBarPolicy is
    *  HORIZONTAL_SCROLLBAR_ALWAYS, then horizontal scrollbars
    * will always appear.
    */
    public static final int HORIZONTAL_SCROLLBAR_ALWAYS = 102;

    /** Used to configure the PagerControl verticalScrollBarPolicy
    * property.  If verticalScrollBarPolicy is
    * VERTICAL_SCROLLBAR_AS_NEEDED then the vertical scrollbars will
    * appear when the view's vertical extent is smaller than the its
    * preferred vertical extent.
    */
    public static final int VERTICAL_SCROLLBAR_AS_NEEDED = 110;
    /** Used to configure the PagerControl verticalScrollBarPolicy
    * property.  If verticalScrollBarPolicy is VERTICAL_SCROLLBAR_NEVER,
    * vertical scrollbars will never appear.
    */
    public static final int VERTICAL_SCROLLBAR_NEVER = 111;
    /** Used to configure the PagerControl verticalScrollBarPolicy
    * property.  If verticalScrollBarPolicy is VERTICAL_SCROLLBAR_ALWAYS
    * then the vertical scrollbars will always appear.
    */
    public static final int VERTICAL_SCROLLBAR_ALWAYS = 112;
}
