package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.util.WdpSize;

/**
 * <p>Implemented by views that have both a width and a height.
 *
 *
 */
public interface WdpElementSizesI extends WdpElementWidthSizeI
{
    /**
     * Set the height current value.
     *
     * @param height The height current value
     */
    public void setLocalHeight(WdpSize height);

    /**
     * Get the height current value.
     *
     */
    public WdpSize getLocalHeight();
}
