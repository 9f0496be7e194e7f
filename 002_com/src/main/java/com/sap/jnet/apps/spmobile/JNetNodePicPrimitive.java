/*
 * A content node that sits in a grid cell. It keeps a row and column, read first from the type's
 * "row" and "col" properties and later set by the grid. When written to DOM, it stores those
 * values as properties in place of a location element.
 */
package com.sap.jnet.apps.spmobile;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

public class JNetNodePicPrimitive extends JNetNodePic
{
	/**
	 * -1 means no cell has been assigned.
	 */
	private int row_ = -1;
	private int col_ = -1;
	private int tableComp_ = -1;

	public JNetNodePicPrimitive(JNetGraph parent, JNetTypeNode type)
	{
	super(parent, type);
	// A missing or unparsable property falls back to -1.
	row_ = U.parseInt(type.getProperty("row"), -1);
	col_ = U.parseInt(type.getProperty("col"), -1);
	}

	protected void setType(JNetTypeNode type)
	{
	super.setType(type);
	}

	protected int getSelectableLabel(int screen_x, int screen_y)
	{
	int result = super.getSelectableLabel(screen_x, screen_y);
	((JNetGraphPic) parent_).setActiveGrid(null);
	return result;
	}

	static final String[] ACTIVE_PROPS = {"row", "col"};
	
	public UDOMElement toDOMElement(UDOMElement result, String geometry)
	{
	// Existing row and col properties are removed before the current values are written, so none
	// are duplicated. Negative values are left out entirely.
	result = super.toDOMElement(result, geometry);
	result.removeElement("location");
	JNetGraphPic.removeProperties(result, ACTIVE_PROPS);
	if (row_ >= 0)
		UDOM.putProperty(result, "row", 	Integer.toString(row_));
	if (col_ >= 0)
		UDOM.putProperty(result, "col",	Integer.toString(col_));
	return result;
	}

	void setCell(int row, int col)
	{
	row_ = row;
	col_ = col;
	}

	int getRow()								{	return row_;									}
	int getCol()								{	return col_;									}
	void setRow(int row)						{	row_  = row;									}
	void setCol(int col)						{	col_  = col;									}

	/**
	 * Fills the caller's cell and returns it, so no new cell is allocated.
	 */
	JNetNodePicGrid.Cell getCell(JNetNodePicGrid.Cell cell)
		{	cell.setValues(row_, col_);	return cell;			}
}
