/*
 * View contract for a menu action item. On top of menu-item visibility, state-change source,
 * enabled flag and hotkey, it takes an icon, text and text direction.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.awt.WdpEnabledI;
import com.sap.platin.wdp.control.Core.HotKeyViewI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import javax.swing.Icon;

/**
 * MenuActionItemViewI Interface for the view controller of the MenuActionItem
 *
 */
public interface MenuActionItemViewI extends MenuItemViewI, WdpStateChangedSourceI, WdpEnabledI, HotKeyViewI {

	void setIcon(Icon icon);

	void setText(String text);

	void setTextDirection(TextDirection textDirection);
}
