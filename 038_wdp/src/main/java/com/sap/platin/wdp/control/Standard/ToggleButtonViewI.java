package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;

/**
 * Interface is needed by models to get/ set accessor on the view side.
 */
public interface ToggleButtonViewI extends AbstractToggleButtonViewI, WdpElementWidthSizeI {
 
}
