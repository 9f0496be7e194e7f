package com.sap.platin.base.control.grid;

import java.util.EventListener;

/**
 * Receives the old and the new position whenever the current cell of a grid moves.
 */
public interface GridCurrentCellListener extends EventListener
{
	/**
	 * Both positions are passed, so a listener needs no state of its own to know where the cell
	 * came from.
	 */
	void currentCellMoved(int oldRow, int oldColumn, int newRow, int newColumn);
}
