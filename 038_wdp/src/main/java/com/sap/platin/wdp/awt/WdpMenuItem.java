package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.MenuItemViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.util.WdpUtilities;

import javax.swing.JMenuItem;

/**
 * Menu item of a Web Dynpro menu. The item is enabled only while its Web Dynpro enabled state
 * is set too.
 */
public class WdpMenuItem extends JMenuItem implements MenuItemViewI, WdpEnabledI, WdpResetI
{
	// UI class-ID
	private static final String uiClassID = "WdpMenuItemUI";

	private boolean mWdpEnabled = true;

	public WdpMenuItem()
	{
		// Syncs the Swing enabled state with the initial value true.
		setWdpEnabled(mWdpEnabled);
	}

	public String getUIClassID() {
		return uiClassID;
	}

	public void setEnabled(boolean b) {
		// Swing enabled only while both the request and the Web Dynpro state are true, so enabling
		// a Web Dynpro disabled item keeps it disabled.
		super.setEnabled(b && mWdpEnabled);
	}

	public void setWdpEnabled(boolean enabled)
	{
		boolean oldValue = mWdpEnabled;
		mWdpEnabled = enabled;
		WdpUtilities.setSwingEnableState(this, enabled, oldValue);
	}

	public boolean isWdpEnabled()
	{
		return mWdpEnabled;
	}

	public Object getResponsibleContainer(Object awtC, Object constraints) {
		if (!(awtC instanceof java.awt.Component)) {
			return null;
		}
		// Any component is accepted, whatever the constraints.
		return this;
	}

	public void reset()
	{
		// Must precede setEnabled: with the flag still false the override would keep the item
		// disabled.
		mWdpEnabled = true;
		setEnabled(true);
	}

	public void reset(WdpComponent component)
	{
		reset();
	}
}
