/*
 * Integer ids for customizing a chart scale. There are five scale attributes with the small values
 * 1 and 4 to 7, and 35 display attributes from 500 to 607. The display values match ICustomGrid's
 * major group and ICustomPoint's display group. Unlike those two interfaces, this one has no group
 * starting at 1000. Within the interface, every value is distinct, and all are inlined
 * compile-time constants of a package-private interface.
 */
package com.sap.components.controls.chart;

/**
 * Customizing attribute ids for a chart scale and its display.
 */
interface ICustomScale
{
    /**
     * ICustomGrid and ICustomPoint declare a field with this same name. A class implementing this
     * interface together with either of them must qualify the name.
     */
    final static String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ICustomScale.java#1 $";


    /**
     * Scale group. It uses 1 and 4 to 7, leaving 2 and 3 unused. SC_CO_INTERVAL_AUTO, with value
     * 4, is declared after 5, 6 and 7, so declaration order does not follow value. Several of
     * these values coincide with ICustomPoint ids, for example 5 is also PO_CO_V_ALIGNMENT.
     */
    public static final int SC_CO_TICK_MARK                      = 1;   /* CO_ID_TICK_MARK         */
    public static final int SC_CO_STEP                           = 5;   /* CO_ID_STEP              */
    public static final int SC_CO_INTERVAL_TIME_VALUE            = 6;   /* CO_ID_INTERVAL_TIME_VALUE */
    public static final int SC_CO_INTERVAL_TIME_FORMAT           = 7;   /* CO_ID_INTERVAL_TIME_FORMAT */
    public static final int SC_CO_INTERVAL_AUTO                  = 4;   /* CO_ID_INTERVAL_AUTO     */
    /**
     * Display group. SC_DISPLAY_CO_BG_CLR_PLT_ID, for example, is 602, the same as
     * GR_MAJOR_CO_BG_CLR_PLT_ID and PO_DISPLAY_CO_BG_CLR_PLT_ID.
     */
    public static final int SC_DISPLAY_CO_VISIBILITY             = 500; /* CO_ID_VISIBILITY        */
    public static final int SC_DISPLAY_CO_BG_STRUCTURE           = 505; /* CO_ID_BG_STRUCTURE      */
    public static final int SC_DISPLAY_CO_PATTERN_STYLE          = 506; /* CO_ID_PATTERN_STYLE     */
    public static final int SC_DISPLAY_CO_COLOR_FADING           = 511; /* CO_ID_COLOR_FADING      */
    public static final int SC_DISPLAY_CO_CLR_PLT_ID             = 519; /* CO_ID_CLR_PLT_ID        */
    public static final int SC_DISPLAY_CO_BL_CLR_PLT_ID           = 533; /* CO_ID_BL_CLR_PLT_ID     */
    public static final int SC_DISPLAY_CO_BL_STYLE                = 537; /* CO_ID_BL_STYLE          */
    public static final int SC_DISPLAY_CO_BL_THICKNESS            = 539; /* CO_ID_BL_THICKNESS      */
    public static final int SC_DISPLAY_CO_PT_ALIGNMENT            = 555; /* CO_ID_PT_ALIGNMENT      */
    public static final int SC_DISPLAY_CO_PT_OFFSET_X             = 558; /* CO_ID_PT_OFFSET_X       */
    public static final int SC_DISPLAY_CO_PT_OFFSET_Y             = 559; /* CO_ID_PT_OFFSET_Y       */
    public static final int SC_DISPLAY_CO_TF_ITALIC               = 560; /* CO_ID_TF_ITALIC         */
    public static final int SC_DISPLAY_CO_TF_CLR_PLT_ID           = 571; /* CO_ID_TF_CLR_PLT_ID     */
    public static final int SC_DISPLAY_CO_TF_UNDERLINE            = 576; /* CO_ID_TF_UNDERLINE      */
    public static final int SC_DISPLAY_CO_TF_SIZE                 = 577; /* CO_ID_TF_SIZE           */
    public static final int SC_DISPLAY_CO_TF_NAME                 = 578; /* CO_ID_TF_NAME           */
    public static final int SC_DISPLAY_CO_LE_CLR_PLT_ID           = 588; /* CO_ID_LE_CLR_PLT_ID     */
    public static final int SC_DISPLAY_CO_LE_STYLE                = 592; /* CO_ID_LE_STYLE          */
    public static final int SC_DISPLAY_CO_LE_THICKNESS            = 594; /* CO_ID_LE_THICKNESS      */
    /**
     * The orientation id 575 is declared after 594, as in the other two interfaces, so the list is
     * not sorted by value.
     */
    public static final int SC_DISPLAY_CO_TF_ORIENTATION          = 575; /* CO_ID_TF_ORIENTATION    */
    public static final int SC_DISPLAY_CO_BG_CLR_PLT_ID           = 602; /* CO_ID_BG_CLR_PLT_ID     */
    public static final int SC_DISPLAY_CO_AREA_STYLE              = 553; /* CO_ID_AREA_STYLE        */
    public static final int SC_DISPLAY_CO_TF_STRIKE_OUT           = 603; /* CO_ID_TF_STRIKE_OUT     */
    public static final int SC_DISPLAY_CO_TF_WEIGHT               = 561; /* CO_ID_TF_WEIGHT         */
    public static final int SC_DISPLAY_CO_MR_STYLE                = 604; /* CO_ID_MR_STYLE          */
    public static final int SC_DISPLAY_CO_MR_SIZE                 = 605; /* CO_ID_MR_SIZE           */
    public static final int SC_DISPLAY_CO_MR_BG_CLR_PLT_ID        = 606; /* CO_ID_MR_BG_CLR_PLT_ID  */
    public static final int SC_DISPLAY_CO_MR_FG_CLR_PLT_ID        = 607; /* CO_ID_MR_FG_CLR_PLT_ID  */
    public static final int SC_DISPLAY_CO_BG_PICTURE              = 504; /* CO_ID_BG_PICTURE        */
    public static final int SC_DISPLAY_CO_DN_STYLE                = 548; /* CO_ID_DN_STYLE          */
    public static final int SC_DISPLAY_CO_DN_PIXEL_WIDTH          = 549; /* CO_ID_DN_PIXEL_WIDTH    */
    public static final int SC_DISPLAY_CO_DN_PIXEL_HEIGHT         = 550; /* CO_ID_DN_PIXEL_HEIGHT   */
    public static final int SC_DISPLAY_CO_DN_CHAR_WIDTH           = 551; /* CO_ID_DN_CHAR_WIDTH     */
    public static final int SC_DISPLAY_CO_DN_CHAR_HEIGHT          = 552; /* CO_ID_DN_CHAR_HEIGHT    */
    /**
     * 501 is the last constant declared, yet only 500 is lower. A new display id has to be checked
     * against all 35 values to stay distinct.
     */
    public static final int SC_DISPLAY_CO_BG_TRANSPARENT          = 501; /* CO_ID_BG_TRANSPARENT    */
}
