package com.briviVex.beans.chtchart;

import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeGroupTable;
import com.briviVex.gui.shapes.ICShapeLayer;

/**
 * This group deals with the user tables.
 *
 */
class ICChartGroupUserTable extends ICShapeGroupTable
{
	/**
	 * The user tables.
	 */
	CHTUserTables userTables;

	/**
	 * Creates a new table.
	 *
	 * @param container the shape container
	 * @param layer the layer
	 * @param shapeChart the chart shape
	 */
	public ICChartGroupUserTable(ICShapeContainer container,
		ICShapeLayer layer, ICShapeChart shapeChart)
	{
		super(container, layer);
		selectable = false;
		alignScrollVertical = 0;
		padX = 0;
		padY = 0;
		// Two rows are visible; padding is 0 so the tables fill the group.
		layoutGroupTable.visibleRows = 2;
		userTables = new CHTUserTables(shapeChart);
	}

	/**
	 * Removes all tables. It also removes the user tables.
	 */
	public void removeAll()
	{
		userTables.clear();
		// The user tables are cleared first so none stays registered after its shapes are removed.
		super.removeAll();
	}
}
