package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova implementation of the desktop icon UI.
 */
public class NovaDesktopIconUI extends SynthDesktopIconUI {

	/**
	 * Every desktop icon gets its own UI instance; the component argument is not used.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new NovaDesktopIconUI();
	}
}
