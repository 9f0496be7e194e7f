package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.util.WdpSize;

/**
 * <p>Implemented by views that have a width.
 *
 */
public interface WdpElementWidthSizeI {

    /**
     * Set the width current value.
     *
     * @param width The width current value
     */
    public void setLocalWidth(WdpSize width);

    /**
     * Get the width current value.
     *
     * @return The width current value
     */
    public WdpSize getLocalWidth();
}
