/*
 * Portal iframe control that takes its properties from PortalIFrameBase and joins the
 * WdpLifeCycleI protocol; each of its two lifecycle callbacks only reports an error to the trace
 * through T.raceError.
 */
package com.sap.platin.wdp.control.EpInternal;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.EpInternal.PortalIFrameBase;
import com.sap.platin.wdp.control.WdpLifeCycleI;

public class PortalIFrame extends PortalIFrameBase implements WdpLifeCycleI
{
  public void lifeCycle(boolean creation)
  {
    // should raise race error
    T.raceError("PortalIFrame.lifeCycle() not implemented yet");
  }

  public void startLifeCycle()
  {
    // should raise race error
    T.raceError("PortalIFrame.startLifeCycle() not implemented yet");
  }
}
