package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.LegendBase;
import com.sap.platin.wdp.util.WdpSize;

/**
 * A legend: its items are laid out in colCount columns.
 */
public class Legend extends LegendBase
{

  /**
   * Setup the legend view.
   *
   * @param c the view of the legend
   */
  protected void setupComponentImpl(Object c)
  {
    // A null view is skipped before the base setup.
    if (c == null)
    {
      return;
    }
    super.setupComponentImpl(c);
    if (c instanceof LegendViewI)
    {
      LegendViewI view = (LegendViewI) c;
      // The items are laid out in this many columns.
      view.setColumnCount(getWdpColCount());
      view.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
    }
  }

}
