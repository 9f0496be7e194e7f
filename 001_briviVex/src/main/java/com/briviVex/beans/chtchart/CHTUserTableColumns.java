package com.briviVex.beans.chtchart;

import com.briviVex.util.Size;

/** %Object that describes a collection of CHTUserTableColumn. */
public class CHTUserTableColumns extends ChartObjectCollection
{
	/*package*/ ChartUserTable userTable;

	/*package*/ CHTUserTableColumns(ICShapeChart shapechart, ChartUserTable chartUserTable)
	{
		super(shapechart);
		userTable = chartUserTable;
	}

	/** %Method for reading the next %object.*/
	public CHTUserTableColumn next() { return (CHTUserTableColumn) icVector.next(); }

	/** %Method to access a specific %object - referred to by its count number.*/
	public CHTUserTableColumn item(int i) { return (CHTUserTableColumn) icVector.getAt(i); }

	/** Access by name is not supported: always returns <b>null</b>. */
	public CHTUserTableColumn item(String s) { return null; }

	/** %Method for the generation of an %object that describes a column.
	 * The grid of the table is extended by one column.
	 * @see CHTUserTableColumn#setTitle*/
	public CHTUserTableColumn add() { return add(new CHTUserTableColumn(chart, userTable)); }

	protected CHTUserTableColumn add(CHTUserTableColumn usertablecolumn)
	{
		// The new index equals the grid width before it grows. For example, a grid with 2 columns
		// gives index 2 and becomes 3 wide. At least one row is ensured.
		icVector.add(usertablecolumn);
		Size sizeGrid = userTable.getSizeGrid();
		userTable.setSizeGrid(sizeGrid.cx+1,Math.max(sizeGrid.cy,1));
		// init runs after the grid grows, so the header cell at this index already exists.
		usertablecolumn.init(chart,sizeGrid.cx);
		return usertablecolumn;
	}

	//does nothing for table
	/*package*/ void init(ICShapeChart icshapechart, CHTSeries chtseries) {}
}
