/*
 * Groups the constants used in conversion: a display attribute offset, two scale identifiers, the
 * kinds of conversion exception and the kinds of enumeration.
 */
package com.sap.components.controls.chart;

interface IConversionConstants
{
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/IConversionConstants.java#1 $";
 
  static final int CO_R3_DISPLAY_ATTR_OFFSET = 500;
  
  /**
   * These scale identifiers are strings, not ints, so compare them with equals.
   */
  static final String MINOR_SCALE = "1";
  static final String MAJOR_SCALE = "2";
  
  /**
   * Exception kinds run without gaps from 0 (none) to 12.
   */
  static final int CONV_EXCEPTION_NONE = 0;
  static final int CONV_EXCEPTION_RGBCOLOR = 1;
  static final int CONV_EXCEPTION_TF_UNDERLINE = 2;
  static final int CONV_EXCEPTION_EOL = 3;
  static final int CONV_EXCEPTION_ENUM = 4;
  static final int CONV_EXCEPTION_COVERING = 5;
  static final int CONV_EXCEPTION_EVENTS = 6;
  static final int CONV_EXCEPTION_AXIS_RANGE = 7;
  static final int CONV_EXCEPTION_INTERIOR_STYLE = 8;
  static final int CONV_EXCEPTION_FONTNAME = 9;
  
  static final int CONV_EXCEPTION_LEGEND_POS = 10;
  static final int CONV_EXCEPTION_SERIES_DATA_LABEL = 11;
  static final int CONV_EXCEPTION_POINT_DATA_LABEL = 12;
  
  /**
   * Enumeration kinds start at 1 and run without gaps to 13; their values overlap the exception
   * kinds, so a value alone does not show which set it belongs to.
   */
  static final int CO_ENUM_LSTYLE = 1;
  static final int CO_ENUM_PLT_ID = 2;
  static final int CO_ENUM_SCALESTYLE = 3;
  static final int CO_ENUM_AXIS_RANGE = 4;
  static final int CO_ENUM_INTERSEC_PT = 5;
  static final int CO_ENUM_TICK_MARK = 6;
  static final int CO_ENUM_MARKER_STYLE = 7;
  static final int CO_ENUM_TIMEBAR_UNIT = 8;
  static final int CO_ENUM_TICK_MARK_LABEL = 9;
  static final int CO_ENUM_CHART_TYPE = 10;
  static final int CO_ENUM_LEGEND_POS = 11;
  static final int CO_ENUM_FT_WEIGHT = 12;
  static final int CO_ENUM_VERT_ALIGN = 13;
  
}
