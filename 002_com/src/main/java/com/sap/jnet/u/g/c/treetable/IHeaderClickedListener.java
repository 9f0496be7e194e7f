/*
 * Receives a column number from JTreeTable; DefaultTableHeader hands the table a view column
 * index.
 */
package com.sap.jnet.u.g.c.treetable;

public interface IHeaderClickedListener
{
    void headerClicked(int columnNumber);
}
