/*
 * Declares int ids for axis properties as interface constants; there are no methods or shared
 * state. Ids 0 to 45 name properties of the axis itself. Five blocks repeat one set of 35
 * appearance properties: title at base 500, the min, opt and max range titles at 1000, 1500 and
 * 2000, and range at 2500. Each id in a block is its base plus the same per-property offset, and
 * all ids in the file are distinct. The values are compile-time constants, so they are inlined
 * into classes that use them, and a changed value only takes effect once those classes are
 * recompiled.
 */
package com.sap.components.controls.chart;

interface ICustomAxis {

    /**
     * This String constant is not read by any of the ids below. Interface fields are public,
     * static and final whether or not those modifiers are written.
     */
    final static String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ICustomAxis.java#1 $";

    /**
     * Axis-level ids are neither contiguous nor declared in numeric order: SCALE_STYLE (2) comes
     * after MIN_VALUE (3) and MAX_VALUE (4), and the values 1, 8, 10, 12, 15 to 17, 20 and 21 do
     * not appear in this interface. A new axis id must not reuse a value already declared here.
     */
    static final int AX_CO_TITLE = 0;

    static final int AX_CO_MIN_VALUE = 3;

    static final int AX_CO_MAX_VALUE = 4;

    static final int AX_CO_SCALE_STYLE = 2;

    /**
     * The AUTO ids 13 and 14 are 10 above MIN_VALUE and MAX_VALUE, but DAY_WIDTH_AUTO (22) is not
     * 10 above DAY_WIDTH (5). No fixed offset links a value id to its AUTO id, so look each one up
     * by name.
     */
    static final int AX_CO_MIN_VALUE_AUTO = 13;

    static final int AX_CO_MAX_VALUE_AUTO = 14;

    /**
     * The min, opt and max range title ids step by 2 (7, 9, 11), unlike the value, visibility and
     * time value triplets further down, which are consecutive.
     */
    static final int AX_CO_MIN_RANGE_TITLE = 7;

    static final int AX_CO_OPT_RANGE_TITLE = 9;

    static final int AX_CO_MAX_RANGE_TITLE = 11;

    static final int AX_CO_MARGIN = 6;

    static final int AX_CO_LABEL_SPACING = 18;

    static final int AX_CO_START_AT = 19;

    static final int AX_CO_VALUES_BETWEEN_CATEGORIES = 23;

    static final int AX_CO_VISIBLE_CATEGORIES_AUTO = 24;

    static final int AX_CO_VISIBLE_CATEGORIES = 25;

    static final int AX_CO_START_CATEGORY = 26;

    static final int AX_CO_CATS_BETWEEN_TICK_MARKS = 27;

    /**
     * DAY_WIDTH (5) is declared after the category ids, though it lies numerically between
     * MAX_VALUE (4) and MARGIN (6); position in the file says nothing about the value.
     */
    static final int AX_CO_DAY_WIDTH = 5;

    static final int AX_CO_DAY_WIDTH_AUTO = 22;

    /**
     * From here to 45 the ids run without gaps. 28 to 30, 31 to 33 and 42 to 44 are min, opt and
     * max triplets, so in each triplet opt is min plus 1 and max is min plus 2.
     */
    static final int AX_CO_MIN_RANGE_VALUE = 28;

    static final int AX_CO_OPT_RANGE_VALUE = 29;

    static final int AX_CO_MAX_RANGE_VALUE = 30;

    static final int AX_CO_MIN_RANGE_VISIBILITY = 31;

    static final int AX_CO_OPT_RANGE_VISIBILITY = 32;

    static final int AX_CO_MAX_RANGE_VISIBILITY = 33;

    /**
     * Time-valued bounds get their own ids, 34 and 35, rather than reusing MIN_VALUE (3) and
     * MAX_VALUE (4).
     */
    static final int AX_CO_MIN_TIME_VALUE = 34;

    static final int AX_CO_MAX_TIME_VALUE = 35;

    static final int AX_CO_LABEL_POSITION = 36;

    static final int AX_CO_NUMBER_FORMAT = 37;

    /**
     * The intersection point ids are 38, 39 and 41, and REVERSE_ORDER takes 40 between them, so
     * they are not one contiguous group.
     */
    static final int AX_CO_INTERSECTION_POINT_VALUE = 38;

    static final int AX_CO_INTERSECTION_POINT_TYPE = 39;

    static final int AX_CO_REVERSE_ORDER = 40;

    static final int AX_CO_INTERSECTION_POINT_TIME = 41;

    static final int AX_CO_MIN_RANGE_TIME_VALUE = 42;

    static final int AX_CO_OPT_RANGE_TIME_VALUE = 43;

    static final int AX_CO_MAX_RANGE_TIME_VALUE = 44;

    /**
     * 45 is the highest axis-level id. The title block begins at 500, so no id in this interface
     * falls between 46 and 499.
     */
    static final int AX_CO_VISIBILITY = 45;

    /**
     * In the title block each id is 500 plus a per-property offset from 0 to 107. The min range
     * title, opt range title, max range title and range blocks reuse exactly these offsets on
     * bases 1000, 1500, 2000 and 2500. For example, TF_SIZE has offset 77, giving 577 here and
     * 1077, 1577, 2077 and 2577 in the other blocks. Adding a property to one block without the
     * matching id in the others breaks this pattern.
     */
    static final int AX_TITLE_CO_VISIBILITY = 500;

    static final int AX_TITLE_CO_BG_STRUCTURE = 505;

    static final int AX_TITLE_CO_PATTERN_STYLE = 506;

    static final int AX_TITLE_CO_COLOR_FADING = 511;

    static final int AX_TITLE_CO_CLR_PLT_ID = 519;

    static final int AX_TITLE_CO_BL_CLR_PLT_ID = 533;

    static final int AX_TITLE_CO_BL_STYLE = 537;

    static final int AX_TITLE_CO_BL_THICKNESS = 539;

    static final int AX_TITLE_CO_PT_ALIGNMENT = 555;

    static final int AX_TITLE_CO_PT_OFFSET_X = 558;

    static final int AX_TITLE_CO_PT_OFFSET_Y = 559;

    static final int AX_TITLE_CO_TF_ITALIC = 560;

    static final int AX_TITLE_CO_TF_CLR_PLT_ID = 571;

    static final int AX_TITLE_CO_TF_UNDERLINE = 576;

    static final int AX_TITLE_CO_TF_SIZE = 577;

    static final int AX_TITLE_CO_TF_NAME = 578;

    static final int AX_TITLE_CO_LE_CLR_PLT_ID = 588;

    static final int AX_TITLE_CO_LE_STYLE = 592;

    static final int AX_TITLE_CO_LE_THICKNESS = 594;

    /**
     * TF_ORIENTATION (575) and the ids after it are declared out of numeric order; 575 falls
     * between TF_CLR_PLT_ID (571) and TF_UNDERLINE (576).
     */
    static final int AX_TITLE_CO_TF_ORIENTATION = 575;

    static final int AX_TITLE_CO_BG_CLR_PLT_ID = 602;

    static final int AX_TITLE_CO_AREA_STYLE = 553;

    static final int AX_TITLE_CO_TF_STRIKE_OUT = 603;

    static final int AX_TITLE_CO_TF_WEIGHT = 561;

    static final int AX_TITLE_CO_MR_STYLE = 604;

    static final int AX_TITLE_CO_MR_SIZE = 605;

    static final int AX_TITLE_CO_MR_BG_CLR_PLT_ID = 606;

    static final int AX_TITLE_CO_MR_FG_CLR_PLT_ID = 607;

    /**
     * BG_PICTURE (504) and BG_TRANSPARENT (501) come last in each block, even though their
     * offsets, 4 and 1, are among the smallest.
     */
    static final int AX_TITLE_CO_BG_PICTURE = 504;

    static final int AX_TITLE_CO_DN_STYLE = 548;

    static final int AX_TITLE_CO_DN_PIXEL_WIDTH = 549;

    static final int AX_TITLE_CO_DN_PIXEL_HEIGHT = 550;

    static final int AX_TITLE_CO_DN_CHAR_WIDTH = 551;

    static final int AX_TITLE_CO_DN_CHAR_HEIGHT = 552;

    static final int AX_TITLE_CO_BG_TRANSPARENT = 501;

    /**
     * In the min range title block, base 1000, every id is the matching title id plus 500; for
     * example, PT_OFFSET_X 558 becomes 1058.
     */
    static final int AX_MIN_RANGE_TL_CO_VISIBILITY = 1000;

    static final int AX_MIN_RANGE_TL_CO_BG_STRUCTURE = 1005;

    static final int AX_MIN_RANGE_TL_CO_PATTERN_STYLE = 1006;

    static final int AX_MIN_RANGE_TL_CO_COLOR_FADING = 1011;

    static final int AX_MIN_RANGE_TL_CO_CLR_PLT_ID = 1019;

    static final int AX_MIN_RANGE_TL_CO_BL_CLR_PLT_ID = 1033;

    static final int AX_MIN_RANGE_TL_CO_BL_STYLE = 1037;

    static final int AX_MIN_RANGE_TL_CO_BL_THICKNESS = 1039;

    static final int AX_MIN_RANGE_TL_CO_PT_ALIGNMENT = 1055;

    static final int AX_MIN_RANGE_TL_CO_PT_OFFSET_X = 1058;

    static final int AX_MIN_RANGE_TL_CO_PT_OFFSET_Y = 1059;

    static final int AX_MIN_RANGE_TL_CO_TF_ITALIC = 1060;

    static final int AX_MIN_RANGE_TL_CO_TF_CLR_PLT_ID = 1071;

    static final int AX_MIN_RANGE_TL_CO_TF_UNDERLINE = 1076;

    static final int AX_MIN_RANGE_TL_CO_TF_SIZE = 1077;

    static final int AX_MIN_RANGE_TL_CO_TF_NAME = 1078;

    static final int AX_MIN_RANGE_TL_CO_LE_CLR_PLT_ID = 1088;

    static final int AX_MIN_RANGE_TL_CO_LE_STYLE = 1092;

    static final int AX_MIN_RANGE_TL_CO_LE_THICKNESS = 1094;

    static final int AX_MIN_RANGE_TL_CO_TF_ORIENTATION = 1075;

    static final int AX_MIN_RANGE_TL_CO_BG_CLR_PLT_ID = 1102;

    static final int AX_MIN_RANGE_TL_CO_AREA_STYLE = 1053;

    static final int AX_MIN_RANGE_TL_CO_TF_STRIKE_OUT = 1103;

    static final int AX_MIN_RANGE_TL_CO_TF_WEIGHT = 1061;

    static final int AX_MIN_RANGE_TL_CO_MR_STYLE = 1104;

    static final int AX_MIN_RANGE_TL_CO_MR_SIZE = 1105;

    static final int AX_MIN_RANGE_TL_CO_MR_BG_CLR_PLT_ID = 1106;

    static final int AX_MIN_RANGE_TL_CO_MR_FG_CLR_PLT_ID = 1107;

    static final int AX_MIN_RANGE_TL_CO_BG_PICTURE = 1004;

    static final int AX_MIN_RANGE_TL_CO_DN_STYLE = 1048;

    static final int AX_MIN_RANGE_TL_CO_DN_PIXEL_WIDTH = 1049;

    static final int AX_MIN_RANGE_TL_CO_DN_PIXEL_HEIGHT = 1050;

    static final int AX_MIN_RANGE_TL_CO_DN_CHAR_WIDTH = 1051;

    static final int AX_MIN_RANGE_TL_CO_DN_CHAR_HEIGHT = 1052;

    static final int AX_MIN_RANGE_TL_CO_BG_TRANSPARENT = 1001;



    /**
     * In the opt range title block, base 1500, every id is the title id plus 1000; for example,
     * BL_THICKNESS 539 becomes 1539.
     */
    static final int AX_OPT_RANGE_TL_CO_VISIBILITY = 1500;

    static final int AX_OPT_RANGE_TL_CO_BG_STRUCTURE = 1505;

    static final int AX_OPT_RANGE_TL_CO_PATTERN_STYLE = 1506;

    static final int AX_OPT_RANGE_TL_CO_COLOR_FADING = 1511;

    static final int AX_OPT_RANGE_TL_CO_CLR_PLT_ID = 1519;

    static final int AX_OPT_RANGE_TL_CO_BL_CLR_PLT_ID = 1533;

    static final int AX_OPT_RANGE_TL_CO_BL_STYLE = 1537;

    static final int AX_OPT_RANGE_TL_CO_BL_THICKNESS = 1539;

    static final int AX_OPT_RANGE_TL_CO_PT_ALIGNMENT = 1555;

    static final int AX_OPT_RANGE_TL_CO_PT_OFFSET_X = 1558;

    static final int AX_OPT_RANGE_TL_CO_PT_OFFSET_Y = 1559;

    static final int AX_OPT_RANGE_TL_CO_TF_ITALIC = 1560;

    static final int AX_OPT_RANGE_TL_CO_TF_CLR_PLT_ID = 1571;

    static final int AX_OPT_RANGE_TL_CO_TF_UNDERLINE = 1576;

    static final int AX_OPT_RANGE_TL_CO_TF_SIZE = 1577;

    static final int AX_OPT_RANGE_TL_CO_TF_NAME = 1578;

    static final int AX_OPT_RANGE_TL_CO_LE_CLR_PLT_ID = 1588;

    static final int AX_OPT_RANGE_TL_CO_LE_STYLE = 1592;

    static final int AX_OPT_RANGE_TL_CO_LE_THICKNESS = 1594;

    static final int AX_OPT_RANGE_TL_CO_TF_ORIENTATION = 1575;

    static final int AX_OPT_RANGE_TL_CO_BG_CLR_PLT_ID = 1602;

    static final int AX_OPT_RANGE_TL_CO_AREA_STYLE = 1553;

    static final int AX_OPT_RANGE_TL_CO_TF_STRIKE_OUT = 1603;

    static final int AX_OPT_RANGE_TL_CO_TF_WEIGHT = 1561;

    static final int AX_OPT_RANGE_TL_CO_MR_STYLE = 1604;

    static final int AX_OPT_RANGE_TL_CO_MR_SIZE = 1605;

    static final int AX_OPT_RANGE_TL_CO_MR_BG_CLR_PLT_ID = 1606;

    static final int AX_OPT_RANGE_TL_CO_MR_FG_CLR_PLT_ID = 1607;

    static final int AX_OPT_RANGE_TL_CO_BG_PICTURE = 1504;

    static final int AX_OPT_RANGE_TL_CO_DN_STYLE = 1548;

    static final int AX_OPT_RANGE_TL_CO_DN_PIXEL_WIDTH = 1549;

    static final int AX_OPT_RANGE_TL_CO_DN_PIXEL_HEIGHT = 1550;

    static final int AX_OPT_RANGE_TL_CO_DN_CHAR_WIDTH = 1551;

    static final int AX_OPT_RANGE_TL_CO_DN_CHAR_HEIGHT = 1552;

    static final int AX_OPT_RANGE_TL_CO_BG_TRANSPARENT = 1501;



    /**
     * The max range title block has base 2000; for example, CLR_PLT_ID with offset 19 gives 2019.
     */
    static final int AX_MAX_RANGE_TL_CO_VISIBILITY = 2000;

    static final int AX_MAX_RANGE_TL_CO_BG_STRUCTURE = 2005;

    static final int AX_MAX_RANGE_TL_CO_PATTERN_STYLE = 2006;

    static final int AX_MAX_RANGE_TL_CO_COLOR_FADING = 2011;

    static final int AX_MAX_RANGE_TL_CO_CLR_PLT_ID = 2019;

    static final int AX_MAX_RANGE_TL_CO_BL_CLR_PLT_ID = 2033;

    static final int AX_MAX_RANGE_TL_CO_BL_STYLE = 2037;

    static final int AX_MAX_RANGE_TL_CO_BL_THICKNESS = 2039;

    static final int AX_MAX_RANGE_TL_CO_PT_ALIGNMENT = 2055;

    static final int AX_MAX_RANGE_TL_CO_PT_OFFSET_X = 2058;

    static final int AX_MAX_RANGE_TL_CO_PT_OFFSET_Y = 2059;

    static final int AX_MAX_RANGE_TL_CO_TF_ITALIC = 2060;

    static final int AX_MAX_RANGE_TL_CO_TF_CLR_PLT_ID = 2071;

    static final int AX_MAX_RANGE_TL_CO_TF_UNDERLINE = 2076;

    static final int AX_MAX_RANGE_TL_CO_TF_SIZE = 2077;

    static final int AX_MAX_RANGE_TL_CO_TF_NAME = 2078;

    static final int AX_MAX_RANGE_TL_CO_LE_CLR_PLT_ID = 2088;

    static final int AX_MAX_RANGE_TL_CO_LE_STYLE = 2092;

    static final int AX_MAX_RANGE_TL_CO_LE_THICKNESS = 2094;

    static final int AX_MAX_RANGE_TL_CO_TF_ORIENTATION = 2075;

    static final int AX_MAX_RANGE_TL_CO_BG_CLR_PLT_ID = 2102;

    static final int AX_MAX_RANGE_TL_CO_AREA_STYLE = 2053;

    static final int AX_MAX_RANGE_TL_CO_TF_STRIKE_OUT = 2103;

    static final int AX_MAX_RANGE_TL_CO_TF_WEIGHT = 2061;

    static final int AX_MAX_RANGE_TL_CO_MR_STYLE = 2104;

    static final int AX_MAX_RANGE_TL_CO_MR_SIZE = 2105;

    static final int AX_MAX_RANGE_TL_CO_MR_BG_CLR_PLT_ID = 2106;

    static final int AX_MAX_RANGE_TL_CO_MR_FG_CLR_PLT_ID = 2107;

    static final int AX_MAX_RANGE_TL_CO_BG_PICTURE = 2004;

    static final int AX_MAX_RANGE_TL_CO_DN_STYLE = 2048;

    static final int AX_MAX_RANGE_TL_CO_DN_PIXEL_WIDTH = 2049;

    static final int AX_MAX_RANGE_TL_CO_DN_PIXEL_HEIGHT = 2050;

    static final int AX_MAX_RANGE_TL_CO_DN_CHAR_WIDTH = 2051;

    static final int AX_MAX_RANGE_TL_CO_DN_CHAR_HEIGHT = 2052;

    static final int AX_MAX_RANGE_TL_CO_BG_TRANSPARENT = 2001;



    /**
     * The range block has base 2500 and the same 35 offsets, so its largest id is 2607 (offset
     * 107). Because the bases are 500 apart, the blocks cannot overlap as long as every offset
     * stays below 500.
     */
    static final int AX_RANGE_CO_VISIBILITY = 2500;

    static final int AX_RANGE_CO_BG_STRUCTURE = 2505;

    static final int AX_RANGE_CO_PATTERN_STYLE = 2506;

    static final int AX_RANGE_CO_COLOR_FADING = 2511;

    static final int AX_RANGE_CO_CLR_PLT_ID = 2519;

    static final int AX_RANGE_CO_BL_CLR_PLT_ID = 2533;

    static final int AX_RANGE_CO_BL_STYLE = 2537;

    static final int AX_RANGE_CO_BL_THICKNESS = 2539;

    static final int AX_RANGE_CO_PT_ALIGNMENT = 2555;

    static final int AX_RANGE_CO_PT_OFFSET_X = 2558;

    static final int AX_RANGE_CO_PT_OFFSET_Y = 2559;

    static final int AX_RANGE_CO_TF_ITALIC = 2560;

    static final int AX_RANGE_CO_TF_CLR_PLT_ID = 2571;

    static final int AX_RANGE_CO_TF_UNDERLINE = 2576;

    static final int AX_RANGE_CO_TF_SIZE = 2577;

    static final int AX_RANGE_CO_TF_NAME = 2578;

    static final int AX_RANGE_CO_LE_CLR_PLT_ID = 2588;

    static final int AX_RANGE_CO_LE_STYLE = 2592;

    static final int AX_RANGE_CO_LE_THICKNESS = 2594;

    static final int AX_RANGE_CO_TF_ORIENTATION = 2575;

    static final int AX_RANGE_CO_BG_CLR_PLT_ID = 2602;

    static final int AX_RANGE_CO_AREA_STYLE = 2553;

    static final int AX_RANGE_CO_TF_STRIKE_OUT = 2603;

    static final int AX_RANGE_CO_TF_WEIGHT = 2561;

    static final int AX_RANGE_CO_MR_STYLE = 2604;

    static final int AX_RANGE_CO_MR_SIZE = 2605;

    static final int AX_RANGE_CO_MR_BG_CLR_PLT_ID = 2606;

    static final int AX_RANGE_CO_MR_FG_CLR_PLT_ID = 2607;

    static final int AX_RANGE_CO_BG_PICTURE = 2504;

    static final int AX_RANGE_CO_DN_STYLE = 2548;

    static final int AX_RANGE_CO_DN_PIXEL_WIDTH = 2549;

    static final int AX_RANGE_CO_DN_PIXEL_HEIGHT = 2550;

    static final int AX_RANGE_CO_DN_CHAR_WIDTH = 2551;

    static final int AX_RANGE_CO_DN_CHAR_HEIGHT = 2552;

    static final int AX_RANGE_CO_BG_TRANSPARENT = 2501;

}
