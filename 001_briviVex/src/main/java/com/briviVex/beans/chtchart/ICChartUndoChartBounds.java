package com.briviVex.beans.chtchart;

import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICUndoShapeBounds;

/**
 * For undo of chart shape bounds.
 *
 */
public class ICChartUndoChartBounds extends ICUndoShapeBounds
{
	ChartLegend legend;
	ChartTitle title;
	int position;

	/**
	 * Creates a new undo object.
	 *
	 * @param container the shape container
	 * @param layer the chart layer
	 * @param name the undo item name
	 */
	public ICChartUndoChartBounds(ICShapeContainer container,
			ICChartLayer layer, String name)
	{
		// The bounds saved are those of the whole chart group, while the legend and title
		// automatic modes are saved as well, since a resize changes them.
		super(container, layer.groupChart, name);
		legend = layer.legend.shapeLegend;
		position = legend.getPosition();
		storeShapeAutoModes(legend);
		title = layer.title.shapeTitle;
		storeShapeAutoModes(title);
	}

	/**
	 * Restores the previous size.
	 */
	public void restore()
	{
		// Auto modes and the legend position are restored before super applies the bounds, so the
		// restored bounds are not laid out again automatically.
		restoreShapeAutoModes(title);
		restoreShapeAutoModes(legend);
		legend.setPosition(position);
		super.restore();
	}
}
