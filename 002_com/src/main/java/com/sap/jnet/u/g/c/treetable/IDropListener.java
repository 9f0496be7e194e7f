/*
 * Drag-and-drop callbacks: nodeDragged returns a boolean for each DropEvent, and nodeDropped
 * receives the final drop.
 */
package com.sap.jnet.u.g.c.treetable;

public interface IDropListener
{
    boolean nodeDragged(DropEvent dropEvent);

    void nodeDropped(DropEvent dropEvent);
}
