/*
 * Nova list delegate whose only change is the font lookup, which uses the WdpNovaUtilities prefix
 * followed by "List.font".
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaListUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class WdpNovaListUI extends NovaListUI {

	public WdpNovaListUI() {
		super();
	}
    
	public static ComponentUI createUI( JComponent c ) {
		return new WdpNovaListUI();
	}
    
	protected String getFontPrefix() {
		return WdpNovaUtilities.getFontPrefix();
	}
    
	protected String getFontName() {
		return getFontPrefix() + "List.font";
	}

}
