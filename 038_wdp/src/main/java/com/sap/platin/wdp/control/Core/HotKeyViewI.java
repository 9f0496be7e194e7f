package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.api.Core.Hotkey;

/**
 * <p>Interface for the hotkey assignment.</p>
 *
 */
public interface HotKeyViewI
{
    /**
     * Set the hotkey of the view.
     */
    public void setHotKey(Hotkey hotKey);
}
