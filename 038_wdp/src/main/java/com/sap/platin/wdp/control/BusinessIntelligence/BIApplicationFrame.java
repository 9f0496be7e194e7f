/*
 * Adds the lifecycle callbacks to the generated frame base class; each callback only writes a
 * message to the error trace, so creation and start have no other effect.
 */
package com.sap.platin.wdp.control.BusinessIntelligence;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.BusinessIntelligence.BIApplicationFrameBase;
import com.sap.platin.wdp.control.WdpLifeCycleI;

public class BIApplicationFrame extends BIApplicationFrameBase implements WdpLifeCycleI
{
    @Override
    public void lifeCycle(boolean creation)
    {
        T.raceError("BIApplicationFrame.lifeCycle() not implemented yet");
    }

    @Override
    public void startLifeCycle()
    {
        T.raceError("BIApplicationFrame.startLifeCycle() not implemented yet");
    }
}
