package com.sap.platin.wdp.control.Standard;

/**
 * MenuSeparatorViewI Interface for the view controller of the MenuSeparator
 *
 */
public interface MenuSeparatorViewI extends MenuItemViewI {
}
