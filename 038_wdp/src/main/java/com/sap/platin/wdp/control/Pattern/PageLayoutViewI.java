/*
 * Client view contract for the page layout, joining view-element and reset capabilities.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.control.Core.ViewElementViewI;

public interface PageLayoutViewI
extends ViewElementViewI, WdpResetI
{}
