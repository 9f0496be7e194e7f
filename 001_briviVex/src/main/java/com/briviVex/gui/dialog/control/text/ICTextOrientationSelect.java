package com.briviVex.gui.dialog.control.text;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.control.ICImageMultiSelect;
import com.briviVex.gui.dialog.control.ICImageMultiSelectItem;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Component;

/**
 * ICTextOrientationSelect - a orientation control
 */
public class ICTextOrientationSelect
extends ICImageMultiSelect {

    //---------------------------------------------------------------------------
    // Construct/destruct
    //---------------------------------------------------------------------------


    /**
    * Create ICTextOrientationSelect instance with 6 or 4 columns,
    * depending on whether diagonal orientations are shown
    */
    public ICTextOrientationSelect(ICSystemEnvironment envSys, ICUIItemList uiItems,
                               ICFactoryColor clrm, Component component, boolean diagonal) {
        // With diagonals off, only 4 columns exist, so items are created only for indexes 0 to 3
        // and the orientations mapped from 4 and 5 are left out.
        super(envSys, clrm, uiItems, component, 1, (diagonal) ? 6 : 4);
    }

    /**
    * Create ICTextOrientationSelect instance with 6 columns
    */
    public ICTextOrientationSelect(ICSystemEnvironment envSys,
                               ICFactoryColor clr, ICUIItemList uiItems,
                               Component component) {
        // Six columns in one row show every orientation including the diagonals.
        super(envSys, clr, uiItems, component, 1, 6);
    }

    //---------------------------------------------------------------------------
    // Get/set
    //---------------------------------------------------------------------------

    /**
    * Sets for whether diagonals are utilized
    */
    public void setHasDiagonal(boolean hasDiagonal) {
        // The column count must be set before fillItems, which sizes the item array from columns
        // times rows.
        if (hasDiagonal) {
            setColumns(6);
        } else {
            setColumns(4);
        }
        // Rebuilding reuses existing items by index, so switching from 6 to 4 columns and back
        // keeps the same item objects for indexes 0 to 3.
        fillItems();
    }

    //---------------------------------------------------------------------------
    // Content handling
    //---------------------------------------------------------------------------

    /**
     * Fill ICImageMultiSelect control
     */
    protected void fillItems() {
        // save old items
        ICImageMultiSelectItem [] oldItems = getItems();
        // create items for new arrangement
        setItems(new ICTextOrientationItem[getColumns () * getRows ()]);
        // For each slot, an old item at the same index is kept if present; otherwise a new item is
        // created with its index as the orientation type.
        for (int i = 0; i < getColumns() * getRows(); i++) {
            // check if item can be used from old arrangement
            if ((oldItems != null) && (oldItems.length > i) && (oldItems[i] != null)) {
                // update item
                setItem(oldItems[i], i);
                // Reused items are made visible again in case they were hidden before.
                getItem(i).setVisible(true);
            }
            else {
                // create new item
                setItem(new ICTextOrientationItem(envSys, uiItems, component, i), i);
                getItem(i).setVisible(true);
            }
        }
    }
}
