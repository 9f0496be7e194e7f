/*
 * View contract for a menu check box: the controller sets text, direction and checked state, and
 * reads the checked state back after edits.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.awt.WdpEnabledI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

/**
 * <code>MenuCheckBoxViewI</code> Interface for the view controller of the MenuCheckBox
 *
 */
public interface MenuCheckBoxViewI extends MenuItemViewI, WdpStateChangedSourceI, WdpEnabledI {
	void setText(String text);
	void setTextDirection(TextDirection textDirection);
	void setChecked(boolean checked);
	boolean isChecked();
}
