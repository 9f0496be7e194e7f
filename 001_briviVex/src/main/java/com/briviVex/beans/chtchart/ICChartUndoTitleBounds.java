package com.briviVex.beans.chtchart;

import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICUndoShapeBounds;

/**
 * For undo of chart title bounds.
 *
 */
public class ICChartUndoTitleBounds extends ICUndoShapeBounds
{
	ICChartLayer chartLayer;
	int position;

	/**
	 * Creates a new undo object.
	 *
	 * @param container the shape container
	 * @param layer the chart layer
	 * @param name the undo item name
	 */
	public ICChartUndoTitleBounds(ICShapeContainer container,
			ICChartLayer layer, String name)
	{
		super(container, layer.title.shapeTitle, name);
		// The title position is saved by field access and written back the same way in restore.
		position = layer.title.shapeTitle.position;
		chartLayer = layer;
		storeShapeAutoModes(layer.groupChart);
	}

	/**
	 * Restores the previous size.
	 */
	public void restore()
	{
		restoreShapeAutoModes(chartLayer.groupChart);
		chartLayer.title.shapeTitle.position = position;
		super.restore();
	}
}
