package com.sap.platin.wdp.control.Core;

/**
 * <p>Interface for access key.</p>
 *
 */
public interface AccessKeyViewI
{

    /**
     * <p>Set the access key enablement state.</p>
     *
     * @param enabled True for enabled, false for disabled state.
     */
    public void setAccessKeyEnabled(boolean enabled);
}
