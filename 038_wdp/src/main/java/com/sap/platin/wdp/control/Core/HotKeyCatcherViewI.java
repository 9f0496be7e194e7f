package com.sap.platin.wdp.control.Core;

/**
 * Interface to control hotkey catching of a view.
 */
public interface HotKeyCatcherViewI
{
    /**
     * set hotkey catching on or off
     * @param enabled true to enable hotkey catching
     */
    public void setHotKeyCatchingEnabled(boolean enabled);
}
