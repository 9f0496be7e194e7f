/*
 * A label that recomputes its tooltip on every setBounds call.
 */
package com.sap.components.util.awt;

import com.sap.platin.base.awt.swing.BasicJLabel;

import java.awt.Dimension;

public class TooltipLabel extends BasicJLabel {

	public TooltipLabel() {
		super();
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		
		setuplabelToolTip();		
	}

	private void setuplabelToolTip() {
		Dimension size = this.getSize();
		// A zero width leaves the tooltip as it is.
		if (size.width == 0)
			return;
		String tt = getToolTipText();
		Dimension pref = this.getPreferredSize();
		// When the label is narrower than its preferred width, the full text becomes the tooltip.
		// Otherwise the current tooltip is set again.
		if (size.width < pref.width) {
			tt = this.getText();
		}
		this.setToolTipText(tt);
	}
}
