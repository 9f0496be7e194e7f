package com.sap.platin.wdp.control.usability;

import java.awt.Container;

/**
 * This interface provides an API that allows to catch events that are intended for a popup and relays them to its responsible and belonging Container.
 * To be used only with AWT popups, technical or UIE popups!
 * @see HotKeyComponentI
 */
public interface HotKeyDelegatingPopup 
{
    /**
     * 
     * @return the belonging container for this popup
     */
    public Container getHotKeyContainer();
}
