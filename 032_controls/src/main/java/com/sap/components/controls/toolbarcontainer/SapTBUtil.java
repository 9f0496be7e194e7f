/*
 * Resolves a toolbar component's icon string to a Swing Icon through the component's GUI service;
 * null or strings not starting with "@" give null.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.components.util.IconUtil;

import javax.swing.Icon;

public class SapTBUtil {

	/**
	 * reads "icon" property and returns Icon.
	 * @return Icon 
	 */
	static public Icon getIcon(SapTBComponentI comp) {
		Icon icon = null;
		String iconStr = comp.getIconAbap();
		if (iconStr != null && iconStr.startsWith("@")) {
			icon = IconUtil.getIcon(comp.getGuiService(), iconStr);
		}
		return icon;
	}
}
