package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.AccessKeyViewI;

/**
 * Interface is needed by models to get/set accessor on the view side.
 */
public interface ToggleLinkViewI extends AbstractToggleViewI,
         AccessKeyViewI {
 
    /**
     * Receives the model text on every setup.
     */
    public void setText(String text);
}
