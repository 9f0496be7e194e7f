/*
 * Declares int ids for data sheet properties as interface constants, with no methods or state: one
 * data sheet id (1) and a display bundle of 35 appearance ids based at 500.
 */
package com.sap.components.controls.chart;

interface ICustomDataSheet {

    final static String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ICustomDataSheet.java#1 $";

    /* *************************************************************************
     * Class DataSheet
     *
     */



    static final int DS_CO_LEGEND_SYMBOL = 1;



    // Display bundle.
    static final int DS_DISPLAY_CO_VISIBILITY = 500;

    /**
     * The display bundle uses the same 500-based offsets as the title block in ICustomAxis, so
     * DS_DISPLAY_CO_TF_SIZE and AX_TITLE_CO_TF_SIZE are both 577. Because the two interfaces reuse
     * numbers, an id on its own does not show which interface it came from.
     */
    static final int DS_DISPLAY_CO_BG_STRUCTURE = 505;

    static final int DS_DISPLAY_CO_PATTERN_STYLE = 506;

    static final int DS_DISPLAY_CO_COLOR_FADING = 511;

    static final int DS_DISPLAY_CO_CLR_PLT_ID = 519;

    static final int DS_DISPLAY_CO_BL_CLR_PLT_ID = 533;

    static final int DS_DISPLAY_CO_BL_STYLE = 537;

    static final int DS_DISPLAY_CO_BL_THICKNESS = 539;

    static final int DS_DISPLAY_CO_PT_ALIGNMENT = 555;

    static final int DS_DISPLAY_CO_PT_OFFSET_X = 558;

    static final int DS_DISPLAY_CO_PT_OFFSET_Y = 559;

    static final int DS_DISPLAY_CO_TF_ITALIC = 560;

    static final int DS_DISPLAY_CO_TF_CLR_PLT_ID = 571;

    static final int DS_DISPLAY_CO_TF_UNDERLINE = 576;

    static final int DS_DISPLAY_CO_TF_SIZE = 577;

    static final int DS_DISPLAY_CO_TF_NAME = 578;

    static final int DS_DISPLAY_CO_LE_CLR_PLT_ID = 588;

    static final int DS_DISPLAY_CO_LE_STYLE = 592;

    static final int DS_DISPLAY_CO_LE_THICKNESS = 594;

    /**
     * This id is out of numeric order: 575 falls between TF_CLR_PLT_ID (571) and TF_UNDERLINE
     * (576).
     */
    static final int DS_DISPLAY_CO_TF_ORIENTATION = 575;

    static final int DS_DISPLAY_CO_BG_CLR_PLT_ID = 602;

    static final int DS_DISPLAY_CO_AREA_STYLE = 553;

    static final int DS_DISPLAY_CO_TF_STRIKE_OUT = 603;

    static final int DS_DISPLAY_CO_TF_WEIGHT = 561;

    static final int DS_DISPLAY_CO_MR_STYLE = 604;

    static final int DS_DISPLAY_CO_MR_SIZE = 605;

    static final int DS_DISPLAY_CO_MR_BG_CLR_PLT_ID = 606;

    static final int DS_DISPLAY_CO_MR_FG_CLR_PLT_ID = 607;

    static final int DS_DISPLAY_CO_BG_PICTURE = 504;

    static final int DS_DISPLAY_CO_DN_STYLE = 548;

    static final int DS_DISPLAY_CO_DN_PIXEL_WIDTH = 549;

    static final int DS_DISPLAY_CO_DN_PIXEL_HEIGHT = 550;

    static final int DS_DISPLAY_CO_DN_CHAR_WIDTH = 551;

    static final int DS_DISPLAY_CO_DN_CHAR_HEIGHT = 552;

    /**
     * BG_TRANSPARENT is 501 (offset 1) even though it is declared last; like the other constants,
     * it is inlined into the classes that use it at compile time.
     */
    static final int DS_DISPLAY_CO_BG_TRANSPARENT = 501;
}
