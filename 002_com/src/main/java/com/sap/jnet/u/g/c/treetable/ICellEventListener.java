/*
 * Receives the row and column of a triggered cell; TriggerAction makes these calls.
 */
package com.sap.jnet.u.g.c.treetable;

public interface ICellEventListener
{
    void cellTriggered(int row, int col);
}
