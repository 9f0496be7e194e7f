/*
 * A plain JToolBar subclass that only forwards to the default constructor.
 */
package com.sap.platin.wdp.awt.swing;

import javax.swing.JToolBar;

public class WdpJToolBar extends JToolBar {
    
	public WdpJToolBar() {
		super();
	}
    
}
