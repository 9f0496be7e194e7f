/*
 * Drop-down variant of the toolbar wrapper. Split mode, menu opening and the icon are read from
 * and written to the linked SapTBCLToolbarDropMenuButton, whereas the Fiori settings and the
 * accelerator live only in fields here and are not pushed to the button.
 */
package com.sap.components.controls.toolBar;

import com.sap.components.controls.toolBar.buttons.SapTBCLButtonI;
import com.sap.components.controls.toolBar.buttons.SapTBCLToolbarDropMenuButton;
import com.sap.platin.r3.api.GuiButtonProxyI;
import com.sap.platin.r3.control.GuiDropDownButtonI;

public class GuiSapToolBarDropDown extends GuiSapToolBarComponent implements GuiDropDownButtonI, GuiButtonProxyI {

	protected int mAccelerator = 0;
	private boolean mFioriActiveView = false;
	private boolean mFioriShowIcon = true;
	private int mFioriUsage = 0;

	public GuiSapToolBarDropDown(SapToolBar tb, String id) {
		super(tb, id);
	}

	/**
	 * Any linked button that is not a drop-down menu button reports false.
	 */
	public boolean isSplit() {
 		SapTBCLButtonI comp = getAWTComponentImpl();
		boolean ret = (comp instanceof SapTBCLToolbarDropMenuButton) ?
			((SapTBCLToolbarDropMenuButton)comp).isDropDownType() : false;
 		return ret;
	}

	/**
	 * setupType runs only when the requested value differs from the current one, and only for a
	 * drop-down menu button.
	 */
	public void setSplit(boolean split) {
		boolean oldSplit = isSplit();
		if (split != oldSplit) {
			SapTBCLButtonI comp = getAWTComponentImpl();
			if (comp instanceof SapTBCLToolbarDropMenuButton) {
				((SapTBCLToolbarDropMenuButton)comp).setupType(split);
			}
		}
	}

	@Override
	public String getPersonasType() {return "GuiDropDownButton";}

	/**
	 * An unchangeable button ignores the call.
	 */
	public void openMenu() {
		if (isChangeable()) {
			getAWTComponentImpl().pressContextButton();
		}
	}

	public int getFioriUsage() {return mFioriUsage;}

	public void setFioriUsage(int _fioriUsage) {mFioriUsage = _fioriUsage;}

	public boolean isFioriActiveView() {return mFioriActiveView;}

	public void setFioriActiveView(boolean _fioriActiveView) {mFioriActiveView = _fioriActiveView;}

	public boolean isFioriShowIcon() {return mFioriShowIcon;}

	public void setFioriShowIcon(boolean _fioriShowIcon) {mFioriShowIcon = _fioriShowIcon;}

	/**
	 * Both icon accessors go straight to the linked button, bypassing the wrapper's stored icon
	 * string.
	 */
	public String getIcon() {
		SapTBCLButtonI comp = getAWTComponentImpl();
		return comp.getIconString();
	}

	public void setIcon(String _icon) {
		SapTBCLButtonI comp = getAWTComponentImpl();
		comp.setIconString(_icon);
	}

	public int getAccelerator() {return mAccelerator;}

	public void setAccelerator(int _accelerator) {mAccelerator = _accelerator;}

}
