package com.briviVex.gui.dialog.control.texture;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICPaint;
import com.briviVex.gui.dialog.control.ICListItem;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * ICTextureListItem - one item of a Texture list control
 */
public class ICTextureListItem
extends ICListItem {
    // paint
    public   ICPaint paint;

    //---------------------------------------------------------------------------
    // Construct/destruct
    //---------------------------------------------------------------------------

    /**
     * Create ICTextureListItem instance
     *
     * @param  envSys    ICSystemEnvironment for this item instance
     * @param  texture    Texture type
     * @param  selected   selected state
     */
    public ICTextureListItem(ICSystemEnvironment envSys, int texture, boolean selected) {
        // No item list is passed because the text set below is only used to size the item.
        super(envSys, null, null, selected);     // null for  *ICUIItemList 'list' argument
        // create paint
        paint = envGfx.createPaint();
        // Style 1 makes the fill use the texture chosen on the next line.
        paint.style = 1;
        paint.texture.setType(texture);

        // The placeholder text sets the preferred width and height; it is covered by the filled
        // rectangle.
        setText("XXXXXXXX");

    }

    //---------------------------------------------------------------------------
    // Paint
    //---------------------------------------------------------------------------

    /**
     * Get the size of the list item
     *
     * @return  size of the list item
     */
    public Dimension getPreferredSize() {
        // get basic size
        Dimension size = super.getPreferredSize();
        // add borders
        size.width  += 2;
        // Extra margin keeps room for the selection outline around the 3 pixel inset fill.
        size.height += 4;
        // return size
        return (size);
    }

    /**
     * Paint the list item
     *
     * @param  g  Graphics instance
     */

    public void paint(Graphics g) {
        // create ICGraphics instance
        ICGraphics gc = envGfx.createGraphics(g);
        // modify if selected
        Dimension size = getSize();
        // Selection draws two nested one-pixel black outlines; the fill starts at 3, leaving a one
        // pixel gap.
        if (selected == true) {
            // draw rectangle
            gc.setColor(Color.black);

            // Coordinates subtract 1 and 3 because drawRect covers width plus one pixel.
            gc.drawRect(0, 0, size.width - 1, size.height - 1);
            gc.drawRect(1, 1, size.width - 3, size.height - 3);
        }

        // The null stroke leaves the fill without an outline of its own.
        gc.use(ICGraphics.STROKE_NULL, paint);
        // fill rectangle
        gc.fillRect(3, 3, size.width - 6, size.height - 6);


    }
}
