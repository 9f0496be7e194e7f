package com.briviVex.beans.chtchart;

import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICUndoShapeBounds;

/**
 * For undo of chart legend bounds.
 *
 */
public class ICChartUndoLegendBounds extends ICUndoShapeBounds
{
	ChartLegend legend;
	ICChartGroup groupChart;
	int position;

	/**
	 * Creates a new undo object.
	 *
	 * @param container the shape container
	 * @param layer the chart layer
	 * @param name the undo item name
	 */
	public ICChartUndoLegendBounds(ICShapeContainer container,
			ICChartLayer layer, String name)
	{
		super(container, layer.legend.shapeLegend, name);
		legend = layer.legend.shapeLegend;
		position = legend.getPosition();
		groupChart = layer.groupChart;
		// A legend move can change the chart group's automatic sizing, so its mode is saved
		// together with the legend.
		storeShapeAutoModes(groupChart);
	}

	/**
	 * Restores the previous size.
	 */
	public void restore()
	{
		// The group mode and legend position are restored before super so the final bounds are
		// kept.
		restoreShapeAutoModes(groupChart);
		legend.setPosition(position);
		super.restore();
	}
}
