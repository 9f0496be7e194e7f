package com.sap.platin.r3.plaf.basic;

import com.sap.platin.r3.control.sapawt.SAPLabelRenderer;

/**
 * SAPLabelUII - Interface which has to be implemented from SAPLabelUI
 * classes.
 */
public interface SAPLabelUII {
    /**
     * Sets up the given label renderer for the given type.
     */
    void setupSAPLabelRenderer(int type, SAPLabelRenderer component);
}
