package com.briviVex.gui.dialog.control.pattern;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICPaint;
import com.briviVex.gui.dialog.control.ICListItem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * ICPatternListItem - one item of a Pattern list control
 */
public class ICPatternListItem
extends ICListItem {
    /**
     * ICPaint instance
     */
    public ICPaint paint;

    //---------------------------------------------------------------------------
    // Construct/destruct
    //---------------------------------------------------------------------------

    /**
     * Create ICPatternListItem instance
     *
     * @param  envGfx     ICGfxEnvironment for this item instance
     * @param  paint      paint to copy
     * @param  type       Pattern type
     * @param  selected   selected state
     */
    public ICPatternListItem(ICGfxEnvironment envGfx,
                             ICPaint paint,
                             int type,
                             boolean selected) {
        // No item list is passed; the text set below serves only for sizing.
        super(envGfx, null, selected);
        // create paint
        this.paint = envGfx.createPaint(paint);
        // Only the pattern type differs per item; every other paint setting comes from the copied
        // paint.
        this.paint.pattern.setType(type);
        // create string
        setText("XXXXXXXX");
    }

    //--------------------------------------------------------------------------
    //  Paint

    /**
     * Get the overall size of the list item
     *
     * @return  size of the list item
     */
    public Dimension getPreferredSize() {
        // get basic size
        Dimension size = super.getPreferredSize();
        // add borders
        size.width += 2;
        // Adds the border margin, so the fill inset of 3 pixels still leaves a visible swatch.
        size.height += 4;
        // return size
        return (size);
    }

    /**
     * Paint the list item
     *
     * @param  g  Graphics instance
     */
    public void paintComponent(Graphics g) {
        // create ICGraphics instance
        ICGraphics gc = envGfx.createGraphics(g);
        // mark if selected
        Dimension size = getSize();
        // Two nested one-pixel outlines mark selection; the fill starts at 3, leaving one pixel
        // gap inside them.
        if (selected == true) {
            // outline rectangle
            gc.setColor(Color.black);

            // Widths use size minus 1 and minus 3 because drawRect covers width plus one pixel;
            // for a width of 50 the outer ring spans pixels 0 to 49.
            gc.drawRect(0, 0, size.width - 1, size.height - 1);
            gc.drawRect(1, 1, size.width - 3, size.height - 3);
        }
        // use the item's paint without stroke
        gc.use(ICGraphics.STROKE_NULL, paint);
        // fill rectangle
        gc.fillRect(3, 3, size.width - 6, size.height - 6);
    }
}
