package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * PatternTabViewI
 */
public interface PatternTabViewI extends UIElementViewI{

    /**
     * Set renderer title
     *
     */
    public void setTitle(String title);

}
