package com.sap.platin.base.awt.swing;

import java.awt.Component;

import javax.accessibility.AccessibleTable;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class BasicJTable extends BasicAbstractJTable
{
    /**
     * Substitute für normales JTable.
     */
    public BasicJTable(TableModel dm, TableColumnModel cm, boolean useTabAsTraversalKey)
    {
        super(dm, cm, useTabAsTraversalKey);
    }

    /**
     * Substitute für normales JTable.
     */
    public BasicJTable(TableModel dm, boolean useTabAsTraversalKey)
    {
        super(dm, useTabAsTraversalKey);
    }

    /**
     * Substitute für normales JTable.
     */
    public BasicJTable(boolean useTabAsTraversalKey)
    {
        super(useTabAsTraversalKey);
    }
    
    /**
     * The return type is narrowed so subclasses and callers get the table-specific accessible API
     * without casting.
     */
    public AccessibleBasicAbstractJTable getAccessibleContext()
    {
        // The context is created lazily, once; the cast below holds because only this class sets
        // the field here.
        if (accessibleContext == null)
        {
            accessibleContext = new AccessibleBasicJTable();
        }
        return (AccessibleBasicAbstractJTable)accessibleContext;
    }

    protected class AccessibleBasicJTable extends AccessibleBasicAbstractJTable
    {
        protected AccessibleBasicJTable()
        {
            super();
        }

        protected AccessibleBasicJTable(JTable table)
        {
            super(table);
        }
        
        /**
         * returns AccessibleDefaultTableCell to get accessibility context
         * @param table the table this object is a member of
         * @param row the zero-based row of the table of the object
         * @param column the zero-based column of the table of the object
         * @param index the zero-based index in the table of the object 
         * 
         * @return AccessibleDefaultTableCell
         */

        protected AccessibleDefaultTableCell getAccessibleTableCellImpl( JTable table, int row, int column, int index )
        {
            return new AccessibleDefaultTableCell(table, row, column, index);
        }

        /**
         * returns columnHeader if present or creates columnHeader and returns
         * @param ch columnHeader in AccessibleJTable
         * @param th thable header of the table
         * @return AccessibleTable column header element(s).
         */
        protected AccessibleTable getAccessibleColumnHeaderImpl(AccessibleTable ch, JTableHeader th)
        {
            
            // When Swing supplies no column header but the table has a JTableHeader, an
            // alternative header is built from it, so a column header always exists whenever th is
            // not null.
            if (ch == null)
            {
                if (th == null)
                {
                    return null;
                }
                ch = new AccessibleAlternativColumnHeader(th, true);
            }
            // The result is always a wrapper, never the bare header.
            return new AccessibleDefaultColumnHeaderWrapper(ch, th);
        }
        
        /**
         * returns a wrapper for the row header, or null if there is none.
         * 
         * @param rh RowHeader of the table
         * @param th table header of the table
         * @return AccessibleTable row header element(s).
         */
        protected AccessibleTable getAccessibleRowHeaderImpl(AccessibleTable rh, JTableHeader th)
        {
            // No row header is made up; without one, null is returned.
            if (rh == null)
            {
                return null;
            }
            return new AccessibleDefaultRowHeaderWrapper(rh, th);
        }
        
        protected AccessibleDefaultTableHeaderCell getAccessibleTableHeaderCellImpl(
                int row, int column, JTableHeader header, Component rendererComponent, boolean isColumnHeader)
        {
            // isColumnHeader is not passed on to the cell.
            return new AccessibleDefaultTableHeaderCell(row, column, header, rendererComponent);
        }
        
    }
}
