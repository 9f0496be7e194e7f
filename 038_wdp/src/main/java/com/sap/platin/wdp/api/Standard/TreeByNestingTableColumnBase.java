/*
 * Adds nothing to AbstractTreeTableColumn; the empty constructor only runs the superclass's
 * no-argument constructor.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractTreeTableColumn;

public abstract class TreeByNestingTableColumnBase extends AbstractTreeTableColumn
{

	public TreeByNestingTableColumnBase()
	{

	}

}
