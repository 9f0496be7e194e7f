/*
 * Assigns fixed integer codes to the configuration directives of a drawing area, using the same
 * numbering scheme as the diagram directives. Area-wide directives sit below 500. The display,
 * title, subtitle and legend blocks start at 500, 1000, 1500 and 2000 and carry exactly the same
 * values as their diagram counterparts. Four single quadrant codes extend the scheme into blocks
 * at 2500, 3000, 3500 and 4000. The interface is package-private and declares only compile-time
 * constants and no methods, so it holds no state, and Java inlines each value into any class that
 * reads it at compile time.
 */
package com.sap.components.controls.chart;

/**
 * Constants for the configuration directives of a drawing area.
 * @version $Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ICustomDrawingArea.java#1 $
  */
interface ICustomDrawingArea {


	/**
	 * Repeats the identifier text of the tag in the type comment as a String constant; like every
	 * field of an interface it is implicitly public, static and final.
	 */
	static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/ICustomDrawingArea.java#1 $";

	/**
	 * Area-wide directives use codes 1, 3 and 6 through 10. The numbers 1, 3 and 6 are also the
	 * diagram-wide codes in the diagram interface, so codes are distinct only within each
	 * interface, not across the two.
	 */
	static final int DA_CO_TITLE = 1;
	static final int DA_CO_SUBTITLE = 3;
	static final int DA_CO_COVERING = 6;
	static final int DA_CO_LEGEND_ON_DEMAND = 7;
	static final int DA_CO_QUADRANTS_VISIBILITY = 8;
	static final int DA_CO_QUADRANTS_CENTER_X = 9;
	static final int DA_CO_QUADRANTS_CENTER_Y = 10;

	/**
	 * Each quadrant code is a block base plus offset 102, the BG_CLR_PLT_ID offset also used at
	 * 602 in the display block. For example, TL is 2500 plus 102, giving 2602, and TR, BL and BR
	 * add the same 102 to 3000, 3500 and 4000. These bases continue the steps of 500 after the
	 * legend block at 2000, and each quadrant declares only this one directive.
	 */
	static final int DA_QUADRANT_TL_CO_BG_CLR_PLT_ID = 2602;
	static final int DA_QUADRANT_TR_CO_BG_CLR_PLT_ID = 3102;
	static final int DA_QUADRANT_BL_CO_BG_CLR_PLT_ID = 3602;
	static final int DA_QUADRANT_BR_CO_BG_CLR_PLT_ID = 4102;

	/**
	 * The display block starts at 500 with the same offsets and values as the diagram display
	 * block, from VISIBILITY at 500 to MR_FG_CLR_PLT_ID at 607. As there, declaration order
	 * differs from numeric order, for example TF_ORIENTATION 575 listed after LE_THICKNESS 594.
	 */
	static final int DA_DISPLAY_CO_VISIBILITY = 500;
	static final int DA_DISPLAY_CO_BG_STRUCTURE = 505;
	static final int DA_DISPLAY_CO_PATTERN_STYLE = 506;
	static final int DA_DISPLAY_CO_COLOR_FADING = 511;
	static final int DA_DISPLAY_CO_CLR_PLT_ID = 519;
	static final int DA_DISPLAY_CO_BL_CLR_PLT_ID = 533;
	static final int DA_DISPLAY_CO_BL_STYLE = 537;
	static final int DA_DISPLAY_CO_BL_THICKNESS = 539;
	static final int DA_DISPLAY_CO_PT_ALIGNMENT = 555;
	static final int DA_DISPLAY_CO_PT_OFFSET_X = 558;
	static final int DA_DISPLAY_CO_PT_OFFSET_Y = 559;
	static final int DA_DISPLAY_CO_TF_ITALIC = 560;
	static final int DA_DISPLAY_CO_TF_CLR_PLT_ID = 571;
	static final int DA_DISPLAY_CO_TF_UNDERLINE = 576;
	static final int DA_DISPLAY_CO_TF_SIZE = 577;
	static final int DA_DISPLAY_CO_TF_NAME = 578;
	static final int DA_DISPLAY_CO_LE_CLR_PLT_ID = 588;
	static final int DA_DISPLAY_CO_LE_STYLE = 592;
	static final int DA_DISPLAY_CO_LE_THICKNESS = 594;
	static final int DA_DISPLAY_CO_TF_ORIENTATION = 575;
	static final int DA_DISPLAY_CO_BG_CLR_PLT_ID = 602;
	static final int DA_DISPLAY_CO_AREA_STYLE = 553;
	static final int DA_DISPLAY_CO_TF_STRIKE_OUT = 603;
	static final int DA_DISPLAY_CO_TF_WEIGHT = 561;
	static final int DA_DISPLAY_CO_MR_STYLE = 604;
	static final int DA_DISPLAY_CO_MR_SIZE = 605;
	static final int DA_DISPLAY_CO_MR_BG_CLR_PLT_ID = 606;
	static final int DA_DISPLAY_CO_MR_FG_CLR_PLT_ID = 607;
	static final int DA_DISPLAY_CO_BG_PICTURE = 504;
	static final int DA_DISPLAY_CO_DN_STYLE = 548;
	static final int DA_DISPLAY_CO_DN_PIXEL_WIDTH = 549;
	static final int DA_DISPLAY_CO_DN_PIXEL_HEIGHT = 550;
	static final int DA_DISPLAY_CO_DN_CHAR_WIDTH = 551;
	static final int DA_DISPLAY_CO_DN_CHAR_HEIGHT = 552;
	static final int DA_DISPLAY_CO_BG_TRANSPARENT = 501;

	/**
	 * The title block starts at 1000: DA_TITLE_CO_PT_OFFSET_X is 1058, which is offset 58, the
	 * same as DA_DISPLAY_CO_PT_OFFSET_X at 558 minus 500.
	 */
	static final int DA_TITLE_CO_VISIBILITY = 1000;
	static final int DA_TITLE_CO_BG_STRUCTURE = 1005;
	static final int DA_TITLE_CO_PATTERN_STYLE = 1006;
	static final int DA_TITLE_CO_COLOR_FADING = 1011;
	static final int DA_TITLE_CO_CLR_PLT_ID = 1019;
	static final int DA_TITLE_CO_BL_CLR_PLT_ID = 1033;
	static final int DA_TITLE_CO_BL_STYLE = 1037;
	static final int DA_TITLE_CO_BL_THICKNESS = 1039;
	static final int DA_TITLE_CO_PT_ALIGNMENT = 1055;
	static final int DA_TITLE_CO_PT_OFFSET_X = 1058;
	static final int DA_TITLE_CO_PT_OFFSET_Y = 1059;
	static final int DA_TITLE_CO_TF_ITALIC = 1060;
	static final int DA_TITLE_CO_TF_CLR_PLT_ID = 1071;
	static final int DA_TITLE_CO_TF_UNDERLINE = 1076;
	static final int DA_TITLE_CO_TF_SIZE = 1077;
	static final int DA_TITLE_CO_TF_NAME = 1078;
	static final int DA_TITLE_CO_LE_CLR_PLT_ID = 1088;
	static final int DA_TITLE_CO_LE_STYLE = 1092;
	static final int DA_TITLE_CO_LE_THICKNESS = 1094;
	static final int DA_TITLE_CO_TF_ORIENTATION = 1075;
	static final int DA_TITLE_CO_BG_CLR_PLT_ID = 1102;
	static final int DA_TITLE_CO_AREA_STYLE = 1053;
	static final int DA_TITLE_CO_TF_STRIKE_OUT = 1103;
	static final int DA_TITLE_CO_TF_WEIGHT = 1061;
	static final int DA_TITLE_CO_MR_STYLE = 1104;
	static final int DA_TITLE_CO_MR_SIZE = 1105;
	static final int DA_TITLE_CO_MR_BG_CLR_PLT_ID = 1106;
	static final int DA_TITLE_CO_MR_FG_CLR_PLT_ID = 1107;
	static final int DA_TITLE_CO_BG_PICTURE = 1004;
	static final int DA_TITLE_CO_DN_STYLE = 1048;
	static final int DA_TITLE_CO_DN_PIXEL_WIDTH = 1049;
	static final int DA_TITLE_CO_DN_PIXEL_HEIGHT = 1050;
	static final int DA_TITLE_CO_DN_CHAR_WIDTH = 1051;
	static final int DA_TITLE_CO_DN_CHAR_HEIGHT = 1052;
	static final int DA_TITLE_CO_BG_TRANSPARENT = 1001;

	/**
	 * The subtitle block starts at 1500: DA_SUBTITLE_CO_LE_STYLE is 1592, which is offset 92,
	 * matching DA_DISPLAY_CO_LE_STYLE at 592.
	 */
	static final int DA_SUBTITLE_CO_VISIBILITY = 1500;
	static final int DA_SUBTITLE_CO_BG_STRUCTURE = 1505;
	static final int DA_SUBTITLE_CO_PATTERN_STYLE = 1506;
	static final int DA_SUBTITLE_CO_COLOR_FADING = 1511;
	static final int DA_SUBTITLE_CO_CLR_PLT_ID = 1519;
	static final int DA_SUBTITLE_CO_BL_CLR_PLT_ID = 1533;
	static final int DA_SUBTITLE_CO_BL_STYLE = 1537;
	static final int DA_SUBTITLE_CO_BL_THICKNESS = 1539;
	static final int DA_SUBTITLE_CO_PT_ALIGNMENT = 1555;
	static final int DA_SUBTITLE_CO_PT_OFFSET_X = 1558;
	static final int DA_SUBTITLE_CO_PT_OFFSET_Y = 1559;
	static final int DA_SUBTITLE_CO_TF_ITALIC = 1560;
	static final int DA_SUBTITLE_CO_TF_CLR_PLT_ID = 1571;
	static final int DA_SUBTITLE_CO_TF_UNDERLINE = 1576;
	static final int DA_SUBTITLE_CO_TF_SIZE = 1577;
	static final int DA_SUBTITLE_CO_TF_NAME = 1578;
	static final int DA_SUBTITLE_CO_LE_CLR_PLT_ID = 1588;
	static final int DA_SUBTITLE_CO_LE_STYLE = 1592;
	static final int DA_SUBTITLE_CO_LE_THICKNESS = 1594;
	static final int DA_SUBTITLE_CO_TF_ORIENTATION = 1575;
	static final int DA_SUBTITLE_CO_BG_CLR_PLT_ID = 1602;
	static final int DA_SUBTITLE_CO_AREA_STYLE = 1553;
	static final int DA_SUBTITLE_CO_TF_STRIKE_OUT = 1603;
	static final int DA_SUBTITLE_CO_TF_WEIGHT = 1561;
	static final int DA_SUBTITLE_CO_MR_STYLE = 1604;
	static final int DA_SUBTITLE_CO_MR_SIZE = 1605;
	static final int DA_SUBTITLE_CO_MR_BG_CLR_PLT_ID = 1606;
	static final int DA_SUBTITLE_CO_MR_FG_CLR_PLT_ID = 1607;
	static final int DA_SUBTITLE_CO_BG_PICTURE = 1504;
	static final int DA_SUBTITLE_CO_DN_STYLE = 1548;
	static final int DA_SUBTITLE_CO_DN_PIXEL_WIDTH = 1549;
	static final int DA_SUBTITLE_CO_DN_PIXEL_HEIGHT = 1550;
	static final int DA_SUBTITLE_CO_DN_CHAR_WIDTH = 1551;
	static final int DA_SUBTITLE_CO_DN_CHAR_HEIGHT = 1552;
	static final int DA_SUBTITLE_CO_BG_TRANSPARENT = 1501;

	/**
	 * The legend block starts at 2000 and ends at MR_FG_CLR_PLT_ID 2107. That is below the
	 * top-left quadrant block base of 2500, so the quadrant codes from 2602 upward cannot collide
	 * with any legend code.
	 */
	static final int DA_LEGEND_CO_VISIBILITY = 2000;
	static final int DA_LEGEND_CO_BG_STRUCTURE = 2005;
	static final int DA_LEGEND_CO_PATTERN_STYLE = 2006;
	static final int DA_LEGEND_CO_COLOR_FADING = 2011;
	static final int DA_LEGEND_CO_CLR_PLT_ID = 2019;
	static final int DA_LEGEND_CO_BL_CLR_PLT_ID = 2033;
	static final int DA_LEGEND_CO_BL_STYLE = 2037;
	static final int DA_LEGEND_CO_BL_THICKNESS = 2039;
	static final int DA_LEGEND_CO_PT_ALIGNMENT = 2055;
	static final int DA_LEGEND_CO_PT_OFFSET_X = 2058;
	static final int DA_LEGEND_CO_PT_OFFSET_Y = 2059;
	static final int DA_LEGEND_CO_TF_ITALIC = 2060;
	static final int DA_LEGEND_CO_TF_CLR_PLT_ID = 2071;
	static final int DA_LEGEND_CO_TF_UNDERLINE = 2076;
	static final int DA_LEGEND_CO_TF_SIZE = 2077;
	static final int DA_LEGEND_CO_TF_NAME = 2078;
	static final int DA_LEGEND_CO_LE_CLR_PLT_ID = 2088;
	static final int DA_LEGEND_CO_LE_STYLE = 2092;
	static final int DA_LEGEND_CO_LE_THICKNESS = 2094;
	static final int DA_LEGEND_CO_TF_ORIENTATION = 2075;
	static final int DA_LEGEND_CO_BG_CLR_PLT_ID = 2102;
	static final int DA_LEGEND_CO_AREA_STYLE = 2053;
	static final int DA_LEGEND_CO_TF_STRIKE_OUT = 2103;
	static final int DA_LEGEND_CO_TF_WEIGHT = 2061;
	static final int DA_LEGEND_CO_MR_STYLE = 2104;
	static final int DA_LEGEND_CO_MR_SIZE = 2105;
	static final int DA_LEGEND_CO_MR_BG_CLR_PLT_ID = 2106;
	static final int DA_LEGEND_CO_MR_FG_CLR_PLT_ID = 2107;
	static final int DA_LEGEND_CO_BG_PICTURE = 2004;
	static final int DA_LEGEND_CO_DN_STYLE = 2048;
	static final int DA_LEGEND_CO_DN_PIXEL_WIDTH = 2049;
	static final int DA_LEGEND_CO_DN_PIXEL_HEIGHT = 2050;
	static final int DA_LEGEND_CO_DN_CHAR_WIDTH = 2051;
	static final int DA_LEGEND_CO_DN_CHAR_HEIGHT = 2052;
	static final int DA_LEGEND_CO_BG_TRANSPARENT = 2001;


}
