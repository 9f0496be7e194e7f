/*
 * Receives the table and the mouse event that asked for a context menu.
 */
package com.sap.jnet.u.g.c.treetable;

import java.awt.event.MouseEvent;

public interface IRequestContextMenuListener
{
    void requestContextMenu(JTreeTable table, MouseEvent e);
}
