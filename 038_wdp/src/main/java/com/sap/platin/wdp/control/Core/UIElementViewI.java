/*
 * Contract every UI element view meets: tooltip text and visibility, plus enablement and
 * view-element behavior from the extended interfaces.
 */
package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.WdpEnabledI;

/**
 * <p>View interface for ui elements.</p>
 *
 */
public interface UIElementViewI 
    extends ViewElementViewI, WdpEnabledI {

    void setToolTipText(String p0);
    void setWdpVisible(Visibility visibility);
    Visibility getWdpVisible();
    String getToolTipText();
}
