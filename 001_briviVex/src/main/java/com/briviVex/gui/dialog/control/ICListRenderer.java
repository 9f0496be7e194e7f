/*
 * Base for list cell renderers, holding the system environment, the UI item list and a flag that
 * says whether a "none" entry is offered. Subclasses supply getListCellRendererComponent.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.gui.ICUIItemList;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public abstract class ICListRenderer implements ListCellRenderer {

    //=====================================================================================
    // protected fields
    //------------------------------------------------------------------------------------

    protected ICSystemEnvironment envSys;

    protected ICUIItemList          uiItems;
    /**
     * Defaults to true, and the two-argument constructor also passes true.
     */
    protected boolean                  hasEntryNone = true;

    //=====================================================================================
    // public constructor
    //------------------------------------------------------------------------------------

    public ICListRenderer(ICSystemEnvironment envSys, ICUIItemList uiItems) {

        this(envSys,uiItems,true);
    }

    //=====================================================================================
    // public constructor
    //------------------------------------------------------------------------------------

    public ICListRenderer(ICSystemEnvironment envSys, ICUIItemList uiItems, boolean hasEntryNone) {

        // The fields are protected so that subclasses can read them while building each cell
        // component.
        this.envSys = envSys;
        this.uiItems = uiItems;
        this.hasEntryNone = hasEntryNone;
    }

    //====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public abstract Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus);
}
