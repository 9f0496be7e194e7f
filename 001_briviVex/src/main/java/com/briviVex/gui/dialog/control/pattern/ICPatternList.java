package com.briviVex.gui.dialog.control.pattern;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICPaint;
import com.briviVex.gui.dialog.control.ICListRenderer;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;

/**
 * ICPatternList - a Pattern list renderer
 */
public class ICPatternList
extends ICListRenderer {
    /**
     * ICGfxEnvironment instance
     */
    protected ICGfxEnvironment envGfx;

    /**
     * ICPaint instance
     */
    protected ICPaint paint;

    //---------------------------------------------------------------------------
    // Construct/destruct
    //---------------------------------------------------------------------------

    /**
     * Create ICPatternList instance
     *
     * @param  envSys  ICSystemEnvironment instance
     * @param  clr     factory for ICColors instances
     */
    public ICPatternList(ICSystemEnvironment envSys,
                         ICFactoryColor clr) {
        // create instances
        super(envSys, null);
        // The renderer owns its own graphics environment built from the color factory; every list
        // item it creates draws through this environment.
        envGfx = ((ICGfxEnvironment)envSys.createGfxEnvironment(new Object[] { clr }));
        // One paint is kept for all items; each item copies it, so later changes here do not alter
        // items already created.
        paint = envGfx.createPaint();
        // Style 3 is set before any item copies this paint, so every pattern item starts with this
        // style.
        paint.style = 3;
    }

    //---------------------------------------------------------------------------
    // Get/set
    //---------------------------------------------------------------------------

    /**
     * Set paint
     *
     * @param  paint  new paint
     */
    public void setPaint(ICPaint paint) {
        // Copies the values of the given paint into the existing instance instead of keeping a
        // reference to it.
        this.paint.set(paint);
        // Transparency is cleared after the copy, so a transparent source paint still renders
        // opaque swatches in the list.
        this.paint.transparent = false;
        this.paint.transparency = 0;
    }

    //---------------------------------------------------------------------------
    // Overrides
    //---------------------------------------------------------------------------

    /**
     * Return the renderer component(s) for the given list item
     *
     * @param  list         speicifies the JList being drawn
     * @param  value        object representing this list item
     * @param  index        index in list of this item
     * @param  isSelected   an "is selected" flag
     * @param  hasFocus     the "has focus" flag
     * @return              Component for this list item
     */
    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean hasFocus) {
        try {
            // Values must be strings holding integers; a non-numeric string lands in the catch
            // below, while a non-string value throws ClassCastException, which is not caught.
            int type = Integer.valueOf((String)value).intValue();
            return (new ICPatternListItem(envGfx, paint, type, isSelected));
        }
        catch (NumberFormatException e) {
            // An empty label keeps the list drawable for entries that are not pattern numbers.
            return (new JLabel());
        }
    }
}
