package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeGroup;
import com.briviVex.gui.shapes.ICShapeLabel;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.util.Size;

/**
 * Chart Data Table Row Header Item
 *
 */
class ChartDataTableRowHeader extends ICShapeGroup implements CHTConstant {

	// the legend key
	CHTLegendKey legendKey;
	// boolean if to show the legend key
	boolean showLegendKey = true;
	// attached to shape chart
	ICShapeChart chart;
	// header shapes
	ChartLegendKey key;
	ICShapeLabel header;

	/**
	 * Constructor
	 */
	public ChartDataTableRowHeader(ICShapeContainer g, ICShapeLayer l, ICShapeChart chart) {
		super(g, l);
		padX = 50;
		padY = 50;
		stroke = ICGraphics.STROKE_NULL;
		paint = ICGraphics.PAINT_NULL;
		this.chart = chart;
		legendKey = new CHTLegendKey(chart);
		key = new ChartLegendKey(g, l, legendKey);
		header = new ICShapeLabel(g, l);
		header.setAlignHorizontal(CT_HALIGN_LEFT);
		addShape(key, 0, 1);
		addShape(header, 1, 1);
	}

	/**
	 * Paint shape
	 * 
	 * @param envGfx Graphics Environment
	 * @param rect Rectangle
	 */
	public void paint(ICGraphics envGfx, ICInsets rect) {
		if (getVisible() == false)
			return;
		if (showLegendKey == true)
			key.paint(envGfx);
		header.paint(envGfx);
	}

	/**
	 * Update Preferred Size
	 */
	protected void updatePreferredSize() {
		// The preferred size is only recomputed while either dimension is unset.
		if (extPreferred.cx <= 0 || extPreferred.cy <= 0) {
			header.setLayoutWidth(true);
			// retrieve prefered size of key
			Size sizePrefKey;
			if (showLegendKey == true) {
				// retrieve prefered size of key
				sizePrefKey = key.getPreferredSize();
				sizePrefKey.cx += layoutBorder.padX;
			} else
				sizePrefKey = new Size();
			// retrieve prefered size of header
			Size sizePrefHeader = header.getPreferredSize(3000);
			sizePrefHeader.cx += layoutBorder.padX;
			header.setWidth(sizePrefHeader.cx);
			// handle the height of the header
			extPreferred.cx = sizePrefKey.cx + sizePrefHeader.cx;
			extPreferred.cy = Math.max(sizePrefKey.cy, sizePrefHeader.cy);
			// add the padding
			extPreferred.cx += padX * 2;
			extPreferred.cy += padY * 2;
		}
	}
}
