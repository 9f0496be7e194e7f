/*
 * Panel with no layout manager that lays a marker painter over its whole area and a value painter
 * near its bottom, both sharing one value comparison. init must run before layout or sizing,
 * because doLayout and getPreferredSize use the painters it creates; the no-argument constructor
 * leaves them unset.
 */
package com.sap.platin.wdp.awt.valuecomparison;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.awt.WdpValueComparison;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class WdpValuePanel extends JPanel {
	WdpValueComparison mValueComparsion;
	WdpValuePainter mValuePainter;
	WdpMarkerPainter mMarkerPainter;

	public WdpValuePanel(WdpValueComparison valueComparsion) {
		init(valueComparsion);
	}

	public WdpValuePanel() {
		;
	}

	public void init(WdpValueComparison valueComparsion) {
		mValueComparsion = valueComparsion;
		setOpaque(false);
		mValuePainter = new WdpValuePainter(valueComparsion);
		mValuePainter.setText(" ");
		mMarkerPainter = new WdpMarkerPainter(valueComparsion);

		setLayout(null);
		// Swing paints the component at index 0 last, so the marker is drawn over the value
		// painter.
		add(mMarkerPainter);
		add(mValuePainter);
	}

	public void update() {
		mValuePainter.revalidate();
	}

	public void setValueComparsion(WdpValueComparison valueComparsion) {
		mValueComparsion = valueComparsion;
	}

	public WdpValueComparison getValueComparsion() {
		return mValueComparsion;
	}

	public void doLayout() {
		Dimension valuePainterPrefDim = mValuePainter.getPreferredSize();

		super.doLayout();

		// The value painter's bottom edge sits markerBottomOffset above the panel's bottom: height
		// 30, offset 4 and preferred height 12 give y = 14.
		mValuePainter.setBounds(
			0,
			getHeight() - UIManager.getInt("Ur.ValueComparison.markerBottomOffset") - valuePainterPrefDim.height,
			valuePainterPrefDim.width,
			valuePainterPrefDim.height);

		mMarkerPainter.setBounds(0, 0, getWidth(), getHeight());
	}
	public int getValuePainterHeightHeight() {
		return mValuePainter.getHeight();
	}

	public Dimension getMinimumSize() {
		Dimension retValue;

		retValue = super.getMinimumSize();
		return retValue;
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
	}

	public Dimension getPreferredSize() {
		Dimension retValue;
		Dimension valuePainterPrefDim;
		int topOffset = UIManager.getInt("Ur.ValueComparison.markerTopOffset");
		int bottomOffset = UIManager.getInt("Ur.ValueComparison.markerBottomOffset");

		valuePainterPrefDim = mValuePainter.getPreferredSize();

		// If the value painter plus the bottom offset is already taller than the neutral marker
		// icon, the top offset is dropped: 4 + 12 = 16 against a 14-pixel icon sets topOffset to
		// 0. The height is 0 when neither box nor bar value is positive.
		if (bottomOffset + valuePainterPrefDim.height > ResManager.getIcon(this,
			"Ur.ValueComparison.markerNeutralIcon").getIconHeight()) {
			topOffset = 0;
		}

		retValue =
			new Dimension(
				valuePainterPrefDim.width,
				(mValueComparsion.getCalcBoxValue() <= 0 && mValueComparsion.getCalcBarValue() <= 0)
					? 0
					: topOffset + bottomOffset + valuePainterPrefDim.height);
		return retValue;
	}
}
