/*
 * A Swing action that passes the row and column held by the F4 editor to every ICellEventListener
 * that its JTreeTable returns.
 */
package com.sap.jnet.u.g.c.treetable;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;

class TriggerAction extends AbstractAction
{
    private final F4CellHandler.RendererAndEditor editor;
    
    TriggerAction(F4CellHandler.RendererAndEditor editor)
    {
        this.editor = editor;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // Does nothing unless the editor has a table and both its row and its column are
        // non-negative.
        if (editor.t_ == null || editor.row_ < 0 || editor.col_ < 0) return;

        // The editor's table is cast to JTreeTable; a null list of listeners means nobody is
        // notified.
        List cellEventListeners = ((JTreeTable)editor.t_).getCellEventListeners();
        
        if (cellEventListeners != null)
        {
            Iterator it = cellEventListeners.iterator();
            
            while (it.hasNext())
            {
                ICellEventListener listener = (ICellEventListener)it.next();
                

                listener.cellTriggered(editor.row_, editor.col_);
            }
        }
    }
}
