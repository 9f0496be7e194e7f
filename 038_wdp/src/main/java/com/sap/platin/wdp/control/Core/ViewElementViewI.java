package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.control.WdpComponentViewI;

/**
 * <p>View interface for view elements.</p>
 *
 */
public interface ViewElementViewI extends WdpComponentViewI {
}
