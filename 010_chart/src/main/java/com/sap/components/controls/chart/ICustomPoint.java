/*
 * Integer ids for customizing a chart point, in three groups: 14 point attributes numbered 2 to
 * 15, 35 display attributes from 500 to 607, and 35 label attributes from 1000 to 1107. The
 * display and label groups reuse the exact values of ICustomGrid's major and minor groups. Each
 * label id equals the display id with the same suffix plus 500. Only the number travels with a
 * use, so a bare 500 does not tell whether a point display, a grid or a scale was meant. All
 * fields are compile-time constants of a package-private interface, so they are inlined into the
 * code that reads them.
 */
package com.sap.components.controls.chart;

/**
 * Customizing attribute ids for chart points, their display and their label.
 */
interface ICustomPoint
{
    /**
     * The same field name is declared in ICustomGrid and ICustomScale, so a class implementing two
     * of these interfaces has to qualify it.
     */
    final static String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ICustomPoint.java#1 $";


    /**
     * Point group. The values 2 to 15 run without gaps in declaration order, one per constant, and
     * 1 is not used. These small values overlap ICustomScale's scale ids: 5 is PO_CO_V_ALIGNMENT
     * here and SC_CO_STEP there, and 7 is PO_CO_TYPE here and SC_CO_INTERVAL_TIME_FORMAT there.
     */
    public static final int PO_CO_NUMBER_FORMAT          = 2;   /* CO_ID_NUMBER_FORMAT        */
    public static final int PO_CO_AUTO                   = 3;   /* CO_ID_AUTO                 */
    public static final int PO_CO_H_ALIGNMENT            = 4;   /* CO_ID_H_ALIGNMENT          */
    public static final int PO_CO_V_ALIGNMENT            = 5;   /* CO_ID_V_ALIGNMENT          */
    public static final int PO_CO_POSITION               = 6;   /* CO_ID_POSITION             */
    public static final int PO_CO_TYPE                   = 7;   /* CO_ID_TYPE                 */
    public static final int PO_CO_ITEM_ORDER             = 8;   /* CO_ID_ITEM_ORDER           */
    public static final int PO_CO_ITEM_LAYOUT            = 9;   /* CO_ID_ITEM_LAYOUT          */
    public static final int PO_CO_EXPANDABLE             = 10;  /* CO_ID_EXPANDABLE           */
    /**
     * The three icon ids 11, 12 and 13 are consecutive, leaf first, then expanded node, then
     * collapsed node. Code that computes one from another by offset depends on this order.
     */
    public static final int PO_CO_ICON_LEAF              = 11;  /* CO_ID_ICON_LEAF            */
    public static final int PO_CO_ICON_NODE_EXPANDED     = 12;  /* CO_ID_ICON_NODE_EXPANDED   */
    public static final int PO_CO_ICON_NODE_COLLAPSED    = 13;  /* CO_ID_ICON_NODE_COLLAPSED  */
    public static final int PO_CO_ENABLE                 = 14;  /* CO_ID_ENABLE               */
    /**
     * 15 is the highest point id, far below the display group that starts at 500. The gap leaves
     * room to extend this group without touching the other two.
     */
    public static final int PO_CO_EXPLOSION              = 15;  /* CO_ID_EXPLOSION            */
    /**
     * Display group. It has the same 35 values in the same declaration order as GR_MAJOR in
     * ICustomGrid, so PO_DISPLAY_CO_VISIBILITY and GR_MAJOR_CO_VISIBILITY are equal constants. A
     * switch that names both of them as separate cases fails to compile with a duplicate label.
     */
    public static final int PO_DISPLAY_CO_VISIBILITY     = 500; /* CO_ID_VISIBILITY           */
    public static final int PO_DISPLAY_CO_BG_STRUCTURE   = 505; /* CO_ID_BG_STRUCTURE         */
    public static final int PO_DISPLAY_CO_PATTERN_STYLE  = 506; /* CO_ID_PATTERN_STYLE        */
    public static final int PO_DISPLAY_CO_COLOR_FADING   = 511; /* CO_ID_COLOR_FADING         */
    public static final int PO_DISPLAY_CO_CLR_PLT_ID     = 519; /* CO_ID_CLR_PLT_ID           */
    public static final int PO_DISPLAY_CO_BL_CLR_PLT_ID  = 533; /* CO_ID_BL_CLR_PLT_ID        */
    public static final int PO_DISPLAY_CO_BL_STYLE       = 537; /* CO_ID_BL_STYLE             */
    public static final int PO_DISPLAY_CO_BL_THICKNESS   = 539; /* CO_ID_BL_THICKNESS         */
    public static final int PO_DISPLAY_CO_PT_ALIGNMENT   = 555; /* CO_ID_PT_ALIGNMENT         */
    public static final int PO_DISPLAY_CO_PT_OFFSET_X    = 558; /* CO_ID_PT_OFFSET_X          */
    public static final int PO_DISPLAY_CO_PT_OFFSET_Y    = 559; /* CO_ID_PT_OFFSET_Y          */
    public static final int PO_DISPLAY_CO_TF_ITALIC      = 560; /* CO_ID_TF_ITALIC            */
    public static final int PO_DISPLAY_CO_TF_CLR_PLT_ID  = 571; /* CO_ID_TF_CLR_PLT_ID        */
    public static final int PO_DISPLAY_CO_TF_UNDERLINE   = 576; /* CO_ID_TF_UNDERLINE         */
    public static final int PO_DISPLAY_CO_TF_SIZE        = 577; /* CO_ID_TF_SIZE              */
    public static final int PO_DISPLAY_CO_TF_NAME        = 578; /* CO_ID_TF_NAME              */
    public static final int PO_DISPLAY_CO_LE_CLR_PLT_ID  = 588; /* CO_ID_LE_CLR_PLT_ID        */
    public static final int PO_DISPLAY_CO_LE_STYLE       = 592; /* CO_ID_LE_STYLE             */
    public static final int PO_DISPLAY_CO_LE_THICKNESS   = 594; /* CO_ID_LE_THICKNESS         */
    /**
     * 575 is declared after 594 and before 602, so the list is not sorted. The same holds for 553,
     * 561, 504, 548 to 552 and 501 further down.
     */
    public static final int PO_DISPLAY_CO_TF_ORIENTATION = 575; /* CO_ID_TF_ORIENTATION       */
    public static final int PO_DISPLAY_CO_BG_CLR_PLT_ID  = 602; /* CO_ID_BG_CLR_PLT_ID        */
    public static final int PO_DISPLAY_CO_AREA_STYLE     = 553; /* CO_ID_AREA_STYLE           */
    public static final int PO_DISPLAY_CO_TF_STRIKE_OUT  = 603; /* CO_ID_TF_STRIKE_OUT        */
    public static final int PO_DISPLAY_CO_TF_WEIGHT      = 561; /* CO_ID_TF_WEIGHT            */
    public static final int PO_DISPLAY_CO_MR_STYLE       = 604; /* CO_ID_MR_STYLE             */
    public static final int PO_DISPLAY_CO_MR_SIZE        = 605; /* CO_ID_MR_SIZE              */
    /**
     * The marker background and foreground color ids are the adjacent values 606 and 607. Like the
     * names beside them, these lines are aligned differently from the rest, but the values follow
     * the same pattern as the grid's major group.
     */
    public static final int PO_DISPLAY_CO_MR_BG_CLR_PLT_ID = 606;/* CO_ID_MR_BG_CLR_PLT_ID     */
    public static final int PO_DISPLAY_CO_MR_FG_CLR_PLT_ID = 607;/* CO_ID_MR_FG_CLR_PLT_ID     */
    public static final int PO_DISPLAY_CO_BG_PICTURE     = 504; /* CO_ID_BG_PICTURE           */
    public static final int PO_DISPLAY_CO_DN_STYLE       = 548; /* CO_ID_DN_STYLE             */
    public static final int PO_DISPLAY_CO_DN_PIXEL_WIDTH = 549; /* CO_ID_DN_PIXEL_WIDTH       */
    public static final int PO_DISPLAY_CO_DN_PIXEL_HEIGHT= 550; /* CO_ID_DN_PIXEL_HEIGHT      */
    public static final int PO_DISPLAY_CO_DN_CHAR_WIDTH  = 551; /* CO_ID_DN_CHAR_WIDTH        */
    public static final int PO_DISPLAY_CO_DN_CHAR_HEIGHT = 552; /* CO_ID_DN_CHAR_HEIGHT       */
    /**
     * 501 is declared last although it is the second-lowest display id. Its label partner is 1001,
     * declared last in the next group.
     */
    public static final int PO_DISPLAY_CO_BG_TRANSPARENT = 501; /* CO_ID_BG_TRANSPARENT       */
    /**
     * Label group. Each value is the display value with the same suffix plus 500. For example,
     * PO_LABEL_CO_TF_SIZE is 1077 = 577 + 500, and PO_LABEL_CO_BG_TRANSPARENT is 1001 = 501 + 500.
     * The group matches ICustomGrid's minor group value for value.
     */
    public static final int PO_LABEL_CO_VISIBILITY       = 1000;/* CO_ID_VISIBILITY            */
    public static final int PO_LABEL_CO_BG_STRUCTURE     = 1005;/* CO_ID_BG_STRUCTURE          */
    public static final int PO_LABEL_CO_PATTERN_STYLE    = 1006;/* CO_ID_PATTERN_STYLE         */
    public static final int PO_LABEL_CO_COLOR_FADING     = 1011;/* CO_ID_COLOR_FADING          */
    public static final int PO_LABEL_CO_CLR_PLT_ID       = 1019;/* CO_ID_CLR_PLT_ID            */
    public static final int PO_LABEL_CO_BL_CLR_PLT_ID    = 1033;/* CO_ID_BL_CLR_PLT_ID         */
    public static final int PO_LABEL_CO_BL_STYLE         = 1037;/* CO_ID_BL_STYLE              */
    public static final int PO_LABEL_CO_BL_THICKNESS     = 1039;/* CO_ID_BL_THICKNESS          */
    public static final int PO_LABEL_CO_PT_ALIGNMENT     = 1055;/* CO_ID_PT_ALIGNMENT          */
    public static final int PO_LABEL_CO_PT_OFFSET_X      = 1058;/* CO_ID_PT_OFFSET_X           */
    public static final int PO_LABEL_CO_PT_OFFSET_Y      = 1059;/* CO_ID_PT_OFFSET_Y           */
    public static final int PO_LABEL_CO_TF_ITALIC        = 1060;/* CO_ID_TF_ITALIC             */
    public static final int PO_LABEL_CO_TF_CLR_PLT_ID    = 1071;/* CO_ID_TF_CLR_PLT_ID         */
    public static final int PO_LABEL_CO_TF_UNDERLINE     = 1076;/* CO_ID_TF_UNDERLINE          */
    public static final int PO_LABEL_CO_TF_SIZE          = 1077;/* CO_ID_TF_SIZE               */
    public static final int PO_LABEL_CO_TF_NAME          = 1078;/* CO_ID_TF_NAME               */
    public static final int PO_LABEL_CO_LE_CLR_PLT_ID    = 1088;/* CO_ID_LE_CLR_PLT_ID         */
    public static final int PO_LABEL_CO_LE_STYLE         = 1092;/* CO_ID_LE_STYLE              */
    public static final int PO_LABEL_CO_LE_THICKNESS     = 1094;/* CO_ID_LE_THICKNESS          */
    /**
     * As in the display group, the orientation id 1075 sits out of order, between 1094 and 1102.
     */
    public static final int PO_LABEL_CO_TF_ORIENTATION   = 1075;/* CO_ID_TF_ORIENTATION        */
    public static final int PO_LABEL_CO_BG_CLR_PLT_ID    = 1102;/* CO_ID_BG_CLR_PLT_ID         */
    public static final int PO_LABEL_CO_AREA_STYLE       = 1053;/* CO_ID_AREA_STYLE            */
    public static final int PO_LABEL_CO_TF_STRIKE_OUT    = 1103;/* CO_ID_TF_STRIKE_OUT         */
    public static final int PO_LABEL_CO_TF_WEIGHT        = 1061;/* CO_ID_TF_WEIGHT             */
    public static final int PO_LABEL_CO_MR_STYLE         = 1104;/* CO_ID_MR_STYLE              */
    public static final int PO_LABEL_CO_MR_SIZE          = 1105;/* CO_ID_MR_SIZE               */
    public static final int PO_LABEL_CO_MR_BG_CLR_PLT_ID = 1106;/* CO_ID_MR_BG_CLR_PLT_ID      */
    public static final int PO_LABEL_CO_MR_FG_CLR_PLT_ID = 1107;/* CO_ID_MR_FG_CLR_PLT_ID      */
    public static final int PO_LABEL_CO_BG_PICTURE       = 1004;/* CO_ID_BG_PICTURE            */
    public static final int PO_LABEL_CO_DN_STYLE         = 1048;/* CO_ID_DN_STYLE              */
    public static final int PO_LABEL_CO_DN_PIXEL_WIDTH   = 1049;/* CO_ID_DN_PIXEL_WIDTH        */
    public static final int PO_LABEL_CO_DN_PIXEL_HEIGHT  = 1050;/* CO_ID_DN_PIXEL_HEIGHT       */
    public static final int PO_LABEL_CO_DN_CHAR_WIDTH    = 1051;/* CO_ID_DN_CHAR_WIDTH         */
    public static final int PO_LABEL_CO_DN_CHAR_HEIGHT   = 1052;/* CO_ID_DN_CHAR_HEIGHT        */
    /**
     * No value in this interface appears twice. The three ranges 2 to 15, 500 to 607 and 1000 to
     * 1107 are disjoint, so the range of an id alone tells which group it belongs to.
     */
    public static final int PO_LABEL_CO_BG_TRANSPARENT   = 1001;/* CO_ID_BG_TRANSPARENT        */
}
