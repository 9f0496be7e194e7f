/*
 * A listener is set up from a ResolutionInfo and reports its window root.
 */
package com.sap.platin.wdp.dmgr;

import com.sap.platin.wdp.control.WindowRootI;

public interface WdpValueChangedListenerI {
  void setupComponent(ResolutionInfo info);
  WindowRootI getWindowRoot();
}
