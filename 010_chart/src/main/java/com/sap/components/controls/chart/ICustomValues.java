/*
 * Defines integer codes for chart settings: one block of small codes and four blocks that repeat
 * the same layout at different bases. The repeated blocks use bases 1000, 500, 1500 and 2000. A
 * setting with the same suffix sits at the same offset from its base in each block, so
 * VA_CURVE_CO_TF_SIZE is 1000 + 77 and VA_LABEL_CO_TF_SIZE is 500 + 77. Offsets run from 0 to 107
 * and the small block from 1 to 34, so no two constants in the interface share a value. Nothing
 * here holds state or runs code.
 */
package com.sap.components.controls.chart;

/**
 * Package-private, so only types in this package can implement or name it. Interface fields are
 * implicitly public, static and final, and each int here is a compile-time constant copied into
 * the classes that read it, so changing a number means recompiling those classes.
 */
interface ICustomValues {

    public final static String    __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ICustomValues.java#1 $";

    // Control Values
    public static final int VA_CO_STYLE =                       3;
    public static final int VA_CO_SMOOTHED_LINE =               4;
    public static final int VA_CO_GAPS =                        9;
    public static final int VA_CO_LABEL_AUTO =                  23;
    public static final int VA_CO_LABEL_H_ALIGNMENT =           24;
    public static final int VA_CO_LABEL_V_ALIGNMENT =           25;
    public static final int VA_CO_LABEL_POSITION =              26;
    public static final int VA_CO_LABEL_TYPE =                  27;
    /**
     * Holds the lowest value of the block, 1, though it is declared after the other label codes;
     * only the numbers matter, not the order of declaration.
     */
    public static final int VA_CO_LABEL_NUMBER_FORMAT =         1;
    /**
     * The three STD_DISTRIB codes of this block are 10, 11 and 13, and 12 is left unused between
     * them.
     */
    public static final int VA_CO_STD_DISTRIB_MEAN =            10;
    public static final int VA_CO_STD_DISTRIB_DEVIATION =       11;
    public static final int VA_CO_STD_DISTRIB_TITLE =           13;
    /**
     * Values 28 to 31 follow the label codes that end at 27, and EXPLOSION at 34 skips 32 and 33.
     */
    public static final int VA_CO_STEPS =                       28;
    public static final int VA_CO_STEP_ORIENTATION =            29;
    public static final int VA_CO_AXIS =                        30;
    public static final int VA_CO_UP_DOWN_AREAS =               31;
    public static final int VA_CO_EXPLOSION =                   34;

    //diagram control values
    public static final int VA_CURVE_CO_VISIBILITY =            1000;
    public static final int VA_CURVE_CO_BG_STRUCTURE =          1005;
    public static final int VA_CURVE_CO_PATTERN_STYLE =         1006;
    public static final int VA_CURVE_CO_COLOR_FADING =          1011;
    public static final int VA_CURVE_CO_CLR_PLT_ID =            1019;
    public static final int VA_CURVE_CO_BL_CLR_PLT_ID =         1033;
    public static final int VA_CURVE_CO_BL_STYLE =              1037;
    public static final int VA_CURVE_CO_BL_THICKNESS =          1039;
    public static final int VA_CURVE_CO_PT_ALIGNMENT =          1055;
    public static final int VA_CURVE_CO_PT_OFFSET_X =           1058;
    public static final int VA_CURVE_CO_PT_OFFSET_Y =           1059;
    public static final int VA_CURVE_CO_TF_ITALIC =             1060;
    public static final int VA_CURVE_CO_TF_CLR_PLT_ID =         1071;
    public static final int VA_CURVE_CO_TF_UNDERLINE =          1076;
    public static final int VA_CURVE_CO_TF_SIZE =               1077;
    public static final int VA_CURVE_CO_TF_NAME =               1078;
    public static final int VA_CURVE_CO_LE_CLR_PLT_ID =         1088;
    public static final int VA_CURVE_CO_LE_STYLE =              1092;
    public static final int VA_CURVE_CO_LE_THICKNESS =          1094;
    /**
     * Offset 75 is declared out of numeric order, between the LE and BG_CLR_PLT_ID codes; lookups
     * by number are unaffected.
     */
    public static final int VA_CURVE_CO_TF_ORIENTATION =        1075;
    public static final int VA_CURVE_CO_BG_CLR_PLT_ID =         1102;
    /**
     * Offset 53 follows straight on from the DN run at 48 to 52, though it is listed apart from
     * it.
     */
    public static final int VA_CURVE_CO_AREA_STYLE =            1053;
    public static final int VA_CURVE_CO_TF_STRIKE_OUT =         1103;
    public static final int VA_CURVE_CO_TF_WEIGHT =             1061;
    /**
     * The four MR codes take offsets 104 to 107, after TF_STRIKE_OUT at 103, and 107 is the
     * highest offset in every block.
     */
    public static final int VA_CURVE_CO_MR_STYLE =              1104;
    public static final int VA_CURVE_CO_MR_SIZE  =              1105;
    public static final int VA_CURVE_CO_MR_BG_CLR_PLT_ID =      1106;
    public static final int VA_CURVE_CO_MR_FG_CLR_PLT_ID =      1107;
    /**
     * Offset 4, beside VISIBILITY at 0 and BG_TRANSPARENT at 1. Offsets 2 and 3 are unused in all
     * four blocks.
     */
    public static final int VA_CURVE_CO_BG_PICTURE =            1004;
    /**
     * DN_STYLE and the four DN size codes take offsets 48 to 52 in order, which gives 1048 to 1052
     * here.
     */
    public static final int VA_CURVE_CO_DN_STYLE =	        1048;
    public static final int VA_CURVE_CO_DN_PIXEL_WIDTH =        1049;
    public static final int VA_CURVE_CO_DN_PIXEL_HEIGHT =       1050;
    public static final int VA_CURVE_CO_DN_CHAR_WIDTH =         1051;
    public static final int VA_CURVE_CO_DN_CHAR_HEIGHT =        1052;
    public static final int VA_CURVE_CO_BG_TRANSPARENT =        1001;

    // Label Control Values

    public static final int VA_LABEL_CO_VISIBILITY =            500;
    public static final int VA_LABEL_CO_BG_STRUCTURE =          505;
    public static final int VA_LABEL_CO_PATTERN_STYLE =         506;
    public static final int VA_LABEL_CO_COLOR_FADING =          511;
    public static final int VA_LABEL_CO_CLR_PLT_ID =            519;
    public static final int VA_LABEL_CO_BL_CLR_PLT_ID =         533;
    public static final int VA_LABEL_CO_BL_STYLE =              537;
    public static final int VA_LABEL_CO_BL_THICKNESS =          539;
    public static final int VA_LABEL_CO_PT_ALIGNMENT =          555;
    public static final int VA_LABEL_CO_PT_OFFSET_X =           558;
    public static final int VA_LABEL_CO_PT_OFFSET_Y =           559;
    public static final int VA_LABEL_CO_TF_ITALIC =             560;
    public static final int VA_LABEL_CO_TF_CLR_PLT_ID =         571;
    public static final int VA_LABEL_CO_TF_UNDERLINE =          576;
    public static final int VA_LABEL_CO_TF_SIZE =               577;
    public static final int VA_LABEL_CO_TF_NAME =               578;
    public static final int VA_LABEL_CO_LE_CLR_PLT_ID =         588;
    public static final int VA_LABEL_CO_LE_STYLE =              592;
    public static final int VA_LABEL_CO_LE_THICKNESS =          594;
    public static final int VA_LABEL_CO_TF_ORIENTATION =        575;
    public static final int VA_LABEL_CO_BG_CLR_PLT_ID =         602;
    public static final int VA_LABEL_CO_AREA_STYLE =            553;
    public static final int VA_LABEL_CO_TF_STRIKE_OUT =         603;
    public static final int VA_LABEL_CO_TF_WEIGHT =             561;
    public static final int VA_LABEL_CO_MR_STYLE =              604;
    public static final int VA_LABEL_CO_MR_SIZE  =              605;
    public static final int VA_LABEL_CO_MR_BG_CLR_PLT_ID =      606;
    public static final int VA_LABEL_CO_MR_FG_CLR_PLT_ID =      607;
    public static final int VA_LABEL_CO_BG_PICTURE =            504;
    /**
     * Offsets 48 to 52 again, so the DN run here is 548 to 552.
     */
    public static final int VA_LABEL_CO_DN_STYLE =	        548;
    public static final int VA_LABEL_CO_DN_PIXEL_WIDTH =        549;
    public static final int VA_LABEL_CO_DN_PIXEL_HEIGHT =       550;
    public static final int VA_LABEL_CO_DN_CHAR_WIDTH =         551;
    public static final int VA_LABEL_CO_DN_CHAR_HEIGHT =        552;
    /**
     * Offset 1, matching 1001, 1501 and 2001 in the other blocks.
     */
    public static final int VA_LABEL_CO_BG_TRANSPARENT =        501;

    // Values Belonging to the Standard Distribution Object
    public static final int VA_STD_DISTRIB_CO_VISIBILITY =            1500;
    public static final int VA_STD_DISTRIB_CO_BG_STRUCTURE =          1505;
    public static final int VA_STD_DISTRIB_CO_PATTERN_STYLE =         1506;
    public static final int VA_STD_DISTRIB_CO_COLOR_FADING =          1511;
    public static final int VA_STD_DISTRIB_CO_CLR_PLT_ID =            1519;
    public static final int VA_STD_DISTRIB_CO_BL_CLR_PLT_ID =         1533;
    public static final int VA_STD_DISTRIB_CO_BL_STYLE =              1537;
    public static final int VA_STD_DISTRIB_CO_BL_THICKNESS =          1539;
    public static final int VA_STD_DISTRIB_CO_PT_ALIGNMENT =          1555;
    public static final int VA_STD_DISTRIB_CO_PT_OFFSET_X =           1558;
    public static final int VA_STD_DISTRIB_CO_PT_OFFSET_Y =           1559;
    public static final int VA_STD_DISTRIB_CO_TF_ITALIC =             1560;
    public static final int VA_STD_DISTRIB_CO_TF_CLR_PLT_ID =         1571;
    public static final int VA_STD_DISTRIB_CO_TF_UNDERLINE =          1576;
    public static final int VA_STD_DISTRIB_CO_TF_SIZE =               1577;
    public static final int VA_STD_DISTRIB_CO_TF_NAME =               1578;
    public static final int VA_STD_DISTRIB_CO_LE_CLR_PLT_ID =         1588;
    public static final int VA_STD_DISTRIB_CO_LE_STYLE =              1592;
    public static final int VA_STD_DISTRIB_CO_LE_THICKNESS =          1594;
    public static final int VA_STD_DISTRIB_CO_TF_ORIENTATION =        1575;
    public static final int VA_STD_DISTRIB_CO_BG_CLR_PLT_ID =         1602;
    public static final int VA_STD_DISTRIB_CO_AREA_STYLE =            1553;
    public static final int VA_STD_DISTRIB_CO_TF_STRIKE_OUT =         1603;
    public static final int VA_STD_DISTRIB_CO_TF_WEIGHT =             1561;
    public static final int VA_STD_DISTRIB_CO_MR_STYLE =              1604;
    public static final int VA_STD_DISTRIB_CO_MR_SIZE  =              1605;
    public static final int VA_STD_DISTRIB_CO_MR_BG_CLR_PLT_ID =      1606;
    public static final int VA_STD_DISTRIB_CO_MR_FG_CLR_PLT_ID =      1607;
    public static final int VA_STD_DISTRIB_CO_BG_PICTURE =            1504;
    public static final int VA_STD_DISTRIB_CO_DN_STYLE =	          1548;
    public static final int VA_STD_DISTRIB_CO_DN_PIXEL_WIDTH =        1549;
    public static final int VA_STD_DISTRIB_CO_DN_PIXEL_HEIGHT =       1550;
    public static final int VA_STD_DISTRIB_CO_DN_CHAR_WIDTH =         1551;
    public static final int VA_STD_DISTRIB_CO_DN_CHAR_HEIGHT =        1552;
    public static final int VA_STD_DISTRIB_CO_BG_TRANSPARENT =        1501;

    //Values Belonging to the Standard Distribution Title
    public static final int VA_STD_DISTRIB_TI_CO_VISIBILITY =            2000;
    public static final int VA_STD_DISTRIB_TI_CO_BG_STRUCTURE =          2005;
    public static final int VA_STD_DISTRIB_TI_CO_PATTERN_STYLE =         2006;
    public static final int VA_STD_DISTRIB_TI_CO_COLOR_FADING =          2011;
    public static final int VA_STD_DISTRIB_TI_CO_CLR_PLT_ID =            2019;
    public static final int VA_STD_DISTRIB_TI_CO_BL_CLR_PLT_ID =         2033;
    public static final int VA_STD_DISTRIB_TI_CO_BL_STYLE =              2037;
    public static final int VA_STD_DISTRIB_TI_CO_BL_THICKNESS =          2039;
    public static final int VA_STD_DISTRIB_TI_CO_PT_ALIGNMENT =          2055;
    public static final int VA_STD_DISTRIB_TI_CO_PT_OFFSET_X =           2058;
    public static final int VA_STD_DISTRIB_TI_CO_PT_OFFSET_Y =           2059;
    public static final int VA_STD_DISTRIB_TI_CO_TF_ITALIC =             2060;
    public static final int VA_STD_DISTRIB_TI_CO_TF_CLR_PLT_ID =         2071;
    public static final int VA_STD_DISTRIB_TI_CO_TF_UNDERLINE =          2076;
    public static final int VA_STD_DISTRIB_TI_CO_TF_SIZE =               2077;
    public static final int VA_STD_DISTRIB_TI_CO_TF_NAME =               2078;
    public static final int VA_STD_DISTRIB_TI_CO_LE_CLR_PLT_ID =         2088;
    public static final int VA_STD_DISTRIB_TI_CO_LE_STYLE =              2092;
    public static final int VA_STD_DISTRIB_TI_CO_LE_THICKNESS =          2094;
    public static final int VA_STD_DISTRIB_TI_CO_TF_ORIENTATION =        2075;
    public static final int VA_STD_DISTRIB_TI_CO_BG_CLR_PLT_ID =         2102;
    public static final int VA_STD_DISTRIB_TI_CO_AREA_STYLE =            2053;
    public static final int VA_STD_DISTRIB_TI_CO_TF_STRIKE_OUT =         2103;
    public static final int VA_STD_DISTRIB_TI_CO_TF_WEIGHT =             2061;
    public static final int VA_STD_DISTRIB_TI_CO_MR_STYLE =              2104;
    public static final int VA_STD_DISTRIB_TI_CO_MR_SIZE  =              2105;
    public static final int VA_STD_DISTRIB_TI_CO_MR_BG_CLR_PLT_ID =      2106;
    public static final int VA_STD_DISTRIB_TI_CO_MR_FG_CLR_PLT_ID =      2107;
    public static final int VA_STD_DISTRIB_TI_CO_BG_PICTURE =            2004;
    public static final int VA_STD_DISTRIB_TI_CO_DN_STYLE =              2048;
    public static final int VA_STD_DISTRIB_TI_CO_DN_PIXEL_WIDTH =        2049;
    public static final int VA_STD_DISTRIB_TI_CO_DN_PIXEL_HEIGHT =       2050;
    public static final int VA_STD_DISTRIB_TI_CO_DN_CHAR_WIDTH =         2051;
    public static final int VA_STD_DISTRIB_TI_CO_DN_CHAR_HEIGHT =        2052;
    public static final int VA_STD_DISTRIB_TI_CO_BG_TRANSPARENT =        2001;

}
