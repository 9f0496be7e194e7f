/*
 * Supplies component colors through a lazily created shared instance. The static getColor reaches
 * that instance and delegates the lookup to UIUtils, while the border and icon lookups return
 * null.
 */
package com.sap.platin.base.util;

import com.sap.componentServices.systemResources.SystemResourcesI;
import com.sap.plaf.common.UIUtils;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.Border;

public class GuiSystemResource implements SystemResourcesI {


	// the singleton instance of this class.
	private static GuiSystemResource mSystemResourceInstance = null;


	/**
	 * Only the first object constructed becomes the shared instance; later objects can still be
	 * used directly but are never registered.
	 */
	public GuiSystemResource() {
		if (mSystemResourceInstance == null) {
			mSystemResourceInstance = this;
		}
	}

	public static Color getColor(JComponent comp, String key) {
		return GuiSystemResource.getSystemResourceInstance().getSystemColor(comp, key);
	}

	/**
	 * Constructing an object here registers it through the constructor, so the field is non-null
	 * by the time it is returned.
	 */
	private static GuiSystemResource getSystemResourceInstance() {
		if (mSystemResourceInstance == null) {
			new GuiSystemResource();
		}
		return mSystemResourceInstance;
	}


	public Color getSystemColor(JComponent comp, String key) {
      return UIUtils.getColor(comp, key);
	}

	public Border getSystemBorder(JComponent comp, String key) {
        return null;
	}
	
	public Icon getSystemIcon(JComponent comp, String key) {
        return null;
	}
}
