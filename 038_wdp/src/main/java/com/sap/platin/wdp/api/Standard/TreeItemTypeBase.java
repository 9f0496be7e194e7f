/*
 * Adds nothing to AbstractTreeNodeType; the empty constructor only runs the superclass's
 * no-argument constructor.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractTreeNodeType;

public abstract class TreeItemTypeBase extends AbstractTreeNodeType
{

	public TreeItemTypeBase()
	{

	}

}
