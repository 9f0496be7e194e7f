package com.sap.components.controls.chart;

/**
 * Data port roles. BOTH is X and Y together (1 | 2 = 3).
 */
interface IChartDataTypes
{
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/IChartDataTypes.java#1 $";

  /**
   * DataPort not added yet (default)
   */
  public final static int NONE = 0;

  /**
   * DataPort is x-type
   */
  public final static int X = 1;

  /**
   * DataPort is y-type
   */
  public final static int Y = 2;

  /**
   * DataPort is both x- and y-type.
   */
  public final static int BOTH = 3;
  
  /**
   * DataPort contains histogram data
   */
  public final static int HISTO = 4;
  
  /**
   * DataPort contains portfolio data
   */
  public final static int PORTFOLIO = 6;
}
