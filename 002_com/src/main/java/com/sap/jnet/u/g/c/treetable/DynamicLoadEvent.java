/*
 * An EventObject that names the tree-table node to be supplied, for IDynamicLoadListener.loadNode.
 * The node field is transient, so serialising the event leaves it out.
 */
package com.sap.jnet.u.g.c.treetable;

import java.util.EventObject;

public class DynamicLoadEvent extends EventObject
{
    private transient ITreeTableNode nodeToBeSupplied;

    public DynamicLoadEvent(Object source, ITreeTableNode supplied)
    {
        super(source);

        nodeToBeSupplied = supplied;
    }

    public ITreeTableNode getNodeToBeSupplied()
    {
        return nodeToBeSupplied;
    }
}
