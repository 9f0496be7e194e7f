package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

public class UGCPopupMenu extends JPopupMenu implements UGCMenuI {

    /**
     * the actionlistener should have a command name that corresponds to the menu item name; thus
     * it can recognize the command event that shall be responded. WARNING: in rare cases it's
     * possible that the listener is already listening to the object
     */
    public void addItem(UGCMenuItem menuItem, ActionListener action) {
        super.add(menuItem);
        if (action != null) {
            menuItem.addActionListener(action);
        }
    }

    public void addMenu(UGCMenu menu) {
        super.add(menu);
    }

    public void addSeparator() {
        super.addSeparator();
    }

    /**
     * This is indented debug output: one tab per depth and a "[depth,index]" prefix for each item,
     * recursing into sub elements.
     */
    private String toString(MenuElement[] elem, int depth) {
        String str = "";
        if (elem != null) {
            for (int idx = 0; idx < elem.length; ++idx) {
                if (elem[idx] instanceof JMenuItem) {
                    String label = ((JMenuItem) elem[idx]).getText();
                    for (int tabI = 0; tabI < depth; ++tabI)
                        str += "\t";
                    str += "[" + depth + "," + idx + "]: " + label + "\n";
                }
                // This also recurses through non-item elements such as a JMenu's internal popup,
                // whose depth is counted too.
                MenuElement[] subElem = elem[idx].getSubElements();
                if (U.isArray(subElem)) {
                    str += toString(subElem, depth + 1);
                }
            } // for(idx
        }
        return str;
    }

    public String toString() {
        // getLabel is the popup's label and may be null, which then prints as "null".
        String str = this.getClass().getName() + "[" + getLabel() + "]:\n";
        MenuElement[] elem = getSubElements();
        str += toString(elem, 1);
        return str;
    }

    /**
     * create the popup menu from the Document Object Model
     * 
     * @param menuRootElement
     *            element that contains the menu or menuitem xml nodes as children
     * @param actionListener
     *            the listener for the actually selected menu item
     */
    public static UGCPopupMenu createForDOM(UDOMElement menuRootElement,
            ActionListener actionListener) {
        UGCPopupMenu popupMenu = null;
        popupMenu = new UGCPopupMenu();
        // A null root element causes a NullPointerException here; an empty child list gives an
        // empty popup.
        UGCMenu.buildMenuForDOM(popupMenu, menuRootElement.getChildren(), null, // names[]: use default strings for xml ids
                actionListener);
        return popupMenu;
    }

}
