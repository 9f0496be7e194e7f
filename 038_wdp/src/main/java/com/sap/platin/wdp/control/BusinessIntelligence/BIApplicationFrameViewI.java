/*
 * View contract for the frame, combining UI element behavior with width and height sizing.
 */
package com.sap.platin.wdp.control.BusinessIntelligence;

import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementSizesI;

public interface BIApplicationFrameViewI
    extends UIElementViewI, WdpElementSizesI
{
}
