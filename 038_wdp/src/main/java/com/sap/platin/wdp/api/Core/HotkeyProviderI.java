package com.sap.platin.wdp.api.Core;

/**
 * Interface HotkeyProviderI
 * MIXIN TYPE
 * Marker Interface to identify components that allow to provide hotkeys.
 */
public interface HotkeyProviderI {
    /**
     * Returns the hotkey this component offers.
     */
    Hotkey getWdpHotkey();
}
