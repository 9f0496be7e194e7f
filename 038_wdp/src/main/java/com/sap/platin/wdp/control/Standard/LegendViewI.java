package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.util.WdpSize;

/**
 * View side of Legend: its items are laid out in columns.
 */
public interface LegendViewI
{
  /**
   * Number of columns the legend items are laid out in.
   */
  public void setColumnCount(int columns);

  public void setLocalWidth(WdpSize width);
}
