/*
 * Integer codes for the kinds of chart element, from the whole chart (0) to data labels (14).
 */
package com.sap.components.controls.chart;

interface IChartTypes
{
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/IChartTypes.java#1 $";
  
  /**
   * Equals the number of codes below, which run without gaps from 0 to 14, so it can size an array
   * indexed by these codes.
   */
  static final int TYPE_NUMBER = 15;
  
  static final int CHART = 0;
  static final int TITLE = 1;
  static final int AREA = 2;
  static final int LEGEND = 3;
  static final int DATATABLE = 4;
  static final int PLOT = 5;
  static final int PRIM_X_AXIS = 6;
  static final int PRIM_Y_AXIS = 7;
  static final int SEC_X_AXIS = 8;
  static final int SEC_Y_AXIS = 9;
  
  static final int SERIES = 10;
  static final int VALUE_RANGE_X = 11;
  static final int VALUE_RANGE_Y = 12;
  static final int POINT = 13;
  
  static final int DATA_LABEL = 14; 
  
}
