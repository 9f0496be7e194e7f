/*
 * Client view contract for the contextual panel, combining UI element and width-size capabilities.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;

public interface ContextualPanelViewI 
extends UIElementViewI, WdpElementWidthSizeI
{}
