/*
 * View contract that a Tray configures during setup; the Tray reads isExpanded back after editor
 * sync and when a state change fires its toggle event.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TrayDesign;
import com.sap.platin.wdp.control.Core.AccessKeyViewI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

/**
 * Tray interface.
 */
public interface TrayViewI extends ScrollContainerViewI, WdpStateChangedSourceI, AccessKeyViewI {
    public void setExpanded(boolean b);
    public boolean isExpanded();
    public void setDesign(TrayDesign d);
    public void setEnabled(boolean b);
    public void setExpandable(boolean b);
    public void setContentPadding(boolean b);
}
