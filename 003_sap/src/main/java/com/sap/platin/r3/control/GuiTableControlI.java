/*
 * Declares the table control operations beyond the automation interface: cell reads and writes
 * addressed by row and column, column tooltips, and selection mode constants.
 */
package com.sap.platin.r3.control;

import com.sap.platin.r3.api.GuiTableControlAutoI;

/**
 * @version    $Revision: #1 $
 */
public interface GuiTableControlI extends GuiTableControlAutoI
{

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiTableControlI.java#1 $";

  // selection modes
	public static final int NO_SELECTION = 0;
	public static final int SINGLE_SELECTION = 1;
	/**
	 * The three modes allow no selection, a single row, or several intervals of rows.
	 */
	public static final int MULTIPLE_INTERVAL_SELECTION = 2;

  public Object getValueAt(int row, int col);

  public void setValueAt(Object value, int row, int col);

  public String getColumnToolTipAt(int col);
}
