/*
 * Integer ids for customizing a chart grid, in two groups of 35 constants each: one for the major
 * grid, with values from 500 to 607, and one for the minor grid, with values from 1000 to 1107.
 * Each minor id equals the major id with the same suffix plus 500, so both groups describe the
 * same attribute set. There are no methods and no state, only compile-time constants. Java copies
 * such constants into the code that reads them, so changing a value takes effect only after that
 * code is recompiled. Because the interface is package-private, only classes in this package can
 * implement it and use the names unqualified.
 */
package com.sap.components.controls.chart;

/**
 * Customizing attribute ids for the major and minor grid of a chart.
 */
interface ICustomGrid
{
    /**
     * Like every field of an interface, this string is implicitly public, static and final.
     * ICustomPoint and ICustomScale each declare a field with exactly this name. A class that
     * implements more than one of them must therefore qualify it with the interface name, because
     * an unqualified use does not compile when the name is ambiguous.
     */
    final static String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ICustomGrid.java#1 $";


    /**
     * Major group. No two constants in this group share a value, so a switch over them compiles
     * without duplicate case labels. The values also equal the display ids of ICustomPoint and
     * ICustomScale: 500, for example, is GR_MAJOR_CO_VISIBILITY here, PO_DISPLAY_CO_VISIBILITY and
     * SC_DISPLAY_CO_VISIBILITY.
     */
    public static final int GR_MAJOR_CO_VISIBILITY          = 500;  /* CO_ID_VISIBILITY            */
    public static final int GR_MAJOR_CO_BG_STRUCTURE        = 505;  /* CO_ID_BG_STRUCTURE          */
    public static final int GR_MAJOR_CO_PATTERN_STYLE       = 506;  /* CO_ID_PATTERN_STYLE         */
    public static final int GR_MAJOR_CO_COLOR_FADING        = 511;  /* CO_ID_COLOR_FADING          */
    public static final int GR_MAJOR_CO_CLR_PLT_ID          = 519;  /* CO_ID_CLR_PLT_ID            */
    public static final int GR_MAJOR_CO_BL_CLR_PLT_ID       = 533;  /* CO_ID_BL_CLR_PLT_ID         */
    public static final int GR_MAJOR_CO_BL_STYLE            = 537;  /* CO_ID_BL_STYLE              */
    public static final int GR_MAJOR_CO_BL_THICKNESS        = 539;  /* CO_ID_BL_THICKNESS          */
    public static final int GR_MAJOR_CO_PT_ALIGNMENT        = 555;  /* CO_ID_PT_ALIGNMENT          */
    public static final int GR_MAJOR_CO_PT_OFFSET_X         = 558;  /* CO_ID_PT_OFFSET_X           */
    public static final int GR_MAJOR_CO_PT_OFFSET_Y         = 559;  /* CO_ID_PT_OFFSET_Y           */
    public static final int GR_MAJOR_CO_TF_ITALIC           = 560;  /* CO_ID_TF_ITALIC             */
    public static final int GR_MAJOR_CO_TF_CLR_PLT_ID       = 571;  /* CO_ID_TF_CLR_PLT_ID         */
    public static final int GR_MAJOR_CO_TF_UNDERLINE        = 576;  /* CO_ID_TF_UNDERLINE          */
    public static final int GR_MAJOR_CO_TF_SIZE             = 577;  /* CO_ID_TF_SIZE               */
    public static final int GR_MAJOR_CO_TF_NAME             = 578;  /* CO_ID_TF_NAME               */
    public static final int GR_MAJOR_CO_LE_CLR_PLT_ID       = 588;  /* CO_ID_LE_CLR_PLT_ID         */
    public static final int GR_MAJOR_CO_LE_STYLE            = 592;  /* CO_ID_LE_STYLE              */
    public static final int GR_MAJOR_CO_LE_THICKNESS        = 594;  /* CO_ID_LE_THICKNESS          */
    /**
     * Declaration order is not numeric order. 575 follows 594 here, and 553, 561, 504, the run 548
     * to 552 and 501 come even later. A new id therefore has to be checked against every value in
     * the group, not just against its neighbours.
     */
    public static final int GR_MAJOR_CO_TF_ORIENTATION      = 575;  /* CO_ID_TF_ORIENTATION        */
    public static final int GR_MAJOR_CO_BG_CLR_PLT_ID       = 602;  /* CO_ID_BG_CLR_PLT_ID         */
    public static final int GR_MAJOR_CO_AREA_STYLE          = 553;  /* CO_ID_AREA_STYLE            */
    public static final int GR_MAJOR_CO_TF_STRIKE_OUT       = 603;  /* CO_ID_TF_STRIKE_OUT         */
    public static final int GR_MAJOR_CO_TF_WEIGHT           = 561;  /* CO_ID_TF_WEIGHT             */
    public static final int GR_MAJOR_CO_MR_STYLE            = 604;  /* CO_ID_MR_STYLE              */
    public static final int GR_MAJOR_CO_MR_SIZE             = 605;  /* CO_ID_MR_SIZE               */
    public static final int GR_MAJOR_CO_MR_BG_CLR_PLT_ID    = 606;  /* CO_ID_MR_BG_CLR_PLT_ID      */
    public static final int GR_MAJOR_CO_MR_FG_CLR_PLT_ID    = 607;  /* CO_ID_MR_FG_CLR_PLT_ID      */
    /**
     * 504 and the dimension ids 548 to 552 lie below the values declared just before them. Only
     * the number, never the position in the list, identifies the attribute.
     */
    public static final int GR_MAJOR_CO_BG_PICTURE          = 504;  /* CO_ID_BG_PICTURE            */
    public static final int GR_MAJOR_CO_DN_STYLE            = 548;  /* CO_ID_DN_STYLE              */
    public static final int GR_MAJOR_CO_DN_PIXEL_WIDTH      = 549;  /* CO_ID_DN_PIXEL_WIDTH        */
    public static final int GR_MAJOR_CO_DN_PIXEL_HEIGHT     = 550;  /* CO_ID_DN_PIXEL_HEIGHT       */
    public static final int GR_MAJOR_CO_DN_CHAR_WIDTH       = 551;  /* CO_ID_DN_CHAR_WIDTH         */
    public static final int GR_MAJOR_CO_DN_CHAR_HEIGHT      = 552;  /* CO_ID_DN_CHAR_HEIGHT        */
    /**
     * 501 is declared last, yet it is the second-lowest value of the group. Its minor partner 1001
     * is likewise declared last in the minor group.
     */
    public static final int GR_MAJOR_CO_BG_TRANSPARENT      = 501;  /* CO_ID_BG_TRANSPARENT        */
    /**
     * Minor group. Each value is the major value with the same suffix plus 500. For example,
     * GR_MINOR_CO_VISIBILITY is 1000 = 500 + 500, and GR_MINOR_CO_MR_FG_CLR_PLT_ID is 1107 = 607 +
     * 500. Both groups list the same suffixes in the same order, so an attribute added to one
     * group keeps the pairing only if its partner is added to the other at the same offset.
     */
    public static final int GR_MINOR_CO_VISIBILITY          = 1000; /* CO_ID_VISIBILITY            */
    public static final int GR_MINOR_CO_BG_STRUCTURE        = 1005; /* CO_ID_BG_STRUCTURE          */
    public static final int GR_MINOR_CO_PATTERN_STYLE       = 1006; /* CO_ID_PATTERN_STYLE         */
    public static final int GR_MINOR_CO_COLOR_FADING        = 1011; /* CO_ID_COLOR_FADING          */
    public static final int GR_MINOR_CO_CLR_PLT_ID          = 1019; /* CO_ID_CLR_PLT_ID            */
    public static final int GR_MINOR_CO_BL_CLR_PLT_ID       = 1033; /* CO_ID_BL_CLR_PLT_ID         */
    public static final int GR_MINOR_CO_BL_STYLE            = 1037; /* CO_ID_BL_STYLE              */
    public static final int GR_MINOR_CO_BL_THICKNESS        = 1039; /* CO_ID_BL_THICKNESS          */
    public static final int GR_MINOR_CO_PT_ALIGNMENT        = 1055; /* CO_ID_PT_ALIGNMENT          */
    public static final int GR_MINOR_CO_PT_OFFSET_X         = 1058; /* CO_ID_PT_OFFSET_X           */
    public static final int GR_MINOR_CO_PT_OFFSET_Y         = 1059; /* CO_ID_PT_OFFSET_Y           */
    public static final int GR_MINOR_CO_TF_ITALIC           = 1060; /* CO_ID_TF_ITALIC             */
    public static final int GR_MINOR_CO_TF_CLR_PLT_ID       = 1071; /* CO_ID_TF_CLR_PLT_ID         */
    public static final int GR_MINOR_CO_TF_UNDERLINE        = 1076; /* CO_ID_TF_UNDERLINE          */
    public static final int GR_MINOR_CO_TF_SIZE             = 1077; /* CO_ID_TF_SIZE               */
    public static final int GR_MINOR_CO_TF_NAME             = 1078; /* CO_ID_TF_NAME               */
    public static final int GR_MINOR_CO_LE_CLR_PLT_ID       = 1088; /* CO_ID_LE_CLR_PLT_ID         */
    public static final int GR_MINOR_CO_LE_STYLE            = 1092; /* CO_ID_LE_STYLE              */
    public static final int GR_MINOR_CO_LE_THICKNESS        = 1094; /* CO_ID_LE_THICKNESS          */
    /**
     * As in the major group, the orientation id is out of numeric order: 1075 sits between 1094
     * and 1102, mirroring 575 between 594 and 602.
     */
    public static final int GR_MINOR_CO_TF_ORIENTATION      = 1075; /* CO_ID_TF_ORIENTATION        */
    public static final int GR_MINOR_CO_BG_CLR_PLT_ID       = 1102; /* CO_ID_BG_CLR_PLT_ID         */
    public static final int GR_MINOR_CO_AREA_STYLE          = 1053; /* CO_ID_AREA_STYLE            */
    public static final int GR_MINOR_CO_TF_STRIKE_OUT       = 1103; /* CO_ID_TF_STRIKE_OUT         */
    public static final int GR_MINOR_CO_TF_WEIGHT           = 1061; /* CO_ID_TF_WEIGHT             */
    public static final int GR_MINOR_CO_MR_STYLE            = 1104; /* CO_ID_MR_STYLE              */
    public static final int GR_MINOR_CO_MR_SIZE             = 1105; /* CO_ID_MR_SIZE               */
    public static final int GR_MINOR_CO_MR_BG_CLR_PLT_ID    = 1106; /* CO_ID_MR_BG_CLR_PLT_ID      */
    public static final int GR_MINOR_CO_MR_FG_CLR_PLT_ID    = 1107; /* CO_ID_MR_FG_CLR_PLT_ID      */
    public static final int GR_MINOR_CO_BG_PICTURE          = 1004; /* CO_ID_BG_PICTURE            */
    public static final int GR_MINOR_CO_DN_STYLE            = 1048; /* CO_ID_DN_STYLE              */
    public static final int GR_MINOR_CO_DN_PIXEL_WIDTH      = 1049; /* CO_ID_DN_PIXEL_WIDTH        */
    public static final int GR_MINOR_CO_DN_PIXEL_HEIGHT     = 1050; /* CO_ID_DN_PIXEL_HEIGHT       */
    public static final int GR_MINOR_CO_DN_CHAR_WIDTH       = 1051; /* CO_ID_DN_CHAR_WIDTH         */
    public static final int GR_MINOR_CO_DN_CHAR_HEIGHT      = 1052; /* CO_ID_DN_CHAR_HEIGHT        */
    /**
     * The highest minor value is 1107, so the ranges 500 to 607 and 1000 to 1107 do not overlap.
     * Within this interface, an id of 1000 or above is always a minor-grid id and a lower one
     * always a major-grid id.
     */
    public static final int GR_MINOR_CO_BG_TRANSPARENT      = 1001; /* CO_ID_BG_TRANSPARENT        */
}
