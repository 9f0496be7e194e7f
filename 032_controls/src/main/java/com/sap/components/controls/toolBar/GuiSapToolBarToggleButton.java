/*
 * Toggle-button variant. The group id lives on the linked button, and the icon accessors go
 * through the wrapper's stored icon string. The flushing and icon-right flags are only held in
 * fields here.
 */
package com.sap.components.controls.toolBar;

import com.sap.components.controls.toolBar.buttons.SapTBCLToggleButton;
import com.sap.platin.r3.api.GuiRadioButtonAutoI;
import com.sap.platin.r3.control.GuiRadioButtonI;
import com.sap.platin.r3.control.GuiToggleButtonI;

public class GuiSapToolBarToggleButton extends GuiSapToolBarComponent
						   implements GuiToggleButtonI, GuiRadioButtonI, GuiRadioButtonAutoI {
	protected boolean mFlushing = false;
	private boolean mIconRight = false;

	public GuiSapToolBarToggleButton(SapToolBar tb, String id) {
		super(tb, id);
	}

	@Override
	public int getGroupId() {
		// Needs a linked button; setGroupId also needs that button to be a SapTBCLToggleButton for
		// its cast to hold.
		return getAWTComponentImpl().getGroupId();
	}

	public void setGroupId(int _groupId) {
		((SapTBCLToggleButton)getAWTComponentImpl()).setGroupId(_groupId);
	}

	@Override
	public String getPersonasType() {return "GuiToggleButton";}

	public String getIcon() {return getIconString();}

	public void setIcon(String _icon) {super.setIconString(_icon);}

	public boolean isFlushing() {return mFlushing;}

	public void setFlushing(boolean _flushing) {mFlushing = _flushing;}

	public boolean isIconRight() {return mIconRight;}

	public void setIconRight(boolean _iconRight) {mIconRight = _iconRight;}

	@Override
	public void setupComponent() {
		super.setupComponent();
	}

}
