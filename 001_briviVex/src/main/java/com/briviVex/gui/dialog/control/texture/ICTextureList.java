package com.briviVex.gui.dialog.control.texture;

import com.briviVex.gui.dialog.control.ICListRenderer;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;

/**
 * ICTextureList - a Texture list renderer
 */
public class ICTextureList
extends ICListRenderer {

    //---------------------------------------------------------------------------
    // Construct/destruct
    //---------------------------------------------------------------------------

    /**
     * Create ICTextureList instance
     *
     * @param  envSys  ICSystemEnvironment instance
     */
    public ICTextureList(ICSystemEnvironment envSys) {
        // create instances
        super(envSys, null, false);
    }

    //---------------------------------------------------------------------------
    // Overrides
    //---------------------------------------------------------------------------

    /**
     * Return the renderer component(s) for the given list item
     *
     * @param  list          speicifies the JList being drawn
     * @param  value         object representing this list item
     * @param  index         index in list of this item
     * @param  isSelected    an "is selected" flag
     * @param  cellHasFocus  the "has focus" flag
     * @return               Component for this list item
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Values must be strings holding integers; a non-numeric string falls back to an empty
        // label, while a non-string value throws ClassCastException.
        try {
            // create list item
            int texture = Integer.valueOf((String)value).intValue();
            // A new item is built on every call, so no renderer state carries over between cells.
            return (new ICTextureListItem(envSys, texture, isSelected));
        }
        catch (NumberFormatException e) {
            return (new JLabel());
        }
    }
}
