package com.briviVex.gui.dialog.control.texture;

import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.control.ICListRenderer;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;

/**
 * ICTextureStyleList - a Texture Style list renderer
 */
public class ICTextureStyleList
extends ICListRenderer {

    //---------------------------------------------------------------------------
    // Construct/destruct
    //---------------------------------------------------------------------------

    /**
     * Create ICTextureStyleList instance
     *
     * @param  envSys   ICSystemEnvironment instance
     * @param  uiItems  UI item strings
     */
    public ICTextureStyleList(ICSystemEnvironment envSys, ICUIItemList uiItems) {
        // create instances
        super(envSys, uiItems);
    }

    //---------------------------------------------------------------------------
    // Overrides
    //---------------------------------------------------------------------------

    /**
     * Return the renderer component(s) for the given list item


     * @param  list         speicifies the JList being drawn
     * @param  value        object representing this list item
     * @param  index        index in list of this item
     * @param  isSelected   an "is selected" flag
     * @param  hasFocus     the "has focus" flag
     *
     * @return              Component for this list item
     */
    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean hasFocus) {

        // Values must be integer strings; non-numeric text gives an empty label, while a
        // non-string value throws ClassCastException.
        try {

            // create list item
            int texture = Integer.
                valueOf((String)value).intValue();

            // Unlike the texture swatches, this item shows icon and text, so it also gets the
            // focus flag.
            ICTextureStyleListItem item = new ICTextureStyleListItem(envSys, uiItems, texture,
                                                             isSelected, hasFocus);
            // The list's font is applied so item text matches the list.
            item.setFont(list.getFont());
            return (item);
        }
        catch (NumberFormatException e) {
            return (new JLabel());
        }
    }
}
