/*
 * Defines the integer codes shared across the chart package: chart types, legend, title and button
 * placement, axis, border, fill, font, marker, label, number and date formats, record tags with a
 * code-to-name table, exchange types and status values, update flags and chart element
 * identifiers. Nothing here runs; every int and the double are compile-time constants, so any
 * class that uses one gets the number copied into its own bytecode, and a changed value reaches
 * that class only after it is recompiled. Many groups reuse the same small numbers, so an int
 * means something only together with the group it was taken from.
 */
package com.briviVex.beans.chtchart;

public interface CHTConstant
{
  // Version info
  static final int CT_VERSION = 25;
  /**
   * Every field here, whether or not it is written with public, is implicitly public, static and
   * final because it is declared in an interface; the version and subversion are plain ints for
   * callers to read or compare.
   */
  static final int CT_SUBVERSION = 0;
  /**
   * Because the digits run from year down to day, two build values written this way compare in the
   * same order as the dates they encode, so a plain numeric comparison tells which build is later.
   */
  static final int CT_BUILD = 20161206;  // format YYYYMMDD.

  // Chart types for getChartType / setChart type, base type for creating views.
  // ----------------------------------------------------------------------------
  static final int CT_UNDEFINED = -1;

  // Column types
  // ------------
  static final int CT_COLUMN_CLUSTERED = 0;
  /**
   * Chart-type codes are grouped by family starting at multiples of ten, with unused values in
   * between; here the plain variant sits at offset 0, stacked at 1 and stacked-100 at 2, and the
   * 3D forms of the same three follow at 3 to 5, a layout the bar family at 10 and the area family
   * at 60 repeat (CT_AREA_STACKED100 = 60 + 2).
   */
  static final int CT_COLUMN_STACKED = 1;
  static final int CT_COLUMN_STACKED100 = 2;
  static final int CT_3DCOLUMN_CLUSTERED = 3;
  static final int CT_3DCOLUMN_STACKED = 4;
  static final int CT_3DCOLUMN_STACKED100 = 5;
  /**
   * Values 6 to 8 are single 3D shapes outside the clustered and stacked pattern, and 9 has no
   * name, so a range check over this family cannot treat every value from 0 to 9 as a chart type.
   */
  static final int CT_3DCOLUMN = 6;
  static final int CT_3DCYLINDER = 7;
  static final int CT_3DPYRAMID = 8;

  // Bar types
  // ---------
  static final int CT_BAR_CLUSTERED = 10;
  /**
   * Bars reuse the column offsets, 10 + 0..2 for the flat variants and 10 + 3..5 for 3D; values 16
   * to 19 have no name.
   */
  static final int CT_BAR_STACKED = 11;
  static final int CT_BAR_STACKED100 = 12;
  static final int CT_3DBAR_CLUSTERED = 13;
  static final int CT_3DBAR_STACKED = 14;
  static final int CT_3DBAR_STACKED100 = 15;

  // Line types
  // ----------
  static final int CT_LINE = 20;
  /**
   * Lines follow the offset rule twice, 20 to 22 without markers and 23 to 25 with markers, so
   * adding 3 to a flat line code gives its markers variant: CT_LINE_STACKED 21 + 3 =
   * CT_LINE_MARKERS_STACKED 24. Value 26 is the only 3D line.
   */
  static final int CT_LINE_STACKED = 21;
  static final int CT_LINE_STACKED100 = 22;
  static final int CT_LINE_MARKERS = 23;
  static final int CT_LINE_MARKERS_STACKED = 24;
  static final int CT_LINE_MARKERS_STACKED100 = 25;
  static final int CT_3DLINE = 26;

  // Profile Types
  // -------------
  static final int CT_PROFILE = 30;
  /**
   * The profile family at 30 to 35 mirrors the line family one decade higher, offset for offset,
   * so CT_PROFILE_MARKERS_STACKED100 = 35 = CT_LINE_MARKERS_STACKED100 + 10; there is no 3D
   * profile at 36.
   */
  static final int CT_PROFILE_STACKED = 31;
  static final int CT_PROFILE_STACKED100 = 32;
  static final int CT_PROFILE_MARKERS = 33;
  static final int CT_PROFILE_MARKERS_STACKED = 34;
  static final int CT_PROFILE_MARKERS_STACKED100 = 35;

  // Pie types
  // ---------
  static final int CT_PIE = 40;
  /**
   * Pie codes 40 to 47 do not follow the stacked offsets, and 2D and 3D versions are not a fixed
   * distance apart (CT_PIE 40 against CT_3DPIE 44, CT_PIE_TILED 46 against CT_3DPIE_TILED 47), so
   * a 3D pie code cannot be derived by arithmetic.
   */
  static final int CT_PIE_EXPLODED = 41;
  static final int CT_PIE_OF_PIE = 42;
  static final int CT_BAR_OF_PIE = 43;
  static final int CT_3DPIE = 44;
  static final int CT_3DPIE_EXPLODED = 45;
  static final int CT_PIE_TILED = 46;
  static final int CT_3DPIE_TILED = 47;

  // X/Y Scatter type
  // ----------------
  static final int CT_XYSCATTER = 50;
  static final int CT_XYSCATTER_LINES = 51;
  static final int CT_XYSCATTER_LINES_NOMARKERS = 52;
  static final int CT_XYSCATTER_SMOOTH = 53;
  static final int CT_XYSCATTER_SMOOTH_NOMARKERS = 54;

  // Area types
  // ----------
  static final int CT_AREA = 60;
  /**
   * Area codes repeat the column layout exactly: offsets 0 to 2 flat, 3 to 5 in 3D.
   */
  static final int CT_AREA_STACKED = 61;
  static final int CT_AREA_STACKED100 = 62;
  static final int CT_3DAREA = 63;
  static final int CT_3DAREA_STACKED = 64;
  static final int CT_3DAREA_STACKED100 = 65;

  // Doughnut Types
  // -------------
  static final int CT_DOUGHNUT = 70;
  static final int CT_DOUGHNUT_EXPLODED = 71;

  // Radar Types
  // -------------
  static final int CT_RADAR = 80;
  static final int CT_RADAR_MARKERS = 81;
  static final int CT_RADAR_FILLED = 82;

  // Bubble Type
  // ------------
  static final int CT_BUBBLE = 90;
  /**
   * The portfolio codes that follow at 92 to 95 share the 90s decade with bubble, so dividing a
   * chart type by ten does not separate these two families.
   */
  static final int CT_BUBBLE_3DEFFECT = 91;

  // Portfolio Type
  // -------------
  static final int CT_PORTFOLIO_LEFTBOTTOM = 92;
  /**
   * The portfolio corners run left-bottom, right-top, right-bottom, then CT_PORTFOLIO_LEFTOTP, the
   * same order the quadrant-matrix codes use at 190 to 193.
   */
  static final int CT_PORTFOLIO_RIGHTTOP = 93;
  static final int CT_PORTFOLIO_RIGHTBOTTOM = 94;
  static final int CT_PORTFOLIO_LEFTOTP = 95;

  // Stock Types
  // -----------
  static final int CT_STOCK_HLC = 100;
  /**
   * Each stock code whose name carries a V is one above the matching code without it: 101 after
   * 100 and 103 after 102.
   */
  static final int CT_STOCK_VHLC = 101;
  static final int CT_STOCK_OHLC = 102;
  static final int CT_STOCK_VOHLC = 103;

  // Surface Types
  // -------------
  static final int CT_SURFACE = 110;
  /**
   * Surface codes alternate a plain and a wireframe form, so each wireframe code is the plain one
   * plus one (111 = 110 + 1, 113 = 112 + 1).
   */
  static final int CT_SURFACE_WIREFRAME = 111;
  static final int CT_SURFACE_TOPVIEW = 112;
  static final int CT_SURFACE_TOPVIEW_WIREFRAME = 113;

  // 3D Base shape types
  // ----------------------------------------------------------------
  static final int CT_CYLINDER_CLUSTERED = 120;
  /**
   * The cylinder, cone and pyramid families share one layout, so the same offset from 120, 130 or
   * 140 names the same variant: 0 clustered, 1 stacked, 2 stacked-100, 3 to 5 the bar forms of
   * those three, 6 the plain shape; for example CT_BARCONE_STACKED = 130 + 4 = 134.
   */
  static final int CT_CYLINDER_STACKED = 121;
  static final int CT_CYLINDER_STACKED100 = 122;
  static final int CT_BARCYLINDER_CLUSTERED = 123;
  static final int CT_BARCYLINDER_STACKED = 124;
  static final int CT_BARCYLINDER_STACKED100 = 125;
  static final int CT_CYLINDER = 126;

  static final int CT_CONE_CLUSTERED = 130;
  static final int CT_CONE_STACKED = 131;
  static final int CT_CONE_STACKED100 = 132;
  static final int CT_BARCONE_CLUSTERED = 133;
  static final int CT_BARCONE_STACKED = 134;
  static final int CT_BARCONE_STACKED100 = 135;
  static final int CT_CONE = 136;

  static final int CT_PYRAMID_CLUSTERED = 140;
  static final int CT_PYRAMID_STACKED = 141;
  static final int CT_PYRAMID_STACKED100 = 142;
  static final int CT_BARPYRAMID_CLUSTERED = 143;
  static final int CT_BARPYRAMID_STACKED = 144;
  static final int CT_BARPYRAMID_STACKED100 = 145;
  static final int CT_PYRAMID = 146;

  // Milestone Types
  // ---------------
  static final int CT_MILESTONE_TRIANGLE = 150;
  /**
   * Milestone codes alternate a plain form and a markers form, so in 150 to 153 each markers code
   * is the plain code plus one.
   */
  static final int CT_MILESTONE_TRIANGLE_MARKERS = 151;
  static final int CT_MILESTONE = 152;
  static final int CT_MILESTONE_MARKERS = 153;

  // Step Types
  // ----------
  static final int CT_STEP_LINE = 160;
  static final int CT_STEP_AREA = 161;

  // Histogramm Types
  // ----------------
  static final int CT_HISTOGRAMM_BY_VALUE = 170;
  /**
   * Histogram codes pair a base variant with a STDDEV variant one higher: 170 with 171 and 172
   * with 173.
   */
  static final int CT_HISTOGRAMM_BY_VALUESTDDEV = 171;
  static final int CT_HISTOGRAMM_BY_RECT = 172;
  static final int CT_HISTOGRAMM_BY_RECTSTDDEV = 173;

  // Speedometer Types
  // -----------------
  static final int CT_SPEEDOMETER_MAX = 180;
  static final int CT_SPEEDOMETER_MIN = 181;
  static final int CT_SPEEDOMETER_INNER = 182;
  static final int CT_SPEEDOMETER_OUTER = 183;

  // Quadrant matrix types
  // ---------------------
  static final int CT_QUADRANTMATRIX_LEFTBOTTOM = 190;
  /**
   * The quadrant-matrix corners keep the portfolio order at an offset of 98, so
   * CT_QUADRANTMATRIX_RIGHTTOP 191 = CT_PORTFOLIO_RIGHTTOP 93 + 98.
   */
  static final int CT_QUADRANTMATRIX_RIGHTTOP = 191;
  static final int CT_QUADRANTMATRIX_RIGHTBOTTOM = 192;
  static final int CT_QUADRANTMATRIX_LEFTTOP = 193;

  // MulticolorColumn/Bar Types
  // --------------------------
  static final int CT_MULTICOLOR_COLUMN_ALL = 200;
  /**
   * The multicolor codes alternate ALL and LAST, the two column forms first and the two bar forms
   * second.
   */
  static final int CT_MULTICOLOR_COLUMN_LAST = 201;
  static final int CT_MULTICOLOR_BAR_ALL     = 202;
  static final int CT_MULTICOLOR_BAR_LAST    = 203;

  /**
   * As the last multicolor code, 203 is the largest chart type listed, so every named chart type
   * lies between CT_UNDEFINED (-1) and 203, although many values in that span have no name.
   */
  static final int CT_CHARTTYPE_MAX = CT_MULTICOLOR_BAR_LAST;

  // Legend Positions
  static final int CT_LEGENDPOSITION_NONE        = -1;
  /**
   * NONE is -1 and CUSTOM is 0, so any value of 1 or more selects one of the fixed placements.
   */
  static final int CT_LEGENDPOSITION_CUSTOM      = 0;
  /**
   * Positions 1 to 9 form a three-by-three grid read right to left within each row: value = 1 + 3
   * * row + (2 - column), with rows top, middle, bottom and columns left, middle, right counted
   * from 0; bottom-left gives 1 + 6 + 2 = 9. The middle cell's value, 5, carries the name
   * CT_LEGENDPOSITION_MTACORNER.
   */
  static final int CT_LEGENDPOSITION_TOPRIGHT    = 1;
  static final int CT_LEGENDPOSITION_TOPMIDDLE   = 2;
  static final int CT_LEGENDPOSITION_TOPLEFT     = 3;
  static final int CT_LEGENDPOSITION_MIDDLERIGHT = 4;
  static final int CT_LEGENDPOSITION_MTACORNER   = 5;
  static final int CT_LEGENDPOSITION_MIDDLELEFT  = 6;
  static final int CT_LEGENDPOSITION_BOTTOMRIGHT = 7;
  static final int CT_LEGENDPOSITION_BOTTOMMIDDLE= 8;
  static final int CT_LEGENDPOSITION_BOTTOMLEFT  = 9;
  /**
   * Value 10 lies outside that grid formula and follows it as a separate placement.
   */
  static final int CT_LEGENDPOSITION_BOTTOMPLOTLEFT  = 10;

  // Legend key styles
  static final int CT_LEGENDKEY_STYLE_BLANK            = -1;
  /**
   * Key styles run from -1 (BLANK) to 6, and NONE is 0 rather than -1, unlike the legend-position
   * NONE above.
   */
  static final int CT_LEGENDKEY_STYLE_NONE             = 0;
  static final int CT_LEGENDKEY_STYLE_LINE             = 1;
  static final int CT_LEGENDKEY_STYLE_AREA             = 2;
  static final int CT_LEGENDKEY_STYLE_BUBBLE           = 3;
  static final int CT_LEGENDKEY_STYLE_TRENDLINE        = 4;
  static final int CT_LEGENDKEY_STYLE_DISTRIBUTION     = 5;
  static final int CT_LEGENDKEY_STYLE_POINTER          = 6;

  // Traffic light
  static final int CT_STATE_UNDEFINED = -1;
  /**
   * The traffic-light values put UNDEFINED at -1 and NONE at 0, below the three colours at 1 to 3.
   */
  static final int CT_STATE_NONE   = 0;
  static final int CT_STATE_GREEN  = 1;
  static final int CT_STATE_YELLOW = 2;
  static final int CT_STATE_RED    = 3;

  // Axis group definitions
  static final int CT_PRIMARY = 0;
  /**
   * The axis group (0 or 1) and the axis index CT_X, CT_Y or CT_Z (0 to 2) combine into the
   * identifier codes further down: CT_PRIMARY_XAXIS through CT_SECONDARY_ZAXIS equal 1 + 3 * group
   * + axis, so secondary Y is 1 + 3 + 1 = 5.
   */
  static final int CT_SECONDARY = 1;
  /**
   * CT_PRIMARYX_SECONDARYY is 3, not the sum of the two group values, and 2 has no name in this
   * group.
   */
  static final int CT_PRIMARYX_SECONDARYY = 3;

  // Axes definitions
  static final int CT_X = 0;
  /**
   * These 0-based axis indices also fix the grid and error-bar identifiers: major grids are 11 +
   * axis, minor grids 14 + axis and error bars 19 + axis for X and Y, so the Z minor grid is 14 +
   * 2 = 16.
   */
  static final int CT_Y = 1;
  static final int CT_Z = 2;

  // Axis types
  static final int CT_CATEGORY_AXIS = 0;
  static final int CT_SERIES_AXIS = 1;
  static final int CT_VALUE_AXIS = 2;

  // Axis scaling
  static final int CT_LINEAR = 0;
  static final int CT_LOGARITHMIC = 1;
  static final int CT_TIME = 2;

  static final int CT_AXIS_CROSSES_AUTOMATIC = 0;
  static final int CT_AXIS_CROSSES_MINIMUM = 1;
  static final int CT_AXIS_CROSSES_MAXIMUM = 2;
  static final int CT_AXIS_CROSSES_CUSTOM = 3;

  // Axis tickmarks
  static final int CT_TICKMARK_NONE = 0;
  static final int CT_TICKMARK_INSIDE = 1;
  static final int CT_TICKMARK_OUTSIDE = 2;
  static final int CT_TICKMARK_CROSS = 3;

  // Axis labelmarks
  static final int CT_TICKLABEL_POSITION_NONE = 0;
  static final int CT_TICKLABEL_POSITION_LOW = 1;
  static final int CT_TICKLABEL_POSITION_HIGH = 2;
  static final int CT_TICKLABEL_POSITION_NEXTTOAXIS = 3;

  // Axis value range mode
  static final int CT_VALUERANGE_AUTO = 0;
  static final int CT_VALUERANGE_INVISIBLE = 1;
  static final int CT_VALUERANGE_CUSTOM = 2;

  // Axis timeunits
  static final int CT_TIMEUNIT_YEAR = 0;
  /**
   * Units 0 to 7 run from the longest, year, to the shortest, second, so within that span a larger
   * value means a finer unit; WORKTIME (8) and NONE (9) come after and stand outside that order.
   */
  static final int CT_TIMEUNIT_QUARTER = 1;
  static final int CT_TIMEUNIT_MONTH = 2;
  static final int CT_TIMEUNIT_WEEK = 3;
  static final int CT_TIMEUNIT_DAY = 4;
  static final int CT_TIMEUNIT_HOUR = 5;
  static final int CT_TIMEUNIT_MINUTE = 6;
  static final int CT_TIMEUNIT_SECOND = 7;
  static final int CT_TIMEUNIT_WORKTIME = 8;
  static final int CT_TIMEUNIT_NONE = 9;

  /**
   * Colour indices use the sentinels also used by markers and pointers, -2 for none and -1 for
   * automatic (equal to CT_AUTOMATIC), while real indices run from 0 to CT_COLORINDEX_MAX, 64
   * slots in all.
   */
  static final int CT_COLORINDEX_NONE = -2;
  static final int CT_COLORINDEX_AUTOMATIC = -1;
  static final int CT_COLORINDEX_MAX = 63;

  /**
   * The sixteen named colours take indices 0 to 15, the first quarter of the 0 to 63 range.
   */
  static final int CT_COLOR_WHITE       = 0;
  static final int CT_COLOR_BLACK       = 1;
  static final int CT_COLOR_RED         = 2;
  static final int CT_COLOR_YELLOW      = 3;
  static final int CT_COLOR_LIGHTGREEN  = 4;
  static final int CT_COLOR_LIGHTBLUE   = 5;
  static final int CT_COLOR_BLUE        = 6;
  static final int CT_COLOR_MAGENTA     = 7;
  static final int CT_COLOR_DARKGREEN   = 8;
  static final int CT_COLOR_DARKRED     = 9;
  static final int CT_COLOR_DARKBLUE    = 10;
  static final int CT_COLOR_BROWN       = 11;
  static final int CT_COLOR_VIOLETT     = 12;
  static final int CT_COLOR_BLUEGREEN   = 13;
  static final int CT_COLOR_GRAY        = 14;
  static final int CT_COLOR_DARKGRAY    = 15;

  // Border style
  static final int CT_BORDER_STYLE_NULL            = -1;
  /**
   * Border styles skip 5, 6 and 8 to 11, so 13 values from -1 to 17 are named and a loop over that
   * range reaches numbers with no name.
   */
  static final int CT_BORDER_STYLE_CONTINUOUS  = 0;
  static final int CT_BORDER_STYLE_DASH        = 1;
  static final int CT_BORDER_STYLE_DASHDOT     = 2;
  static final int CT_BORDER_STYLE_DASHDOTDOT  = 3;
  static final int CT_BORDER_STYLE_DOT         = 4;
  static final int CT_BORDER_STYLE_LINESTYLENONE = 7;
  static final int CT_BORDER_STYLE_3DDOWN       = 12;
  static final int CT_BORDER_STYLE_3DUP         = 13;
  static final int CT_BORDER_STYLE_3DFRAME      = 14;
  static final int CT_BORDER_STYLE_3DCTL        = 15;
  static final int CT_BORDER_STYLE_3DHEAVYDOWN  = 16;
  static final int CT_BORDER_STYLE_3DHEAVYUP    = 17;

  // Line border thickness
  static final int CT_BORDER_WEIGHT_CUSTOM         = -1;
  /**
   * CUSTOM is -1 and the named weights run 0 to 6, with hairline at 0.
   */
  static final int CT_BORDER_WEIGHT_HAIRLINE       = 0;
  static final int CT_BORDER_WEIGHT_THIN           = 1;
  static final int CT_BORDER_WEIGHT_MEDIUM         = 2;
  static final int CT_BORDER_WEIGHT_THICK          = 3;
  static final int CT_BORDER_WEIGHT_25             = 4;
  static final int CT_BORDER_WEIGHT_50             = 5;
  static final int CT_BORDER_WEIGHT_75             = 6;

   // Interior style values
  static final int CT_INTERIOR_STYLE_FILLNONE      = -1;
  /**
   * FILLNONE is -1, so every other interior style has a code from 0 to 5.
   */
  static final int CT_INTERIOR_STYLE_SOLID         = 0;
  static final int CT_INTERIOR_STYLE_TEXTURE       = 1;    // internal textures
  static final int CT_INTERIOR_STYLE_GRADIENT      = 2;
  static final int CT_INTERIOR_STYLE_PATTERN       = 3;
  static final int CT_INTERIOR_STYLE_IMAGE         = 4;    // load image from the file
  static final int CT_INTERIOR_STYLE_SEMBITMAP     = 5;    // load semantical bitmap from the system

  // Gradient definitions
  static final int CT_GRADIENT_RIGHTLEFT           = 0;
  static final int CT_GRADIENT_VERTICALCENTER    = 1;
  static final int CT_GRADIENT_TOPBOTTOM           = 2;
  static final int CT_GRADIENT_HORIZONTALCENTER  = 3;
  static final int CT_GRADIENT_UP                  = 4;
  static final int CT_GRADIENT_UPCENTER            = 5;
  static final int CT_GRADIENT_DOWN                = 6;
  static final int CT_GRADIENT_DOWNCENTER          = 7;
  static final int CT_GRADIENT_LEFTBOTTOM          = 8;
  static final int CT_GRADIENT_RIGHTBOTTOM         = 9;
  static final int CT_GRADIENT_LEFTTOP             = 10;
  static final int CT_GRADIENT_RIGHTTOP            = 11;
  static final int CT_GRADIENT_CENTERSQUARED     = 12;
  static final int CT_GRADIENT_CENTERCIRCLE      = 13;
  static final int CT_GRADIENT_LEFTTOPCIRCLE    = 14;
  static final int CT_GRADIENT_RIGHTTOPCIRCLE   = 15;

  // Pattern definitions
  static final int CT_PATTERN_SOLID                = 0;
  static final int CT_PATTERN_GRAY75             = 1;
  static final int CT_PATTERN_GRAY50               = 2;
  static final int CT_PATTERN_GRAY25               = 3;
  static final int CT_PATTERN_GRAY16               = 4;
  static final int CT_PATTERN_GRAY8                = 5;
  static final int CT_PATTERN_HORIZONTAL           = 6;
  static final int CT_PATTERN_VERTICAL             = 7;
  static final int CT_PATTERN_DOWN                 = 8;
  static final int CT_PATTERN_UP                   = 9;
  static final int CT_PATTERN_CHECKER              = 10;
  static final int CT_PATTERN_SEMIGRAY75         = 11;
  static final int CT_PATTERN_LIGHTHORIZONTAL    = 12;
  static final int CT_PATTERN_LIGHTVERTICAL      = 13;
  static final int CT_PATTERN_LIGHTDOWN          = 14;
  static final int CT_PATTERN_LIGHTUP            = 15;
  static final int CT_PATTERN_GRID                 = 16;
  static final int CT_PATTERN_CRISSCROSS           = 17;

  // Texture definitions (keep numbers constants!)
  static final int CT_TEXTURE_BRIGHTMARBLE         = 0;
  static final int CT_TEXTURE_MEDIUMMARBLE         = 1;
  static final int CT_TEXTURE_DARKMARBLE           = 2;
  static final int CT_TEXTURE_BLUEMARBLE           = 3;
  static final int CT_TEXTURE_GRANITE              = 4;
  static final int CT_TEXTURE_BRIGHTSTRUCTURE      = 5;
  static final int CT_TEXTURE_SANDSTONE            = 6;
  static final int CT_TEXTURE_PINKPAPER            = 7;
  static final int CT_TEXTURE_WOVEN                = 8;
  static final int CT_TEXTURE_WHITEBRICKS          = 9;
  static final int CT_TEXTURE_GREYSTONE            = 10;
  static final int CT_TEXTURE_BLACKSTONE           = 11;
  static final int CT_TEXTURE_BUBBLES              = 12;
  static final int CT_TEXTURE_WAVES                = 13;
  static final int CT_TEXTURE_CIRCUIT              = 14;
  static final int CT_TEXTURE_CANVAS               = 15;
  
  /**
   * Image styles reuse the numbers 0 to 4 independently of the interior styles, so
   * CT_IMAGESTYLE_TILED and CT_INTERIOR_STYLE_TEXTURE are both 1.
   */
  static final int CT_IMAGESTYLE_SIZE              = 0;
  static final int CT_IMAGESTYLE_TILED             = 1;
  static final int CT_IMAGESTYLE_STRETCHTOFIT    = 2;
  static final int CT_IMAGESTYLE_BESTFIT           = 3;
  static final int CT_IMAGESTYLE_CROPFITTED     = 4;

  /**
   * Font weights use the common 100 to 900 weight scale in steps of 100, with NORMAL at 400 and
   * BOLD at 700, instead of small sequential codes like the other groups.
   */
  static final int CT_FONT_WEIGHT_THIN             = 100;
  static final int CT_FONT_WEIGHT_EXTRALIGHT       = 200;
  static final int CT_FONT_WEIGHT_LIGHT            = 300;
  static final int CT_FONT_WEIGHT_NORMAL           = 400;
  static final int CT_FONT_WEIGHT_MEDIUM           = 500;
  static final int CT_FONT_WEIGHT_SEMIBOLD         = 600;
  static final int CT_FONT_WEIGHT_BOLD             = 700;
  static final int CT_FONT_WEIGHT_EXTRABOLD        = 800;
  static final int CT_FONT_WEIGHT_HEAVY            = 900;

  /**
   * Marker styles put NONE at -2 and AUTOMATIC at -1, the same sentinels as colour indices and
   * pointer styles, with concrete shapes from 0 to 9.
   */
  static final int CT_MARKER_STYLE_NONE = -2;
  static final int CT_MARKER_STYLE_AUTOMATIC = -1;
  static final int CT_MARKER_STYLE_SQUARE = 0;
  static final int CT_MARKER_STYLE_DIAMOND = 1;
  static final int CT_MARKER_STYLE_TRIANGLE = 2;
  static final int CT_MARKER_STYLE_X = 3;
  static final int CT_MARKER_STYLE_STAR = 4;
  static final int CT_MARKER_STYLE_DOT = 5;
  static final int CT_MARKER_STYLE_DASH = 6;
  static final int CT_MARKER_STYLE_CIRCLE = 7;
  static final int CT_MARKER_STYLE_PLUS = 8;
  static final int CT_MARKER_STYLE_PICTURE = 9;

  // Pointer styles
  static final int CT_POINTER_STYLE_NONE = -2;
  static final int CT_POINTER_STYLE_AUTOMATIC = -1;
  /**
   * From 0 to 17 the pointer styles come in small, medium, large triples, so code % 3 gives the
   * size (0 small, 1 medium, 2 large): MEDIUMFILLED_HALF is 7 and 7 % 3 = 1. Filled forms take 0
   * to 11, unfilled ones 12 to 17, and 18 to 20 are single shapes outside the triples.
   */
  static final int CT_POINTER_STYLE_SMALLFILLED = 0;
  static final int CT_POINTER_STYLE_MEDIUMFILLED = 1;
  static final int CT_POINTER_STYLE_LARGEFILLED = 2;
  static final int CT_POINTER_STYLE_SMALLFILLED_LONG = 3;
  static final int CT_POINTER_STYLE_MEDIUMFILLED_LONG = 4;
  static final int CT_POINTER_STYLE_LARGEFILLED_LONG = 5;
  static final int CT_POINTER_STYLE_SMALLFILLED_HALF = 6;
  static final int CT_POINTER_STYLE_MEDIUMFILLED_HALF = 7;
  static final int CT_POINTER_STYLE_LARGEFILLED_HALF = 8;
  static final int CT_POINTER_STYLE_SMALLFILLED_HALFLONG = 9;
  static final int CT_POINTER_STYLE_MEDIUMFILLED_HALFLONG = 10;
  static final int CT_POINTER_STYLE_LARGEFILLED_HALFLONG = 11;
  static final int CT_POINTER_STYLE_SMALLNOTFILLED = 12;
  static final int CT_POINTER_STYLE_MEDIUMNOTFILLED = 13;
  static final int CT_POINTER_STYLE_LARGENOTFILLED = 14;
  static final int CT_POINTER_STYLE_SMALLNOTFILLED_LONG = 15;
  static final int CT_POINTER_STYLE_MEDIUMNOTFILLED_LONG = 16;
  static final int CT_POINTER_STYLE_LARGENOTFILLED_LONG = 17;
  static final int CT_POINTER_STYLE_SQUARE = 18;
  static final int CT_POINTER_STYLE_DIAMOND = 19;
  static final int CT_POINTER_STYLE_VERTLINE = 20;

  // Label positions
  static final int CT_LABEL_POSITION_ABOVE = 0;
  /**
   * Label positions 0 to 11 form one contiguous run; 12 to 19 have no name.
   */
  static final int CT_LABEL_POSITION_BELOW = 1;
  static final int CT_LABEL_POSITION_BESTFIT = 2;
  static final int CT_LABEL_POSITION_CENTER = 3;
  static final int CT_LABEL_POSITION_CUSTOM = 4;
  static final int CT_LABEL_POSITION_INSIDEBASE = 5;
  static final int CT_LABEL_POSITION_INSIDEEND = 6;
  static final int CT_LABEL_POSITION_LEFT = 7;
  static final int CT_LABEL_POSITION_MIXED = 8;
  static final int CT_LABEL_POSITION_OUTSIDEEND = 9;
  static final int CT_LABEL_POSITION_RIGHT = 10;
  static final int CT_LABEL_POSITION_RIGHTBOTTOM = 11;

  /**
   * A second run starts at 20 and ends at 27, so a check on a label position has to accept both 0
   * to 11 and 20 to 27.
   */
  static final int CT_LABEL_POSITION_ABOVEBOTTOM = 20;
  static final int CT_LABEL_POSITION_BELOWTOP = 21;
  static final int CT_LABEL_POSITION_RIGHTTOLEFT = 22;
  static final int CT_LABEL_POSITION_LEFTTORIGHT = 23;
  static final int CT_LABEL_POSITION_ABOVEBASE = 24;
  static final int CT_LABEL_POSITION_BELOWBASE = 25;
  static final int CT_LABEL_POSITION_LEFTTOBASE = 26;
  static final int CT_LABEL_POSITION_RIGHTTOBASE = 27;

  // Data labels listbox
  // -------------------
  static final int CT_DATALABELS_SHOW_NONE      = 0;
  /**
   * The data-label choices run without gaps from 0 (NONE) to 7, with the combined forms at 4 to 7
   * after the four single ones.
   */
  static final int CT_DATALABELS_SHOW_VALUE     = 1;
  static final int CT_DATALABELS_SHOW_PERCENT   = 2;
  static final int CT_DATALABELS_SHOW_LABEL     = 3;

  static final int CT_DATALABELS_SHOW_LABELANDPERCENT  = 4;
  static final int CT_DATALABELS_SHOW_BUBBLESIZES      = 5;
  static final int CT_DATALABELS_SHOW_LABELANDVALUE    = 6;
  static final int CT_DATALABELS_SHOW_LABELANDBUBBLESIZES = 7;

  // Error bar types
  // ---------------
  static final int CT_ERRORBAR_END_CAP         = 0;
  /**
   * The three error-bar groups each start at 0, so one error bar needs a value from each group
   * kept apart; the number 1 means NOCAP, PLUSVALUES or PERCENT depending on which group it came
   * from.
   */
  static final int CT_ERRORBAR_END_NOCAP       = 1;

  static final int CT_ERRORBAR_INCLUDE_BOTH        = 0;
  static final int CT_ERRORBAR_INCLUDE_PLUSVALUES  = 1;
  static final int CT_ERRORBAR_INCLUDE_MINUSVALUES = 2;
  static final int CT_ERRORBAR_INCLUDE_NONE        = 3;

  static final int CT_ERRORBAR_TYPE_FIXEDVALUE = 0;
  static final int CT_ERRORBAR_TYPE_PERCENT    = 1;
  static final int CT_ERRORBAR_TYPE_STDEV      = 2;
  static final int CT_ERRORBAR_TYPE_STERROR    = 3;
  static final int CT_ERRORBAR_TYPE_CUSTOM     = 4;

  // Trendtypes
  // ----------
  static final int CT_TREND_LINEAR             = 0;
  static final int CT_TREND_LOGARITMIC         = 1;
  static final int CT_TREND_POTENTIAL          = 2;
  static final int CT_TREND_EXPOTENTIAL        = 3;
  static final int CT_TREND_AVARAGE            = 4;

  // Number formats
  // --------------
  static final int CT_NUMBERFORMAT_STANDARD                = 0;
  /**
   * Number formats form one contiguous run from 0 to 43, with the standard format at 0.
   */
  static final int CT_NUMBERFORMAT_NUM_LEADING0            = 1;
  static final int CT_NUMBERFORMAT_NUM_LEADING0_PT00       = 2;
  static final int CT_NUMBERFORMAT_NUM_NUMBER_THOUSAND0    = 3;
  static final int CT_NUMBERFORMAT_NUM_NUMBER_THOUSAND0_PT00 = 4;
  static final int CT_NUMBERFORMAT_NUM_THOUSAND0_DMSPACE   = 5;
  static final int CT_NUMBERFORMAT_NUM_THOUSAND0_NEGRED    = 6;
  static final int CT_NUMBERFORMAT_NUM_THOUSAND0_PT00_CURRSPACE = 7;

  static final int CT_NUMBERFORMAT_CURRENCY_THOUSAND0_CURR       = 8;
  static final int CT_NUMBERFORMAT_CURRENCY_THOUSAND0_NEGREDCURR = 9;
  static final int CT_NUMBERFORMAT_CURRENCY_THOUSAND0_PT00CURR   = 10;
  static final int CT_NUMBERFORMAT_CURRENCY_THOUSAND0_PT00_NEGREDCURR = 11;

  static final int CT_NUMBERFORMAT_BOOK_1         = 12;
  static final int CT_NUMBERFORMAT_BOOK_2         = 13;
  static final int CT_NUMBERFORMAT_BOOK_3         = 14;
  static final int CT_NUMBERFORMAT_BOOK_4         = 15;
  static final int CT_NUMBERFORMAT_PERCENT_LEADING0       = 16;
  static final int CT_NUMBERFORMAT_PERCENT_LEADING0_PT00  = 17;
  static final int CT_NUMBERFORMAT_SCIENCE_THOUSANDS      = 18;
  static final int CT_NUMBERFORMAT_SCIENCE_HUNDREDS       = 19;
  static final int CT_NUMBERFORMAT_FRACT_SINGLE         = 20;
  static final int CT_NUMBERFORMAT_FRACT_DOUBLE         = 21;

  /**
   * The date-style formats 22 to 33 come in three blocks of four (22 to 25, 26 to 29, 30 to 33),
   * each following the same four-name pattern, and the time formats follow from 34 to 40.
   */
  static final int CT_NUMBERFORMAT_TTMMJJJJ             = 22;
  static final int CT_NUMBERFORMAT_TTMMJJ               = 23;
  static final int CT_NUMBERFORMAT_TTMM                 = 24;
  static final int CT_NUMBERFORMAT_MMJJ                 = 25;
  static final int CT_NUMBERFORMAT_TTMMMJJJJ           = 26;
  static final int CT_NUMBERFORMAT_TTMMMJJ             = 27;
  static final int CT_NUMBERFORMAT_TTMMM               = 28;
  static final int CT_NUMBERFORMAT_MMMJJ               = 29;
  static final int CT_NUMBERFORMAT_TTMMMMJJJJ           = 30;
  static final int CT_NUMBERFORMAT_TTMMMMJJ             = 31;
  static final int CT_NUMBERFORMAT_TTMMMM               = 32;
  static final int CT_NUMBERFORMAT_MMMMJJ               = 33;

  static final int CT_NUMBERFORMAT_hhmmAMPM             = 34;
  static final int CT_NUMBERFORMAT_hhmmssAMPM           = 35;
  static final int CT_NUMBERFORMAT_hhmm                 = 36;
  static final int CT_NUMBERFORMAT_hhmmss               = 37;
  static final int CT_NUMBERFORMAT_mmss                 = 38;
  static final int CT_NUMBERFORMAT_mmss0                = 39;
  static final int CT_NUMBERFORMAT_hmmss                = 40;
  /**
   * CT_TEXT sits inside the number-format run at 41 without the NUMBERFORMAT prefix, so a search
   * by that prefix misses it although it is a number-format code.
   */
  static final int CT_TEXT                              = 41;
  static final int CT_NUMBERFORMAT_TTMMMMJJhhmmss       = 42;
  static final int CT_NUMBERFORMAT_TTMMMMJJhhmm         = 43;

  /**
   * The CT_DATE_ codes form their own run from 0 to 59, separate from the number-format codes, so
   * CT_DATE_YYYY and CT_NUMBERFORMAT_STANDARD are both 0.
   */
  static final int CT_DATE_YYYY                         = 0;
  static final int CT_DATE_YY                           = 1;
  static final int CT_DATE_MONTH_yyyy                   = 2;
  static final int CT_DATE_MON_yy                       = 3;
  static final int CT_DATE_MONTH                        = 4;
  static final int CT_DATE_MON                          = 5;
  static final int CT_DATE_M                            = 6;
  static final int CT_DATE_m2                           = 7;
  static final int CT_DATE_tt_MONTH_yyyy                = 8;
  static final int CT_DATE_tt_MONTH_yy                  = 9;
  static final int CT_DATE_tt_MON                       = 10;
  static final int CT_DATE_tt_M                         = 11;
  static final int CT_DATE_t_m                          = 12;
  static final int CT_DATE_wwdddd_MONTH                 = 13;
  static final int CT_DATE_wwddmmddmm                   = 14;
  static final int CT_DATE_wwddmmddmmyyyy               = 15;
  static final int CT_DATE_wwddmmddmmyy                 = 16;
  static final int CT_DATE_w_WEEK                       = 17;
  static final int CT_DATE_w                            = 18;
  static final int CT_DATE_WINDOWSDATE                  = 19;
  static final int CT_DATE_DAY_dd_MON_yy                = 20;
  static final int CT_DATE_DAY_dd_MON                   = 21;
  static final int CT_DATE_dd_MON_yy                    = 22;
  static final int CT_DATE_dd_MON2                      = 23;
  static final int CT_DATE_DAY_HOLYDAY                  = 24;
  static final int CT_DATE_DAY                          = 25;
  static final int CT_DATE_D                            = 26;

  static final int CT_DATE_ddmmyyyy                     = 27;
  static final int CT_DATE_DAY_dmmyy                    = 28;
  static final int CT_DATE_DAY_ddmmyyyy                 = 29;
  static final int CT_DATE_ddmmyy                       = 30;
  static final int CT_DATE_DA                           = 31;
  static final int CT_DATE_dddddmmyy                    = 32;
  static final int CT_DATE_dddyyyy                      = 33;
  static final int CT_DATE_dddyy                        = 34;
  static final int CT_DATE_ddd                          = 35;
  static final int CT_DATE_WINDOWSDATE2                 = 36;
  static final int CT_DATE_DAY_ddmmyyhhmm               = 37;
  static final int CT_DATE_ddmmyyhhmm                   = 38;
  static final int CT_DATE_DAY_hhmm                     = 39;
  static final int CT_DATE_DA_hhmm                      = 40;
  static final int CT_DATE_DAY_dd_MON_hh_am             = 41;
  static final int CT_DATE_dd_MON_hh_am                 = 42;
  static final int CT_DATE_DAY_MON_hh_am                = 43;
  static final int CT_DATE_hh_am                        = 44;
  static final int CT_DATE_hh                           = 45;
  static final int CT_DATE_WINDATEANDTIME               = 46;
  static final int CT_DATE_WINDOWSTIME                  = 47;
  static final int CT_DATE_hhmm                         = 48;
  static final int CT_DATE_hhmmss                       = 49;
  static final int CT_DATE_dd                           = 50;
  static final int CT_DATE_mm                           = 51;
  static final int CT_DATE_qqyyyy                       = 52;
  static final int CT_DATE_qqyy                         = 53;
  static final int CT_DATE_qyyyy                        = 54;
  static final int CT_DATE_qyy                          = 55;
  static final int CT_DATE_mmss                         = 56;
  static final int CT_DATE_ss                           = 57;
  static final int CT_DATE_KW                           = 58;
  static final int CT_DATE_ddmm                         = 59;

  // Bar shape type
  // --------------
  static final int CT_BARSHAPE_BOX                  = 0;
  static final int CT_BARSHAPE_PYRAMIDTOMAX         = 1;
  static final int CT_BARSHAPE_PYRAMIDTOPOINT       = 2;
  static final int CT_BARSHAPE_CYLINDER             = 3;
  static final int CT_BARSHAPE_CONETOMAX            = 4;
  static final int CT_BARSHAPE_CONETOPOINT          = 5;

  // Encoding of series ordering
  // ---------------------------
  static final int CT_ROWS = 0;
  static final int CT_COLUMNS = 1;

  // Encoding of pie size
  // --------------------
  static final int CT_SIZEIS_WIDTH = 0;
  static final int CT_SIZEIS_AREA = 1;

  // Encoding of piesplit
  // --------------------
  static final int CT_SPLITBY_POSITION = 0;
  static final int CT_SPLITBY_VALUE = 1;
  static final int CT_SPLITBY_PERCENTVALUE = 2;
  static final int CT_SPLITBY_CUSTOMSPLIT = 3;

  // Text alignments
  // ---------------
  static final int CT_HALIGN_LEFT = 1;
  /**
   * Horizontal alignments use 1 to 5 and vertical ones multiples of 16 (0, 16, 32, 48), so the two
   * sets occupy separate bits: one of each can be OR-ed into a single int and split again with &
   * 0x0F and & 0x30, for example RIGHT | BOTTOM = 3 | 32 = 35.
   */
  static final int CT_HALIGN_CENTER = 2;
  /**
   * DISTRIBUTED has the same value as CENTER, 2, so comparing ints cannot tell them apart; the
   * vertical DISTRIBUTED and CENTER likewise share 16.
   */
  static final int CT_HALIGN_DISTRIBUTED = 2;
  static final int CT_HALIGN_RIGHT = 3;
  static final int CT_HALIGN_JUSTIFY = 5;

  static final int CT_VALIGN_TOP = 0;
  static final int CT_VALIGN_CENTER = 16;
  static final int CT_VALIGN_DISTRIBUTED = 16;
  static final int CT_VALIGN_BOTTOM = 32;
  static final int CT_VALIGN_JUSTIFY = 48;


  /**
   * These names repeat the numbers of HALIGN left, center, right and VALIGN top, center, bottom,
   * so values from either set compare equal to the other.
   */
  static final int CT_HORIZONTAL_ALIGNLEFT   = 1;
  static final int CT_HORIZONTAL_ALIGNCENTER = 2;
  static final int CT_HORIZONTAL_ALIGNRIGHT  = 3;

  static final int CT_VERTICAL_ALIGNTOP = 0;
  static final int CT_VERTICAL_ALIGNCENTER = 16;
  static final int CT_VERTICAL_ALIGNBOTTOM = 32;

  /**
   * The CT_TALIGN_ codes start at 0 and so sit one below the matching HALIGN codes: TALIGN_RIGHT
   * is 2 where HALIGN_RIGHT is 3, so the two sets cannot be mixed without converting.
   */
  static final int CT_TALIGN_LEFT   = 0;
  static final int CT_TALIGN_CENTER = 1;
  static final int CT_TALIGN_RIGHT  = 2;

  // Text extent options
  // -------------------
  static final int CT_EXTENT_BOTH        = 0;
  static final int CT_EXTENT_WIDTH       = 1;
  static final int CT_EXTENT_HEIGHT      = 2;

  // Text orientation
  // ----------------
  static final int CT_ORIENTATION_AUTOMATIC     = 0;
  /**
   * Here AUTOMATIC is 0, not the -1 of CT_AUTOMATIC, so an automatic orientation cannot be
   * detected by comparing with that general constant.
   */
  static final int CT_ORIENTATION_DOWNWARD      = 1;
  static final int CT_ORIENTATION_HORIZONTAL    = 2;
  static final int CT_ORIENTATION_UPWARD        = 3;
  static final int CT_ORIENTATION_VERTICAL      = 4;
  static final int CT_ORIENTATION_DIAGONALUP    = 5;
  static final int CT_ORIENTATION_DIAGONALDOWN  = 6;

  // Cell type
  // ---------
  static final int CT_CELLMODE_EMPTY  = 0;
  /**
   * Cell modes (0 to 3) and value types (0 to 4) number the same kinds differently: a double is
   * CT_CELLMODE_DOUBLE 2 but CT_VALUETYPE_DOUBLE 1, and a string is 3 against 2.
   */
  static final int CT_CELLMODE_ERROR  = 1;
  static final int CT_CELLMODE_DOUBLE = 2;
  static final int CT_CELLMODE_STRING = 3;

  static final int CT_VALUETYPE_DEFAULT = 0;
  static final int CT_VALUETYPE_DOUBLE  = 1;
  static final int CT_VALUETYPE_STRING  = 2;

  // Date representation of excel sheets:
  // both representations are accepted, depending on an application
  // setting: In get/setCellText, this mode is decoded
  static final int CT_VALUETYPE_DATE_STRING    = 3;  // Windows default, 01.08.1965
  static final int CT_VALUETYPE_DATE_STRING_US = 4;  // US default, 01/08/1965

  // How to handle empty cells
  // -----------------------------------------
  static final int CT_EMPTYCELL_NOTPLOTTED   = 0;
  /**
   * NOTPLOTTED is 0, the value a Java int field holds until it is assigned.
   */
  static final int CT_EMPTYCELL_INTERPOLATED = 1;
  static final int CT_EMPTYCELL_ZERO         = 2;

  // Which color is combo box
  // ------------------------
  static final int CT_DATATYPE_INTERIOR = 0;
  static final int CT_DATATYPE_BORDER = 1;

  // Column type for user table; can be combined
  // -------------------------
  public static final int CT_USERTABLECOLUMNTYPE_VALUE    = 1;
  /**
   * The two column types are separate bits, so a column that is both gets 1 | 2 = 3 and each type
   * is tested with a bitwise AND.
   */
  public static final int CT_USERTABLECOLUMNTYPE_LEGEND   = 2;

  // Title alignment
  // ---------------
  static final int CT_TITLEPOSITION_CUSTOM    = -1;
  /**
   * Title positions put CUSTOM at -1, whereas the legend uses 0 for custom and -1 for none, so the
   * sentinels differ between the two placements.
   */
  static final int CT_TITLEPOSITION_TOPLEFT   = 0;
  static final int CT_TITLEPOSITION_TOPMIDDLE = 1;
  static final int CT_TITLEPOSITION_TOPRIGHT  = 2;

  // Signallight-Position
  // --------------------
  static final int CT_SIGNALPOSITION_LEFT     = 0;
  static final int CT_SIGNALPOSITION_RIGHT    = 1;

  // Chartbutton-position
  // --------------------
  static final int CT_BUTTONPOSITION_TOPLEFT = 0;
  /**
   * Button positions are 3 * row + column with rows and columns counted 0 to 2 from the top left,
   * so BOTTOMMIDDLE = 3 * 2 + 1 = 7 and the centre value 4 has no name. This grid runs left to
   * right from 0, unlike the legend positions, which run right to left from 1.
   */
  static final int CT_BUTTONPOSITION_TOPMIDDLE = 1;
  static final int CT_BUTTONPOSITION_TOPRIGHT = 2;
  static final int CT_BUTTONPOSITION_MIDDLELEFT = 3;
  static final int CT_BUTTONPOSITION_MIDDLERIGHT = 5;
  static final int CT_BUTTONPOSITION_BOTTOMLEFT = 6;
  static final int CT_BUTTONPOSITION_BOTTOMMIDDLE = 7;
  static final int CT_BUTTONPOSITION_BOTTOMRIGHT = 8;
  
  // Various
  // -------
  static final int CT_AUTOMATIC   = -1;

  /**
   * At 1.0e-7 this double is far above the rounding error of double arithmetic near 1: 0.1 + 0.2
   * and 0.3 differ by about 5.6e-17, well inside it.
   */
  static final double CT_EPSYLON = 1.0e-7;

  // Update flags
  // ------------
  static final int CT_ACTION_SERIES       = 0x01;
  /**
   * Each update flag is a distinct power of two from 0x01 to 0x200, so several can be OR-ed into
   * one int and tested one by one with AND: SERIES | DRAW | TRENDLINES = 0x01 | 0x04 | 0x200 =
   * 0x205.
   */
  static final int CT_ACTION_LABELS       = 0x02;
  static final int CT_ACTION_DRAW         = 0x04;
  static final int CT_ACTION_SELECT       = 0x08;
  static final int CT_ACTION_POINT        = 0x010;
  static final int CT_ACTION_POINTLABEL   = 0x020;
  static final int CT_ACTION_RECALC_SERIES= 0x040;
  static final int CT_ACTION_RECALC_LABEL = 0x080;
  static final int CT_ACTION_NO_TIMER     = 0x0100;
  static final int CT_ACTION_TRENDLINES   = 0x0200;

  /**
   * Here Y has index 0 and X index 1, the reverse of CT_X 0 and CT_Y 1 above, so the two
   * numberings cannot be swapped for each other.
   */
  public static final int CT_DATA_Y       = 0;
  public static final int CT_DATA_X       = 1;
  public static final int CT_DATA_RADIUS  = 2;
  public static final int CT_DATA_BORDER  = 3;
  public static final int CT_DATA_CATEGORY= 4;


  /**
   * Chart record tags lie in 0x6000 to 0x6028 and legend tags in 0xA000 to 0xA005, with the title
   * tag 0xAA03 apart from both; in each range the end marker EOF has the lower code, one below the
   * begin marker BOF.
   */
  public static final int CT_RECORD_CHARTEOF            = 0x6000;
  public static final int CT_RECORD_CHARTBOF            = 0x6001;
  public static final int CT_RECORD_CHART               = 0x6002;
  public static final int CT_RECORD_SERIES              = 0x6003;
  public static final int CT_RECORD_AXIS                = 0x6004;
  public static final int CT_RECORD_BORDER              = 0x6005;
  public static final int CT_RECORD_FONT                = 0x6006;
  public static final int CT_RECORD_INTERIOR            = 0x6007;
  public static final int CT_RECORD_AXESGROUP           = 0x6008;
  public static final int CT_RECORD_AREA                = 0x6009;
  public static final int CT_RECORD_PLOT                = 0x600A;
  public static final int CT_RECORD_TICKLABELS          = 0x600B;
  public static final int CT_RECORD_GRIDLINES           = 0x600C;
  public static final int CT_RECORD_DATALABEL           = 0x600D;
  public static final int CT_RECORD_POINT               = 0x600E;
  public static final int CT_RECORD_DATASHEET           = 0x600F;
  public static final int CT_RECORD_ERRORBAR            = 0x6010;
  public static final int CT_RECORD_UPBARS              = 0x6011;
  public static final int CT_RECORD_DOWNBARS            = 0x6012;
  public static final int CT_RECORD_HIGHLOWLINES        = 0x6013;
  public static final int CT_RECORD_DROPLINES           = 0x6014;
  public static final int CT_RECORD_VALUERANGE          = 0x6015;
  public static final int CT_RECORD_VALUERANGETITLE     = 0x6016;
  public static final int CT_RECORD_TRENDLINE           = 0x6017;
  public static final int CT_RECORD_WALLS               = 0x6018;
  public static final int CT_RECORD_FLOOR               = 0x6019;
  public static final int CT_RECORD_SERIESVALUERANGE    = 0x601A;
  public static final int CT_RECORD_SIGNAL              = 0x601B;
  public static final int CT_RECORD_BUTTON              = 0x601C;
  public static final int CT_RECORD_POINTER             = 0x601D;
  public static final int CT_RECORD_SIZE                = 0x601E;
  public static final int CT_RECORD_USERTABLE           = 0x601F;
  public static final int CT_RECORD_USERTABLECELL       = 0x6020;
  public static final int CT_RECORD_USERTABLECOLUMN     = 0x6021;
  public static final int CT_RECORD_USERTABLERECT       = 0x6022;
  public static final int CT_RECORD_POS                 = 0x6020;
  public static final int CT_RECORD_DATATABLE           = 0x6021;
  public static final int CT_RECORD_STDDISTRIBUTION     = 0x6022;
  public static final int CT_RECORD_UPAREAS             = 0x6023;
  public static final int CT_RECORD_DOWNAREAS           = 0x6024;
  public static final int CT_RECORD_NUMBERFORMAT        = 0x6025;
  public static final int CT_RECORD_SELECTION           = 0x6026;
  public static final int CT_RECORD_AXISTITLEUNIT       = 0x6027;
  public static final int CT_RECORD_DEFAULTNUMBERFORMATS= 0x6028;

  public static final int CT_RECORD_TITLE               = 0xAA03;

  public static final int CT_RECORD_LEGENDEOF           = 0xA000;
  public static final int CT_RECORD_LEGENDBOF           = 0xA001;
  public static final int CT_RECORD_LEGEND              = 0xA002;
  public static final int CT_RECORD_LEGENDENTRIES       = 0xA003;
  public static final int CT_RECORD_LEGENDKEY           = 0xA004;
  public static final int CT_RECORD_LEGENDENTRY         = 0xA005;

  /**
   * Each row pairs a record tag, boxed as an Integer in column 0, with its constant name as a
   * String in column 1, so a lookup scans the rows and compares with intValue() or equals(); every
   * new Integer(...) is a separate object, so == between two boxes fails even for equal codes. The
   * rows for 0x6020 to 0x6022 carry the user-table names. Unlike the ints, this array is built
   * when the interface is initialised, not copied into callers.
   */
  public static final Object[][] CT_RECORDSET =
  {
    { new Integer( CT_RECORD_CHARTEOF ),    "CT_RECORD_CHARTEOF" },
    { new Integer( CT_RECORD_CHARTBOF ),    "CT_RECORD_CHARTBOF" },
    { new Integer( CT_RECORD_CHART ),       "CT_RECORD_CHART" },
    { new Integer( CT_RECORD_SERIES ),      "CT_RECORD_SERIES" },
    { new Integer( CT_RECORD_AXIS ),        "CT_RECORD_AXIS" },
    { new Integer( CT_RECORD_BORDER ),      "CT_RECORD_BORDER" },
    { new Integer( CT_RECORD_FONT ),        "CT_RECORD_FONT" },
    { new Integer( CT_RECORD_INTERIOR ),    "CT_RECORD_INTERIOR" },
    { new Integer( CT_RECORD_AXESGROUP ),   "CT_RECORD_AXESGROUP" },
    { new Integer( CT_RECORD_AREA ),        "CT_RECORD_AREA" },
    { new Integer( CT_RECORD_PLOT ),        "CT_RECORD_PLOT" },
    { new Integer( CT_RECORD_TICKLABELS ),  "CT_RECORD_TICKLABELS" },
    { new Integer( CT_RECORD_GRIDLINES ),   "CT_RECORD_GRIDLINES" },
    { new Integer( CT_RECORD_DATALABEL ),   "CT_RECORD_DATALABEL" },
    { new Integer( CT_RECORD_POINT ),       "CT_RECORD_POINT" },
    { new Integer( CT_RECORD_DATASHEET ),   "CT_RECORD_DATASHEET" },
    { new Integer( CT_RECORD_ERRORBAR ),    "CT_RECORD_ERRORBAR" },
    { new Integer( CT_RECORD_UPBARS ),      "CT_RECORD_UPBARS" },
    { new Integer( CT_RECORD_DOWNBARS ),    "CT_RECORD_DOWNBARS" },
    { new Integer( CT_RECORD_HIGHLOWLINES), "CT_RECORD_HIGHLOWLINES" },
    { new Integer( CT_RECORD_DROPLINES ),   "CT_RECORD_DROPLINES" },
    { new Integer( CT_RECORD_VALUERANGE ),  "CT_RECORD_VALUERANGE" },
    { new Integer( CT_RECORD_VALUERANGETITLE), "CT_RECORD_VALUERANGETITLE" },
    { new Integer( CT_RECORD_TRENDLINE ),   "CT_RECORD_TRENDLINE" },
    { new Integer( CT_RECORD_WALLS ),       "CT_RECORD_WALLS" },
    { new Integer( CT_RECORD_FLOOR ),       "CT_RECORD_FLOOR" },
    { new Integer( CT_RECORD_SERIESVALUERANGE ), "CT_RECORD_SERIESVALUERANGE" },
    { new Integer( CT_RECORD_SIGNAL ),      "CT_RECORD_SIGNAL" },
    { new Integer( CT_RECORD_BUTTON ),      "CT_RECORD_BUTTON" },
    { new Integer( CT_RECORD_POINTER ),     "CT_RECORD_POINTER" },
    { new Integer( CT_RECORD_SIZE ),        "CT_RECORD_SIZE" },
    { new Integer( CT_RECORD_USERTABLE ),   "CT_RECORD_USERTABLE" },
    { new Integer( CT_RECORD_USERTABLECELL), "CT_RECORD_USERTABLECELL" },
    { new Integer( CT_RECORD_USERTABLECOLUMN), "CT_RECORD_USERTABLECOLUMN" },
    { new Integer( CT_RECORD_USERTABLERECT),"CT_RECORD_USERTABLERECT" },
    { new Integer( CT_RECORD_UPAREAS),      "CT_RECORD_UPAREAS" },
    { new Integer( CT_RECORD_DOWNAREAS ),   "CT_RECORD_DOWNAREAS" },
    { new Integer( CT_RECORD_NUMBERFORMAT ), "CT_RECORD_NUMBERFORMAT" },
    { new Integer( CT_RECORD_SELECTION ),   "CT_RECORD_SELECTION" },
    { new Integer( CT_RECORD_AXISTITLEUNIT),"CT_RECORD_AXISTITLEUNIT" },
    { new Integer( CT_RECORD_DEFAULTNUMBERFORMATS ), "CT_RECORD_DEFAULTNUMBERFORMATS" },

    { new Integer( CT_RECORD_TITLE ),       "CT_RECORD_TITLE" },

    { new Integer( CT_RECORD_LEGENDEOF ),   "CT_RECORD_LEGENDEOF" },
    { new Integer( CT_RECORD_LEGENDBOF ),   "CT_RECORD_LEGENDBOF" },
    { new Integer( CT_RECORD_LEGEND ),      "CT_RECORD_LEGEND" },
    { new Integer( CT_RECORD_LEGENDENTRIES ),"CT_RECORD_LEGENDENTRIES" },
    { new Integer( CT_RECORD_LEGENDKEY ),   "CT_RECORD_LEGENDKEY" },
    { new Integer( CT_RECORD_LEGENDENTRY ), "CT_RECORD_LEGENDENTRY" }
    };

  /**
   * These two are 0 and 1, the same numbers as CT_DATE_YYYY and CT_DATE_YY, so a stored int shows
   * which one it is only by the field it was read from.
   */
  static final int CT_DATE_WIN = 0;
  static final int CT_DATE_US = 1;

  static final int SC_DEFAULT_COLOR_OFFSET =  0;
  static final int SC_DIALOG_BACKGROUND =  1;
  static final int SC_COMBOBOX_BITMAP =  2;

  /**
   * Exchange types 0 to 18 are a numbering of their own, apart from the record tags and the
   * identifier constants: the series is EXCHANGE_TYPE_SERIES 9, CT_RECORD_SERIES 0x6003 and
   * CT_SERIES 7.
   */
  static final int EXCHANGE_TYPE_AREA = 0;
  static final int EXCHANGE_TYPE_AXIS = 1;
  static final int EXCHANGE_TYPE_AXESGROUP = 2;
  static final int EXCHANGE_TYPE_CHART = 3;
  static final int EXCHANGE_TYPE_DATALABEL = 4;
  static final int EXCHANGE_TYPE_DATATABLE = 5;
  static final int EXCHANGE_TYPE_FLOOR = 6;
  static final int EXCHANGE_TYPE_PLOT = 7;
  static final int EXCHANGE_TYPE_POINT = 8;
  static final int EXCHANGE_TYPE_SERIES = 9;
  static final int EXCHANGE_TYPE_TITLE = 10;
  static final int EXCHANGE_TYPE_TRENDLINE = 11;
  static final int EXCHANGE_TYPE_WALLS = 12;
  static final int EXCHANGE_TYPE_LEGEND = 13;

  static final int EXCHANGE_TYPE_VALUERANGE = 14;
  static final int EXCHANGE_TYPE_SERIESVALUERANGE = 15;

  static final int EXCHANGE_TYPE_BUTTON = 16;

  static final int EXCHANGE_TYPE_USERTABLE = 17;
  static final int EXCHANGE_TYPE_USERTABLECOLUMN = 18;

  /**
   * Every exchange status is negative, OK being -1 and the failure codes going down to -4, so none
   * coincides with an exchange type from 0 to 18.
   */
  static final int EXCHANGE_OK = -1;
  static final int EXCHANGE_MEMORYERROR = -2;
  static final int EXCHANGE_INVALIDINDEX = -3;
  static final int EXCHANGE_INVALIDCIT = -4;


  /**
   * The value-change flags are powers of two from 1 to 16, so a change to both X and Y is 1 | 2 =
   * 3, and adding the radius gives 3 | 16 = 19.
   */
  static final int CT_VALUECHANGE_X = 1;
  static final int CT_VALUECHANGE_Y = 2;
  static final int CT_VALUECHANGE_XTIME = 4;
  static final int CT_VALUECHANGE_YTIME = 8;
  static final int CT_VALUECHANGE_RADIUS = 16;

  // Identifier Constants
  // --------------------

  static final int CT_NONE                = -1;

  /**
   * Element identifiers start at CT_PLOT 0 with CT_NONE -1 for no element; the six axes at 1 to 6
   * follow the group-and-axis formula given at the axis-group values.
   */
  static final int CT_PLOT                = 0;
  static final int CT_PRIMARY_XAXIS       = 1;
  static final int CT_PRIMARY_YAXIS       = 2;
  static final int CT_PRIMARY_ZAXIS       = 3;
  static final int CT_SECONDARY_XAXIS     = 4;
  static final int CT_SECONDARY_YAXIS     = 5;
  static final int CT_SECONDARY_ZAXIS     = 6;

  /**
   * Series, point, label and point label take 7 to 10, directly after the six axes.
   */
  static final int CT_SERIES              = 7;
  static final int CT_POINT               = 8;
  static final int CT_LABEL               = 9;
  static final int CT_POINT_LABEL         = 10;

  static final int CT_XMAJOR_GRID         = 11;
  static final int CT_YMAJOR_GRID         = 12;
  static final int CT_ZMAJOR_GRID         = 13;
  static final int CT_XMINOR_GRID         = 14;
  static final int CT_YMINOR_GRID         = 15;
  static final int CT_ZMINOR_GRID         = 16;

  static final int CT_DROPLINES           = 17;
  static final int CT_SERIESLINES         = 18;
  static final int CT_ERRORBARX           = 19;
  static final int CT_ERRORBARY           = 20;
  static final int CT_HILOLINES           = 21;
  static final int CT_UPBARS              = 22;
  static final int CT_DOWNBARS            = 23;

  /**
   * CT_VALUERANGE (24) and CT_VALUERANGE_TITLE (25) are element identifiers, unrelated to the
   * CT_VALUERANGE_ mode values 0 to 2 that share the prefix.
   */
  static final int CT_VALUERANGE          = 24;
  static final int CT_VALUERANGE_TITLE    = 25;

  static final int CT_TRENDLINE           = 26;
  static final int CT_TRENDLINE_LABEL     = 27;

  static final int CT_TITLE               = 28;

  static final int CT_WALLS               = 29;
  static final int CT_FLOOR               = 30;
  static final int CT_RADARLABELS         = 31;

  static final int CT_DATATABLE           = 32;
  static final int CT_STDDISTRIBUTION     = 33;
  static final int CT_STDDISTRIBUTION_LABEL = 34;
  static final int CT_NOW_LINE            = 35;

  static final int CT_UPAREAS             = 36;
  static final int CT_DOWNAREAS           = 37;

  static final int CT_SERIESVALUERANGE    = 38;
  static final int CT_SIGNAL              = 39;

  static final int CT_USERTABLE           = 40;
  static final int CT_USERTABLECELL       = 41;
  static final int CT_USERTABLECOLUMN     = 42;

  static final int CT_POINTERLABEL        = 43;
  static final int CT_POINTERLABELS       = 44;

  static final int CT_CHARTBUTTON         = 45;
  static final int CT_AXISTITLE           = 46;
  static final int CT_AXISLABELS          = 47;
  static final int CT_AXISTITLEUNIT       = 48;

  /**
   * Value 49 has no identifier, and CT_CHARTAREA stands apart at 50.
   */
  static final int CT_CHARTAREA           = 50;


  /**
   * The legend parts take 99 to 101 and CT_POINT_VALUE follows at 200, each well above the chart
   * elements, so legend parts can be picked out with a check on that small range.
   */
  static final int CT_LEGEND              = 99;
  static final int CT_LEGEND_INDEX        = 100;
  static final int CT_LEGEND_KEY          = 101;

  // Points
  static final int CT_POINT_VALUE         = 200;
};
