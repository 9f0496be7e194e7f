/*
 * Defines a column view whose trigger 0 (ACTIONEVENT) makes the column fire its action event.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.ViewElementViewI;

public interface AbstractTableColumnViewI extends ViewElementViewI {
	
	public final static int
		ACTIONEVENT = 0;
}
