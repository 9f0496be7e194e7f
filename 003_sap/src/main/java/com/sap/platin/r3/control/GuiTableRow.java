/*
 * Gives a view of one table row that holds only the table control and a row index, forwarding
 * selection, length and cell lookups to the control, so it stores no cell data itself.
 */
package com.sap.platin.r3.control;

import com.sap.platin.base.util.GuiCollection;

/**
 * Class used in changing row selection of the table.
 *
 * @see        com.sap.platin.r3.control.GuiTableControl
 */
public class GuiTableRow extends GuiCollection
{
	private GuiTableControl mTableControl;
  private int mRow;

	public GuiTableRow(GuiTableControl tableControl, int row)
	{
		mTableControl = tableControl;
		mRow = row;
	}

	public void setSelected(boolean selected)
	{
		mTableControl.setRowSelected(mRow, selected);
	}

	public boolean isSelected()
	{
		return mTableControl.isRowSelected(mRow);
	}

  @Override
  public int getLength()
  {
    // The length is the table's column count, so the argument of elementAt is a column index
    // within this row.
    return mTableControl.getColumnCount();
  }

  @Override
  public Object elementAt(int col)
  {
    return mTableControl.getObjAt(mRow, col);
  }

  public String getType()
	{
		return "GuiTableRow";
	}
}
