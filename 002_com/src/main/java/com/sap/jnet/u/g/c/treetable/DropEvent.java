/*
 * Carries a drag-and-drop payload from a JTreeTable: the dropped objects are fixed at
 * construction, and the target is filled in later by setTarget within the package. Until then the
 * parent is null and both indexes are -1.
 */
package com.sap.jnet.u.g.c.treetable;

import java.util.List;

public class DropEvent
{
    private JTreeTable source_;
    private List dropObjects_;
	private ITreeTableNode newParent_ = null;
	private int iTarget_ = -1;
	private int index_ = -1;
	DropEvent(JTreeTable source,List dropObjects)
	{
	    source_ = source;
	    dropObjects_ = dropObjects;
	}
	
	void setTarget(int index,ITreeTableNode newParent,int intoTarget)
	{
	    index_ = index;
	    newParent_ = newParent;
	    iTarget_ = intoTarget;
	}
	
	public List getDropObjects()
	{
	    return dropObjects_;
	}
	
	public int getTargetIndex()
	{
		// Returns the third setTarget argument (intoTarget), not the index that getIndex returns.
		return iTarget_;
	}
	public ITreeTableNode getDropTarget()
	{
		return newParent_;
	}
	public int getIndex()
	{
	    return index_;
	}
}
