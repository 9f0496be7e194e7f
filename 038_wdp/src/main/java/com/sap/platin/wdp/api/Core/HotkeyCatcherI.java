package com.sap.platin.wdp.api.Core;

/**
 * Interface HotkeyCatcherI
 * MIXIN TYPE
 * Marker Interface to identify components that allow to receive hotkeys.
 */
public interface HotkeyCatcherI {
    /**
     * True when the component wants to receive hotkeys.
     */
    boolean isWdpHandleHotkeys();
}
