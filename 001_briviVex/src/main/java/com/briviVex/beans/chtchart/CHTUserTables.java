package com.briviVex.beans.chtchart;

/** %Object that describes a collection of %objects [CHTUserTable] */
public class CHTUserTables extends ChartObjectCollection
{
	/*package*/ CHTUserTables(ICShapeChart shapechart) { super(shapechart); }
	/** %Method for reading the next %object.*/
	public CHTUserTable next() { return (CHTUserTable)icVector.next(); }
	/** %Method to access a specific %object - referred to by its count number.*/
	public CHTUserTable item(int i) { return (CHTUserTable)icVector.getAt(i); }
	/** Access by name is not supported: always returns <b>null</b>. */
	public CHTUserTable item(String s) { return null; }
	/** %Method for the generation of an %object that describes a table.
	 * The table shape is added to the user table group of the chart layer.
	 * @see CHTUserTable#setTitle*/
	public CHTUserTable add() { return add(new CHTUserTable(chart)); }
	protected CHTUserTable add(CHTUserTable usertable)
	{
		// The table gets this collection's chart and is added to the chart layer's user table
		// group so it is drawn.
		icVector.add(usertable);
		usertable.chart = chart;
		chartLayer.groupUserTables.addShape(usertable.shapeTable);
		return usertable;
	}
	/*package*/ void init(ICShapeChart shapechart) {}
}
