package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.util.WdpSize;

/**
 * <p>View interface for ui element containers.</p>
 *
 */
public interface UIElementContainerViewI 
    extends UIElementViewI, WdpElementSizesI
{
    /**
     * A null layout is passed during cleanup to detach the current one.
     */
    public void setupLayout(Layout layout);
    @Override
    public WdpSize getLocalWidth();
}
