/*
 * Receives a RowSelectionEvent when the table's row selection changes.
 */
package com.sap.jnet.u.g.c.treetable;

public interface IRowSelectionListener
{
    void rowSelectionChanged(RowSelectionEvent e);
}
