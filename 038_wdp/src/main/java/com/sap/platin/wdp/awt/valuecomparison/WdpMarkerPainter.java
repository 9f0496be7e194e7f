/*
 * Label whose UI delegate is looked up under the WdpMarkerPainterUI class ID; the constructor
 * hands that delegate the value comparison to draw.
 */
package com.sap.platin.wdp.awt.valuecomparison;

import com.sap.platin.wdp.awt.WdpValueComparison;
import com.sap.platin.wdp.plaf.ur.WdpMarkerPainterUI;

import javax.swing.JLabel;

public class WdpMarkerPainter extends JLabel {

	private static final String uiClassID = "WdpMarkerPainterUI";

	public String getUIClassID() {
		return uiClassID;
	}

	WdpMarkerPainter(WdpValueComparison valueComparsion) {
		// The cast requires the installed delegate to be a WdpMarkerPainterUI.
		WdpMarkerPainterUI ui = (WdpMarkerPainterUI) getUI();
		ui.setValueComparison(valueComparsion);
	}
}
