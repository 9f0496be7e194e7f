/*
 * Listener interface that receives the row and column where the current cell moved.
 */
package com.sap.platin.base.control.grid;

import java.util.EventListener;

public interface SapGridTableCurrentCellListener extends EventListener
{
	void currentCellMoved(int row, int column);
}
