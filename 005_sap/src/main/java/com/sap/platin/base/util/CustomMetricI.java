package com.sap.platin.base.util;

/**
 * In order to read and set custom metric data programmatically through the 
 * <em>platin.properties</em> Parameter <code>com.sap.platin.misc.GuiMetricData</code>, 
 * this interface has to be implemented. 
 * 
 */
public interface CustomMetricI
  
{

  
  /**
   * Defines the metric type.
   * 
   * @return metric type
   * @see MetricType
   */
  
  public MetricType getMetricType();

  /**
   * Defines the base height for dialogs etc. in pixel.
   * 
   * @return base height in pixel
   */
  
  public int getCustomBaseHeight();
  
  
  /**
   * Defines the base width for dialogs etc. in pixel.
   * 
   * @return base width in pixel
   */
  
  public int getCustomBaseWidth();

  /**
   * Defines the base height for tables (also grid controls) in pixel.
   * 
   * @return the base height in pixel
   */
  
  public int getCustomTableBaseHeight();
  
  /**
   * Defines the height of each line in tables (also in grid controls).
   * 
   * @return the height of each line in pixel
   */
  
  public int getCustomTableRowHeight();
  
}
