/*
 * View contract for a menu radio button. The controller sets both setEnabled and setWdpEnabled
 * from one flag, plus text, direction and selection, and reads selection back.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.awt.WdpEnabledI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

/**
 * MenuRadioButtonViewI Interface for the view controller of the MenuRadioButton.
 *
 */
public interface MenuRadioButtonViewI extends MenuItemViewI, WdpStateChangedSourceI, WdpEnabledI {
	void setEnabled(boolean enabled);

	void setText(String text);

	void setTextDirection(TextDirection textDirection);

	void setSelected(boolean selected);

	boolean isSelected();
}
