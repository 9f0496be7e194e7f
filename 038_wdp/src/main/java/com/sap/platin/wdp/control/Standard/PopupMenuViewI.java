package com.sap.platin.wdp.control.Standard;

/**
 * Provides a PopupMenu to the associated view.
 */
public interface PopupMenuViewI {
    /**
     * True when a menu is attached to the component.
     */
    public void setPopupMenuFlag(boolean flag);
    
    public boolean hasPopupMenu();
}
