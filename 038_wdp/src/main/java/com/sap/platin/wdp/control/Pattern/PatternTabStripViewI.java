/*
 * View contract for PatternTabStrip, whose setup passes the selected tab's shortId and the hot-key
 * flag; state-change events come back through WdpStateChangedSourceI.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.control.Core.HotKeyCatcherViewI;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

public interface PatternTabStripViewI extends UIElementViewI, WdpStateChangedSourceI, HotKeyCatcherViewI {
 /**
  * Set the shortId of the selected tab
  */
 public void setSelectedTab(String tabId);
}
