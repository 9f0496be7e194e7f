/*
 * Adds setters for the metric type and for the four custom sizes, taken in the order base width,
 * base height, table base height and table row height.
 */
package com.sap.platin.base.util;

/**
 * Interface for providing custom-metric specific functions.
 * 
 */
public interface CustomMetricFunctionsI 
  extends GuiMetricI, CustomMetricI
{
	public void setMetricType(MetricType aMetricType);
	public void setCustomMetricData(int aCustomBaseWidth, int aCustomBaseHeight, int aCustomTableBaseHeight, int aCustomTableRowHeight);

}
