package com.sap.jnet.u.g.c;

import java.awt.event.ActionListener;

import javax.swing.MenuElement;

/**
 * Common interface so the DOM builder and the search helpers work for both JMenu and JPopupMenu.
 */
public interface UGCMenuI {

    void addItem(UGCMenuItem menuItem, ActionListener action);

    void addMenu(UGCMenu menu);

    void addSeparator();

    /** the sub elements of the menu, as provided by JMenu and JPopupMenu */
    public MenuElement[] getSubElements();
}
