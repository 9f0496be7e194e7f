/*
 * Copies text, visibility, framework semantics and tooltip onto a legend item view, tracing each
 * setup call under the LEGEND key. A null view returns after the trace, and a view of another type
 * receives only the base setup.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.FrameworkLegendItemBase;

public class FrameworkLegendItem extends FrameworkLegendItemBase
{
  public FrameworkLegendItem()
  {
    // Delegate caching is switched off for every instance.
    setCacheDelegate(false);
  }
  
  
  protected void setupComponentImpl(Object c)
  {
    if (T.race("LEGEND"))
    {
      T.race("LEGEND", "FrameworkLegendItem.setupComponentImpl(Object c)");
    }

    if (c == null)
    {
      return;
    }
    super.setupComponentImpl(c);

    if (!(c instanceof FrameworkLegendItemViewI))
    {
      return;
    }

    FrameworkLegendItemViewI comp = (FrameworkLegendItemViewI)c;

    comp.setText(getWdpText());
    comp.setVisible(isWdpVisible());
    comp.setWdpFrameworkSemantics(getWdpFrameworkSemantics());
    comp.setToolTipText(getWdpTooltip());
  }
  
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/FrameworkLegendItem.java#1 $";

}
