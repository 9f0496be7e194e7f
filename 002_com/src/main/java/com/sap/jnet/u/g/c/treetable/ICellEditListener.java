/*
 * Declares the callbacks around a cell edit: cellWillBeEdited can throw VetoException, and
 * cellEdited reports the outcome with an aborted flag.
 */
package com.sap.jnet.u.g.c.treetable;

public interface ICellEditListener
{
    void cellWillBeEdited(JTreeTable treetable, int row, int column, Object value)
            throws VetoException;

    void cellEdited(JTreeTable treetable, int row, int column, Object value,
            boolean aborted);
}
