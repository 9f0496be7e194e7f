/*
 * View contract for a button row: a UI element view with width sizing.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;

public interface ButtonRowViewI extends UIElementViewI, WdpElementWidthSizeI
{
    
    
}
