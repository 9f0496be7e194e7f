package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.WindowViewElementBase;

/**
 * The WindowViewElement UIElement.
 */
public class WindowViewElement extends WindowViewElementBase {

    /**
     * WindowViewElements do not handle hotkeys; a call is traced as a warning.
     */
    public boolean isWdpHandleHotkeys() {
        // Always false, so hotkeys are never handled here; each call leaves a warning in the
        // trace.
        T.raceWarning("WindowViewElement.isWdpHandleHotkeys() called. Please check why its called"); 
        return false;
    }

}
