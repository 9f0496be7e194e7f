package com.sap.platin.wdp.api.Core;

/**
 * Interface AccessKeyProviderI
 * TYPE INFO
 * Marker Interface to identify components that allow to provide accesskeys.
 */
public interface AccessKeyProviderI {
    /**
     * Switches access key support for this component on or off.
     */
    void setWdpActivateAccessKey(boolean wdpActivateAccessKey);

    /**
     * Reports the value last set through setWdpActivateAccessKey.
     */
    boolean isWdpActivateAccessKey();
}
