package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova implementation of the UI of the trees shown in a tree table ("TreeTableUI").
 */
public class NovaTreeTableUI extends NovaTreeUI {

	/**
	 * Each component gets its own instance rather than a shared one.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new NovaTreeTableUI();
	}
}
