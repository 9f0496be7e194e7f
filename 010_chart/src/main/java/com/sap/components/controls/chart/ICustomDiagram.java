/*
 * Assigns fixed integer codes to the configuration directives of a diagram, as compile-time
 * constants. The codes follow one numbering scheme. A few diagram-wide directives sit below 500.
 * Each of the four element groups (display, title, subtitle, legend) owns a block that starts at a
 * multiple of 500, and every directive kind has the same offset within each block. The interface
 * is package-private and declares no methods, so it holds no state and needs no call order;
 * because the values are compile-time constants, Java inlines them into the classes that read
 * them, so changing one means recompiling those classes.
 */
package com.sap.components.controls.chart;

/**
 * Constants for the configuration directives of a diagram.
 * @version $Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ICustomDiagram.java#1 $
  */
interface ICustomDiagram {


	/**
	 * Repeats the identifier text of the tag in the type comment as a String constant. As an
	 * interface field it is implicitly public, static and final, so the explicit modifiers here
	 * and on every constant below add nothing.
	 */
	static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ICustomDiagram.java#1 $";

	/**
	 * Diagram-wide directives use codes below 500, so they cannot collide with any element block:
	 * the lowest block code in this interface is 500 and the highest is 2107.
	 */
	static final int DI_CO_TITLE = 1;
	static final int DI_CO_SUBTITLE = 3;
	static final int DI_CO_NUMBER_DRAWING_AREAS = 6;

	/**
	 * The display block starts at 500, and each code is 500 plus a fixed offset that the title,
	 * subtitle and legend blocks repeat. For example, VISIBILITY is at offset 0, BG_TRANSPARENT at
	 * 1, BG_CLR_PLT_ID at 102 and MR_FG_CLR_PLT_ID at 107. No offset exceeds 107, far below the
	 * block width of 500, so the blocks never overlap. Keeping the pattern means giving a new
	 * directive kind the same offset in all four blocks.
	 */
	static final int DI_DISPLAY_CO_VISIBILITY = 500;
	static final int DI_DISPLAY_CO_BG_STRUCTURE = 505;
	static final int DI_DISPLAY_CO_PATTERN_STYLE = 506;
	static final int DI_DISPLAY_CO_COLOR_FADING = 511;
	static final int DI_DISPLAY_CO_CLR_PLT_ID = 519;
	static final int DI_DISPLAY_CO_BL_CLR_PLT_ID = 533;
	static final int DI_DISPLAY_CO_BL_STYLE = 537;
	static final int DI_DISPLAY_CO_BL_THICKNESS = 539;
	static final int DI_DISPLAY_CO_PT_ALIGNMENT = 555;
	static final int DI_DISPLAY_CO_PT_OFFSET_X = 558;
	static final int DI_DISPLAY_CO_PT_OFFSET_Y = 559;
	static final int DI_DISPLAY_CO_TF_ITALIC = 560;
	static final int DI_DISPLAY_CO_TF_CLR_PLT_ID = 571;
	static final int DI_DISPLAY_CO_TF_UNDERLINE = 576;
	static final int DI_DISPLAY_CO_TF_SIZE = 577;
	static final int DI_DISPLAY_CO_TF_NAME = 578;
	static final int DI_DISPLAY_CO_LE_CLR_PLT_ID = 588;
	static final int DI_DISPLAY_CO_LE_STYLE = 592;
	static final int DI_DISPLAY_CO_LE_THICKNESS = 594;
	/**
	 * Declaration order is not numeric order. This code, 575, is listed after 594 and before 602,
	 * and AREA_STYLE 553, TF_WEIGHT 561 and BG_PICTURE 504 are also out of sequence, so check for
	 * a free number by value rather than by position.
	 */
	static final int DI_DISPLAY_CO_TF_ORIENTATION = 575;
	static final int DI_DISPLAY_CO_BG_CLR_PLT_ID = 602;
	static final int DI_DISPLAY_CO_AREA_STYLE = 553;
	static final int DI_DISPLAY_CO_TF_STRIKE_OUT = 603;
	static final int DI_DISPLAY_CO_TF_WEIGHT = 561;
	static final int DI_DISPLAY_CO_MR_STYLE = 604;
	static final int DI_DISPLAY_CO_MR_SIZE = 605;
	static final int DI_DISPLAY_CO_MR_BG_CLR_PLT_ID = 606;
	static final int DI_DISPLAY_CO_MR_FG_CLR_PLT_ID = 607;
	static final int DI_DISPLAY_CO_BG_PICTURE = 504;
	static final int DI_DISPLAY_CO_DN_STYLE = 548;
	static final int DI_DISPLAY_CO_DN_PIXEL_WIDTH = 549;
	static final int DI_DISPLAY_CO_DN_PIXEL_HEIGHT = 550;
	static final int DI_DISPLAY_CO_DN_CHAR_WIDTH = 551;
	static final int DI_DISPLAY_CO_DN_CHAR_HEIGHT = 552;
	static final int DI_DISPLAY_CO_BG_TRANSPARENT = 501;

	/**
	 * The title block starts at 1000 and mirrors the display block offset for offset:
	 * DI_TITLE_CO_TF_UNDERLINE is 1076, and 1076 minus 1000 gives 76, the same offset as
	 * DI_DISPLAY_CO_TF_UNDERLINE at 576 minus 500.
	 */
	static final int DI_TITLE_CO_VISIBILITY = 1000;
	static final int DI_TITLE_CO_BG_STRUCTURE = 1005;
	static final int DI_TITLE_CO_PATTERN_STYLE = 1006;
	static final int DI_TITLE_CO_COLOR_FADING = 1011;
	static final int DI_TITLE_CO_CLR_PLT_ID = 1019;
	static final int DI_TITLE_CO_BL_CLR_PLT_ID = 1033;
	static final int DI_TITLE_CO_BL_STYLE = 1037;
	static final int DI_TITLE_CO_BL_THICKNESS = 1039;
	static final int DI_TITLE_CO_PT_ALIGNMENT = 1055;
	static final int DI_TITLE_CO_PT_OFFSET_X = 1058;
	static final int DI_TITLE_CO_PT_OFFSET_Y = 1059;
	static final int DI_TITLE_CO_TF_ITALIC = 1060;
	static final int DI_TITLE_CO_TF_CLR_PLT_ID = 1071;
	static final int DI_TITLE_CO_TF_UNDERLINE = 1076;
	static final int DI_TITLE_CO_TF_SIZE = 1077;
	static final int DI_TITLE_CO_TF_NAME = 1078;
	static final int DI_TITLE_CO_LE_CLR_PLT_ID = 1088;
	static final int DI_TITLE_CO_LE_STYLE = 1092;
	static final int DI_TITLE_CO_LE_THICKNESS = 1094;
	static final int DI_TITLE_CO_TF_ORIENTATION = 1075;
	static final int DI_TITLE_CO_BG_CLR_PLT_ID = 1102;
	static final int DI_TITLE_CO_AREA_STYLE = 1053;
	static final int DI_TITLE_CO_TF_STRIKE_OUT = 1103;
	static final int DI_TITLE_CO_TF_WEIGHT = 1061;
	static final int DI_TITLE_CO_MR_STYLE = 1104;
	static final int DI_TITLE_CO_MR_SIZE = 1105;
	static final int DI_TITLE_CO_MR_BG_CLR_PLT_ID = 1106;
	static final int DI_TITLE_CO_MR_FG_CLR_PLT_ID = 1107;
	static final int DI_TITLE_CO_BG_PICTURE = 1004;
	static final int DI_TITLE_CO_DN_STYLE = 1048;
	static final int DI_TITLE_CO_DN_PIXEL_WIDTH = 1049;
	static final int DI_TITLE_CO_DN_PIXEL_HEIGHT = 1050;
	static final int DI_TITLE_CO_DN_CHAR_WIDTH = 1051;
	static final int DI_TITLE_CO_DN_CHAR_HEIGHT = 1052;
	static final int DI_TITLE_CO_BG_TRANSPARENT = 1001;

	/**
	 * The subtitle block starts at 1500: DI_SUBTITLE_CO_TF_SIZE is 1577, which is offset 77,
	 * matching DI_DISPLAY_CO_TF_SIZE at 577 and DI_TITLE_CO_TF_SIZE at 1077.
	 */
	static final int DI_SUBTITLE_CO_VISIBILITY = 1500;
	static final int DI_SUBTITLE_CO_BG_STRUCTURE = 1505;
	static final int DI_SUBTITLE_CO_PATTERN_STYLE = 1506;
	static final int DI_SUBTITLE_CO_COLOR_FADING = 1511;
	static final int DI_SUBTITLE_CO_CLR_PLT_ID = 1519;
	static final int DI_SUBTITLE_CO_BL_CLR_PLT_ID = 1533;
	static final int DI_SUBTITLE_CO_BL_STYLE = 1537;
	static final int DI_SUBTITLE_CO_BL_THICKNESS = 1539;
	static final int DI_SUBTITLE_CO_PT_ALIGNMENT = 1555;
	static final int DI_SUBTITLE_CO_PT_OFFSET_X = 1558;
	static final int DI_SUBTITLE_CO_PT_OFFSET_Y = 1559;
	static final int DI_SUBTITLE_CO_TF_ITALIC = 1560;
	static final int DI_SUBTITLE_CO_TF_CLR_PLT_ID = 1571;
	static final int DI_SUBTITLE_CO_TF_UNDERLINE = 1576;
	static final int DI_SUBTITLE_CO_TF_SIZE = 1577;
	static final int DI_SUBTITLE_CO_TF_NAME = 1578;
	static final int DI_SUBTITLE_CO_LE_CLR_PLT_ID = 1588;
	static final int DI_SUBTITLE_CO_LE_STYLE = 1592;
	static final int DI_SUBTITLE_CO_LE_THICKNESS = 1594;
	static final int DI_SUBTITLE_CO_TF_ORIENTATION = 1575;
	static final int DI_SUBTITLE_CO_BG_CLR_PLT_ID = 1602;
	static final int DI_SUBTITLE_CO_AREA_STYLE = 1553;
	static final int DI_SUBTITLE_CO_TF_STRIKE_OUT = 1603;
	static final int DI_SUBTITLE_CO_TF_WEIGHT = 1561;
	static final int DI_SUBTITLE_CO_MR_STYLE = 1604;
	static final int DI_SUBTITLE_CO_MR_SIZE = 1605;
	static final int DI_SUBTITLE_CO_MR_BG_CLR_PLT_ID = 1606;
	static final int DI_SUBTITLE_CO_MR_FG_CLR_PLT_ID = 1607;
	static final int DI_SUBTITLE_CO_BG_PICTURE = 1504;
	static final int DI_SUBTITLE_CO_DN_STYLE = 1548;
	static final int DI_SUBTITLE_CO_DN_PIXEL_WIDTH = 1549;
	static final int DI_SUBTITLE_CO_DN_PIXEL_HEIGHT = 1550;
	static final int DI_SUBTITLE_CO_DN_CHAR_WIDTH = 1551;
	static final int DI_SUBTITLE_CO_DN_CHAR_HEIGHT = 1552;
	static final int DI_SUBTITLE_CO_BG_TRANSPARENT = 1501;

	/**
	 * The legend block starts at 2000 and is the last block here. Its MR_FG_CLR_PLT_ID at 2107 is
	 * the largest value in this interface, still below the next multiple of 500.
	 */
	static final int DI_LEGEND_CO_VISIBILITY = 2000;
	static final int DI_LEGEND_CO_BG_STRUCTURE = 2005;
	static final int DI_LEGEND_CO_PATTERN_STYLE = 2006;
	static final int DI_LEGEND_CO_COLOR_FADING = 2011;
	static final int DI_LEGEND_CO_CLR_PLT_ID = 2019;
	static final int DI_LEGEND_CO_BL_CLR_PLT_ID = 2033;
	static final int DI_LEGEND_CO_BL_STYLE = 2037;
	static final int DI_LEGEND_CO_BL_THICKNESS = 2039;
	static final int DI_LEGEND_CO_PT_ALIGNMENT = 2055;
	static final int DI_LEGEND_CO_PT_OFFSET_X = 2058;
	static final int DI_LEGEND_CO_PT_OFFSET_Y = 2059;
	static final int DI_LEGEND_CO_TF_ITALIC = 2060;
	static final int DI_LEGEND_CO_TF_CLR_PLT_ID = 2071;
	static final int DI_LEGEND_CO_TF_UNDERLINE = 2076;
	static final int DI_LEGEND_CO_TF_SIZE = 2077;
	static final int DI_LEGEND_CO_TF_NAME = 2078;
	static final int DI_LEGEND_CO_LE_CLR_PLT_ID = 2088;
	static final int DI_LEGEND_CO_LE_STYLE = 2092;
	static final int DI_LEGEND_CO_LE_THICKNESS = 2094;
	static final int DI_LEGEND_CO_TF_ORIENTATION = 2075;
	static final int DI_LEGEND_CO_BG_CLR_PLT_ID = 2102;
	static final int DI_LEGEND_CO_AREA_STYLE = 2053;
	static final int DI_LEGEND_CO_TF_STRIKE_OUT = 2103;
	static final int DI_LEGEND_CO_TF_WEIGHT = 2061;
	static final int DI_LEGEND_CO_MR_STYLE = 2104;
	static final int DI_LEGEND_CO_MR_SIZE = 2105;
	static final int DI_LEGEND_CO_MR_BG_CLR_PLT_ID = 2106;
	static final int DI_LEGEND_CO_MR_FG_CLR_PLT_ID = 2107;
	static final int DI_LEGEND_CO_BG_PICTURE = 2004;
	static final int DI_LEGEND_CO_DN_STYLE = 2048;
	static final int DI_LEGEND_CO_DN_PIXEL_WIDTH = 2049;
	static final int DI_LEGEND_CO_DN_PIXEL_HEIGHT = 2050;
	static final int DI_LEGEND_CO_DN_CHAR_WIDTH = 2051;
	static final int DI_LEGEND_CO_DN_CHAR_HEIGHT = 2052;
	static final int DI_LEGEND_CO_BG_TRANSPARENT = 2001;

}
