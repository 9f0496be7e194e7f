package com.sap.jnet.u.g.c;

import javax.swing.JMenuItem;

public class UGCMenuItem extends JMenuItem {

    /**
     * The key is both the component name used by findItem and the action command that listeners
     * see.
     */
    public UGCMenuItem(String title, String key) {
        UGCMenu.setText(this, title); // translate '&' to mnemonics and strip out '&'
        setName(key);
        // the key serves as action command
        setActionCommand(key);
    }

}
