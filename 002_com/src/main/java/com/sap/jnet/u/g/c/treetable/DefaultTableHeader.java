/*
 * A table header for JTreeTable that ends cell editing when the mouse is pressed on it and reports
 * clicks as view column indexes through the table's fireHeaderClicked. Its preferred height can be
 * pinned while the width stays as Swing computes it.
 */
package com.sap.jnet.u.g.c.treetable;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class DefaultTableHeader extends JTableHeader
{
    private int preferredHeight = -1;
    
    public DefaultTableHeader(TableColumnModel tcm)
    {
        super(tcm);
        
        // The listener casts the owning table to JTreeTable, so this header works only on a
        // JTreeTable.
        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                JTreeTable treeTable = (JTreeTable)DefaultTableHeader.this.getTable();
                
                // testPendingEdition runs both before and after stopEditing.
                treeTable.testPendingEdition();
                treeTable.stopEditing();
                treeTable.testPendingEdition();
            }

            public void mouseClicked(MouseEvent e)
            {
                TableColumnModel columnModel = DefaultTableHeader.this.getTable().getColumnModel();
                // This is a view index, so reordered columns report their visible position; x
                // outside every column gives -1.
                int viewColumn = columnModel.getColumnIndexAtX(e.getX());
                
                ((JTreeTable)DefaultTableHeader.this.getTable()).fireHeaderClicked(viewColumn);
            }
        });
    }

    public void setPreferredHeight(int preferredHeight)
    {
        this.preferredHeight = preferredHeight;
    }
    
    public Dimension getPreferredSize()
    {
        Dimension pref = super.getPreferredSize();
        
        // -1 keeps Swing's size; otherwise only the height is replaced, e.g. a computed 200x18
        // with preferredHeight 24 becomes 200x24.
        return preferredHeight == -1 ? pref : new Dimension(pref.width, preferredHeight);
    }
}
