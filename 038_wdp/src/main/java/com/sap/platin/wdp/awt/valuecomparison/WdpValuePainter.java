/*
 * Label registered under the WdpValuePainterUI class ID that carries a value comparison for its UI
 * delegate and takes its preferred width from it.
 */
package com.sap.platin.wdp.awt.valuecomparison;

import com.sap.platin.wdp.awt.WdpValueComparison;

import java.awt.Dimension;

import javax.swing.JLabel;

public class WdpValuePainter extends JLabel { 
	
  public final static String __PerforceId = "$Id";
	
	private WdpValueComparison mValueComparison;
	private static final String uiClassID = "WdpValuePainterUI";

	public WdpValuePainter(WdpValueComparison valueComparsion) {
		init(valueComparsion);
	}

	public void init(WdpValueComparison valueComparsion) {
		mValueComparison = valueComparsion;
	}

	public String getUIClassID() {
		return uiClassID;
	}

	public Dimension getPreferredSize() {
		Dimension retValue;

		retValue = super.getPreferredSize();
		// Keeps the height the label computes from its font and text, but uses the comparison's
		// calculated width truncated to int.
		retValue = new Dimension((int) mValueComparison.getCalcWidth(), retValue.height);
		return retValue;
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
	}

	public Dimension getMinimumSize() {
		Dimension retValue;

		retValue = super.getMinimumSize();
		return retValue;
	}
	public WdpValueComparison getValueComparison() {
		return mValueComparison;
	}
	
	/**
	 * Returns the same field as getValueComparison.
	 */
	public WdpValueComparison getValueComparsion() {
		return mValueComparison;
	} 
}
