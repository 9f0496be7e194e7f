/*
 * Receives a DynamicLoadEvent that names the node to be supplied.
 */
package com.sap.jnet.u.g.c.treetable;

public interface IDynamicLoadListener
{
    void loadNode(DynamicLoadEvent e);
}
